/*
 * Stores and reads long values in the private rs_yjxt SharedPreferences file; apply() writes in
 * the background, and a missing key reads back as 0.
 */
package com.dorlevik.mobilefieldwork.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsLongUtils {

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("rs_yjxt", Context.MODE_PRIVATE);
    }

    public static void putLongPref(Context context, String key, long value) {
        getPrefs(context).edit().putLong(key, value).apply();
    }

    public static long getLongPref(Context context, String prefName) {
        return getPrefs(context).getLong(prefName, 0);
    }
}
