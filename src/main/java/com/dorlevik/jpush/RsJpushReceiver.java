/*
 * Broadcast receiver whose onReceive ignores every intent it is handed.
 */
package com.dorlevik.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class RsJpushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
