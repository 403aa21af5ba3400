/*
 * Checks for a newer app version on the BackgroundService worker thread. Each start creates a
 * LastVersionPresenter with this service as its context and view, and the presenter reads the
 * installed version code through getUserVersion. When a non-null result arrives, it goes out as an
 * ordered VERSION_UPDATE broadcast carrying the bean.
 */
package com.dorlevik.mobilefieldwork.service;

import android.content.Intent;

import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.mobilefieldwork.ui.me.bean.VersionUpdateBean;
import com.dorlevik.mobilefieldwork.utils.BroadcastActions;
import com.dorlevik.mobilefieldwork.utils.EXTRA;
import com.dorlevik.mobilefieldwork.utils.DeviceUtils;

import unnamed.LastVersionPresenter;
import unnamed.LastVersionView;

public class VersionUpdateService extends BackgroundService implements LastVersionView {

    private RequestCallback updater;

    public VersionUpdateService() {
        super(VersionUpdateService.class.getSimpleName());
    }

    @Override
    public String getUserVersion() {
        // The installed version code is sent as a string, e.g. code 12 becomes "12".
        return String.valueOf(DeviceUtils.getVersionCode(this));
    }

    @Override
    public void onLastVersionLoaded(VersionUpdateBean beans) {
        if (beans != null) {
            Intent intent = new Intent();
            intent.setAction(BroadcastActions.VERSION_UPDATE);
            intent.putExtra(EXTRA.DATA, beans);
            // Receivers of the ordered broadcast run one at a time; HomeActivity's
            // versionUpdateReceiver shows the update dialog. The null permission means receivers
            // need no permission.
            sendOrderedBroadcast(intent, null);
        }
    }

    @Override
    protected void onHandleIntent(Intent intent, int startId) {
        // A new presenter is built for each handled intent, replacing any earlier one held in
        // updater.
        updater = new LastVersionPresenter(this, this);
        updater.request();
    }
}
