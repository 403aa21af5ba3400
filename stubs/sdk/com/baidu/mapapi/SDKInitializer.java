// Stand-in for com.baidu.mapapi.SDKInitializer of the Baidu Map SDK (the map service can't be had here).
package com.baidu.mapapi;

import android.content.Context;

/**
 * Initialises the map SDK for the application.
 */
public class SDKInitializer {

    private static Context appContext = null;

    public static void initialize(Context context) {
        appContext = context.getApplicationContext();
    }
}
