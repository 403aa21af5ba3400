/*
 * Sets up process-wide services for the application. attachBaseContext installs multidex first.
 * onCreate then starts the geo SDK, registers the crash handler, records heap figures, gives the
 * local database its context, starts the attendance tracking service, starts the two push services
 * and logs the device UUID. The crash handler is registered before the database, service and push
 * setup, so failures in those later steps reach it. initImageLoader overrides a base-class hook
 * and configures the universal image loader with capped memory and disc caches.
 */
package com.dorlevik.mobilefieldwork;

import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.baidu.android.pushservice.PushManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.dorlevik.baidu.push.BaiduPushUtils;
import com.dorlevik.mobilefieldwork.ui.work.attend.service.AttendTrackService;
import com.dorlevik.mobilefieldwork.module.crash.CrashHandler;
import com.dorlevik.mobilefieldwork.utils.DeviceIdentifier;

import unnamed.BaseApplication;
import unnamed.GeoUtil;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import unnamed.ImageLoaderHelper;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import unnamed.LocalDatabase;
import android.support.multidex.MultiDex;
import unnamed.RsLogger;

/**
 * 应用入口
 */
public class WqbApplication extends BaseApplication {

    /**
     * Heap limit in kilobytes, set once in onCreate; for example, a 256 MB limit gives 268435456 /
     * 1024 = 262144.
     */
    public static int maxMemoryKb;
    /**
     * Free memory inside the current heap at startup, in whole megabytes; integer division
     * truncates, so 3.9 MB is stored as 3.
     */
    public static long freeMemoryMb;

    /**
     * Starts Baidu push with the api_key value read through BaiduPushUtils, then asks the push
     * service for this device's tags.
     */
    private void initPush() {
        // 百度云推送
        PushManager.startWork(getApplicationContext(), 0, BaiduPushUtils.getConfigValue(this, "api_key"));
        PushManager.listTags(this);
    }

    /**
     * Debug mode is switched on before init so that JPush's own startup is logged verbosely.
     */
    private void initJPush() {
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
    }

    private void initCrashHandler() {
        CrashHandler.getInstance(this).init();
    }

    @Override
    public void initImageLoader(Context context) {
        // The helper singleton's display options become the default for every load that passes no
        // options of its own.
        DisplayImageOptions options = ImageLoaderHelper.getInstance().getDisplayOptions();

        ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(context);

        // Priority 3 is below Thread.NORM_PRIORITY (5), and LIFO loads the most recently requested
        // image first, which suits scrolling lists. Cached bitmaps are capped at 480x800, the
        // memory cache at 2 MB (2 * 1024 * 1024 = 2097152 bytes), and the disc cache at 50 MB or
        // 300 files with MD5 file names.
        ImageLoaderConfiguration.Builder config = builder
                .defaultDisplayImageOptions(options)
                .threadPriority(3).denyCacheImageMultipleSizesInMemory()
                .discCacheFileNameGenerator(new Md5FileNameGenerator())
                // 后进先出
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .memoryCacheExtraOptions(480, 800)
                .discCacheExtraOptions(480, 800, null)
                .memoryCache(new UsingFreqLimitedMemoryCache(1024 * 1024 * 2))
                .memoryCacheSize(1024 * 1024 * 2)
                .discCacheSize(1024 * 1024 * 50)
                .discCacheFileNameGenerator(new Md5FileNameGenerator())
                .discCacheFileCount(300);

        ImageLoader.getInstance().init(config.build());
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before onCreate, so that classes in secondary dex files
        // can be loaded by the rest of startup.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        GeoUtil.initSdk(this);

        initCrashHandler();

        // The division happens on the long value first and is cast to int afterwards, so large
        // heaps fit in the int.
        maxMemoryKb = (int) (Runtime.getRuntime().maxMemory() / 1024);
        freeMemoryMb = (Runtime.getRuntime().freeMemory() / 1024 / 1024);

        // 数据库初使化
        LocalDatabase.setContext(this);

        // 开启考勤轨迹服务
        startService(new Intent(this, AttendTrackService.class));
        // 百度推送
        initPush();
        // 极光推送
        initJPush();

        RsLogger.debug("uuid = " + new DeviceIdentifier(this).getDeviceUuid().toString());
    }
}
