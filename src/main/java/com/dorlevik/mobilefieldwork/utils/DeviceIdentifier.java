package com.dorlevik.mobilefieldwork.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

/**
 * 获取设备唯一标识
 *
 */
public class DeviceIdentifier {

    /**
     * Cached for the whole process and shared by every instance, so the prefs file and the system
     * ids are read at most once per process.
     */
    protected static UUID deviceUuid;

    public DeviceIdentifier(final Context context) {
        // Double-checked so that only the first thread to reach this computes the id; later
        // constructors skip the lock.
        if (null == deviceUuid) {
            synchronized (DeviceIdentifier.class) {
                if (null == deviceUuid) {
                    final SharedPreferences prefs = context.getSharedPreferences("device_id.xml", 0);
                    final String id = prefs.getString("device_id", null);
                    // Once a value is stored it is reused on every later launch, so even the
                    // random fallback stays stable per install.
                    if (id != null) {
                        // Use the ids previously computed and stored in the prefs file
                        deviceUuid = UUID.fromString(id);
                    } else {
                        final String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                        // Use the Android ID unless it's broken, in which case fallback on deviceId,
                        // unless it's not available, then fallback on a random number which we store
                        // to a prefs file
                        try {
                            // If the Android ID is missing or equals this constant, the IMEI or a
                            // random value is used instead.
                            if (androidId != null && !"9774d56d682e549c".equals(androidId)) {
                                // Name-based UUID: the same input string always gives the same
                                // UUID.
                                deviceUuid = UUID.nameUUIDFromBytes(androidId.getBytes("utf8"));
                            } else {
                                final String deviceId = generateDeviceId(context);
                                // Use the deviceId if it's indeed unique, else generate an identifier and store it
                                deviceUuid = UUID.nameUUIDFromBytes(deviceId.getBytes("utf8"));
                            }
                        } catch (UnsupportedEncodingException e) {
                            // UTF-8 is always supported on Android, so this is not expected to
                            // run.
                            throw new RuntimeException(e);
                        }
                        prefs.edit().putString("device_id", deviceUuid.toString()).apply();
                    }
                }
            }
        }
    }

    // 获取手机IMEI，无效时生成随机ID
    private String generateDeviceId(Context context) {
        // Reading the device id needs the phone-state permission.
        String deviceId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE))
                .getDeviceId();
        // Empty values, values with '*', values under 5 characters and values starting with
        // "00000" are all replaced by a random UUID string.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = UUID.randomUUID().toString();
        } else if (deviceId.contains("*")) {
            deviceId = UUID.randomUUID().toString();
        } else if (deviceId.length() < 5) {
            deviceId = UUID.randomUUID().toString();
        } else if ("00000".equals(deviceId.substring(0, 5))) {
            deviceId = UUID.randomUUID().toString();
        }
        return deviceId;
    }

    public UUID getDeviceUuid() {
        return deviceUuid;
    }
}
