// Stand-in for com.umeng.analytics.MobclickAgent of the Umeng analytics SDK (the analytics service can't be had here).
package com.umeng.analytics;

import android.content.Context;

/**
 * The analytics agent. Nothing is collected here; onKillProcess marks the session as closed, as
 * the SDK saves its data before the app kills its own process.
 */
public class MobclickAgent {

    private static boolean sessionSaved = false;

    public static void onKillProcess(Context context) {
        sessionSaved = true;
    }
}
