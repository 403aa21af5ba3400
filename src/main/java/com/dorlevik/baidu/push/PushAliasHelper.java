package com.dorlevik.baidu.push;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the push alias of the signed-in user (the user id, also set as the user's push tag) so
 * that it can be told apart from other tags and removed at logout.
 */
public class PushAliasHelper {

    private static final String PREFS_NAME = "baidu_push_alias";
    private static final String KEY_ALIAS = "alias";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void setAlias(Context context, String alias) {
        prefs(context).edit().putString(KEY_ALIAS, alias).commit();
    }

    /**
     * The stored alias, or "" when none was set.
     */
    public static String getAlias(Context context) {
        return prefs(context).getString(KEY_ALIAS, "");
    }

    /**
     * The tag set for the user at login: the alias.
     */
    public static String getTagName(Context context) {
        return getAlias(context);
    }
}
