/*
 * On each intent, asks WorkTimePresenter for a result and reacts in onResult by showing or
 * cancelling a clock-in reminder. A JSON "result" of "0" cancels the reminder; any other value,
 * including a missing one, shows it. The notification manager is obtained before the request is
 * sent, so the callback can use it.
 */
package com.dorlevik.mobilefieldwork.ui.work.attend.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.service.BackgroundService;
import com.dorlevik.mobilefieldwork.ui.HomeActivity;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;

import org.json.JSONObject;

import unnamed.StringResultCallback;
import unnamed.JsonUtils;
import unnamed.RsLogger;
import unnamed.WorkTimePresenter;

/**
 * 打卡提醒后台服务
 */
public class DakaNotificationService extends BackgroundService implements StringResultCallback {
    private NotificationManager notificationManager;
    private RequestCallback presenter;
    /**
     * The same id is used for notify and cancel, so a cancel removes exactly the reminder shown
     * earlier.
     */
    private int notificationId = 123;

    public DakaNotificationService() {
        super(AttendTrackService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(Intent intent, int startId) {
        RsLogger.debug("onHandleIntent.");

        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        presenter = new WorkTimePresenter(this, this);
        presenter.request();
    }

    private void showNotification() {
        Intent intent = new Intent(this, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Tapping the reminder opens HomeActivity in a new task, clearing activities above it.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent, 0);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this);
        mBuilder.setSmallIcon(R.drawable.f_)
                .setContentTitle(getString(R.string.cv))
                .setContentText(getString(R.string.cx))
                .setContentIntent(contentIntent)
                .setDefaults(-1);

        Notification notification = mBuilder.build();
        // The flags are replaced rather than added to; ongoing plus no-clear means the user cannot
        // swipe the reminder away.
        notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR;

        notificationManager.notify(notificationId, notification);
    }

    private void cancelNotification() {
        notificationManager.cancel(notificationId);
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onResult(String resultJsonString) {
        RsLogger.debug("[onCrmContactListSuccess] result = " + resultJsonString);

        JSONObject jsonObject = JsonUtils.toJsonObject(resultJsonString);

        // optString returns an empty string for a missing key, which is not "0", so the reminder
        // is shown.
        if (jsonObject.optString("result").equals("0")) {
            cancelNotification();
        } else {
            showNotification();
        }
    }

}
