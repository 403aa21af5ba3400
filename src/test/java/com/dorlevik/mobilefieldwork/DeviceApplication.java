package com.dorlevik.mobilefieldwork;

import android.content.Context;
import android.provider.Settings;

/**
 * The app as a device starts it: a device has an Android id before any app runs, which
 * Robolectric's settings lack, so the run gives one here before WqbApplication starts.
 */
public class DeviceApplication extends WqbApplication {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, "5f1c2d3e4a6b7c8d");
    }
}
