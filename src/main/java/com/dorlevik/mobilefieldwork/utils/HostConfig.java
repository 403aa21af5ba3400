/*
 * Stores a debug server address in the "host_url" preferences file and sets
 * ServerConfig.SERVER_URL from it, then logs the result.
 */
package com.dorlevik.mobilefieldwork.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import unnamed.RsLogger;

/**
 * 服务器地址设置类
 *
 */
public class HostConfig {

    /**
     * 获取调试服务器地址
     */
    public static String getDebugHost(Context context) {
        // With nothing saved, the address defaults to the same literal that applyHostConfig uses.
        return getHostPreferences(context).getString("debug_host", "http://server.example");
    }

    /**
     * 保存调试服务器地址
     */
    public static void setDebugHost(Context context, String url) {
        getHostPreferences(context).edit().putString("debug_host", url).apply();
    }

    /**
     * HTTP服务地址配置
     */
    public static void applyHostConfig(Context context) {
        // The stored debug host is read first, but the check below tests a non-empty literal, so
        // the fixed address always replaces it.
        ServerConfig.SERVER_URL = HostConfig.getDebugHost(context);
        if (!TextUtils.isEmpty("http://server.example")) {
            ServerConfig.SERVER_URL = "http://server.example";
        }

        // These two lines log fixed text; only the third reflects the value actually set.
        RsLogger.debug("BuildConfig.RS_DEBUG = false");
        RsLogger.debug("BuildConfig.RS_HOST = http://server.example");
        RsLogger.debug("Constant.WEB_SERVER_BASE_URL_NEW = " + ServerConfig.SERVER_URL);
        RsLogger.debug(" ===================================================== ");
    }

    /**
     * 获取服务器地址配置的sharedPreferences
     */
    private static SharedPreferences getHostPreferences(Context context) {
        return context.getSharedPreferences("host_url", Context.MODE_PRIVATE);
    }

}
