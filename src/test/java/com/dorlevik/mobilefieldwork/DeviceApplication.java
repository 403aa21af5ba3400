package com.dorlevik.mobilefieldwork;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;
import android.provider.Settings;

import org.robolectric.Shadows;

import java.util.Collections;

/**
 * The app as a device starts it: a device has an Android id before any app runs and lists the
 * app's own running process, which Robolectric lacks, so the run gives both here before
 * WqbApplication starts.
 */
public class DeviceApplication extends WqbApplication {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, "5f1c2d3e4a6b7c8d");
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                base.getPackageName(), Process.myPid(), null);
        Shadows.shadowOf((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(process));
    }
}
