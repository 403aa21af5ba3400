/*
 * Keeps launch-once flags in the "wqb_guide" preferences file: a first-launch check that clears
 * itself and a head-portrait cache that reports whether the stored value was the default.
 */
package com.dorlevik.mobilefieldwork.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 用于作为数据存储判断引导页是否启动的辅助工具类
 *
 */
public class GuideHelper {

    /**
     * 判断是否为第一次启动程序
     *
     * @return true 表示为第一次启动, false 为非第一次启动
     */
    public static boolean isFirstLaunch(Context context) {
        SharedPreferences prefs = getGuidePreferences(context);
        // Reading also writes false, so only the first call after install returns true.
        boolean isFirstLaunch = prefs.getBoolean("first_launch", true);
        prefs.edit().putBoolean("first_launch", false).apply();
        return isFirstLaunch;
    }

    /**
     * 更新新用户头像的缓存
     */
    public static boolean updateHeadPortraitCache(Context context) {
        SharedPreferences prefs = getGuidePreferences(context);
        // 43 is the default when no value is stored; the method returns true if nothing was stored
        // or the stored value was 43.
        int oldHeadPortrait = prefs.getInt("user_headportrait_cache", 43);
        int newHeadPortrait = DeviceUtils.getHeadPortraitId(context);
        prefs.edit().putInt("user_headportrait_cache", newHeadPortrait).apply();
        // 缓存中原值为默认值时返回 true
        return 43 == oldHeadPortrait;
    }

    /**
     * 获取引导页的sharedPreferences
     */
    private static SharedPreferences getGuidePreferences(Context context) {
        // Both flags share this one private preferences file.
        return context.getSharedPreferences("wqb_guide", Context.MODE_PRIVATE);
    }
}
