package com.dorlevik.mobilefieldwork;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;
import android.provider.Settings;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.robolectric.Shadows;

import java.lang.reflect.Field;
import java.util.Collections;

/**
 * The app as a device starts it: a device has an Android id before any app runs and lists the
 * app's own running process, which Robolectric lacks, so the run gives both here before
 * WqbApplication starts. A device also starts the app in a new process, while Robolectric runs
 * every test in one JVM: the app's process-wide singletons are cleared here, as a new process has
 * them.
 */
public class DeviceApplication extends WqbApplication {

    private static final String[] SINGLETONS = {
            "com.dorlevik.mobilefieldwork.ui.im.ImMessageListener#sInstance",
            "com.dorlevik.mobilefieldwork.module.crash.CrashHandler#instance",
            "com.dorlevik.mobilefieldwork.utils.ActivityStack#instance",
            "com.dorlevik.mobilefieldwork.utils.ImageLoaderHelper#instance",
            "unnamed.ImageLoaderHelper#instance",
            "unnamed.VolleyHttpClient#instance",
            "unnamed.SharedHttpClient#instance",
            "unnamed.RongImManager#instance",
            "unnamed.UserSession#instance",
            "unnamed.TrackDao#instance",
            "unnamed.WorkFlowNavigator#instance",
            "com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WorkComplexFlowWvJs#mInstance",
    };

    @Override
    protected void attachBaseContext(Context base) {
        try {
            for (String singleton : SINGLETONS) {
                String[] parts = singleton.split("#");
                Field field = Class.forName(parts[0]).getDeclaredField(parts[1]);
                field.setAccessible(true);
                field.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().destroy();
        }
        super.attachBaseContext(base);
        Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, "5f1c2d3e4a6b7c8d");
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                base.getPackageName(), Process.myPid(), null);
        Shadows.shadowOf((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(process));
    }
}
