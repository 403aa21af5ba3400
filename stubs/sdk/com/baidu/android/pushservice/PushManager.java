// Stand-in for com.baidu.android.pushservice.PushManager of the Baidu Cloud Push SDK (the push service can't be had here).
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The push client: binds this device (startWork) and keeps its tags. Each call's result reaches
 * the app's PushMessageReceiver as the service's PushConstants.ACTION_RECEIVE broadcast.
 * The pushes a run hands in ({@link #pushNotification}, {@link #clickNotification}) reach it the
 * same way; a push addressed to a tag reaches the device only while it is bound and holds the tag,
 * a null tag reaches every bound device.
 */
public class PushManager {

    private static String apiKey = null;
    private static String channelId = null;
    private static final Set<String> tags = new LinkedHashSet<String>();
    private static int nextRequest = 1;

    /**
     * 绑定: binds with an api key; the receiver's onBind gets the app id, user id and channel id.
     */
    public static void startWork(Context context, int loginType, String apiKey) {
        Intent intent = result(context, PushConstants.METHOD_BIND);
        synchronized (PushManager.class) {
            if (TextUtils.isEmpty(apiKey)) {
                intent.putExtra(PushConstants.EXTRA_ERROR_CODE, PushConstants.ERROR_PARAMS);
            } else {
                PushManager.apiKey = apiKey;
                if (channelId == null) {
                    channelId = String.valueOf(Math.abs((context.getPackageName() + apiKey).hashCode()));
                }
                intent.putExtra(PushConstants.EXTRA_APP_ID, String.valueOf(Math.abs(apiKey.hashCode())));
                intent.putExtra(PushConstants.EXTRA_USER_ID, String.valueOf(Math.abs(context.getPackageName().hashCode())));
                intent.putExtra(PushConstants.EXTRA_CHANNEL_ID, channelId);
            }
        }
        context.sendBroadcast(intent);
    }

    public static void setTags(Context context, List<String> tagList) {
        Intent intent = result(context, PushConstants.METHOD_SET_TAGS);
        synchronized (PushManager.class) {
            if (apiKey == null) {
                intent.putExtra(PushConstants.EXTRA_ERROR_CODE, PushConstants.ERROR_NOT_BOUND);
                intent.putStringArrayListExtra(PushConstants.EXTRA_FAIL_TAGS, copy(tagList));
            } else {
                tags.addAll(tagList);
                intent.putStringArrayListExtra(PushConstants.EXTRA_SUCCESS_TAGS, copy(tagList));
            }
        }
        context.sendBroadcast(intent);
    }

    /**
     * 删除标签: the tags held are deleted (success), the others fail.
     */
    public static void delTags(Context context, List<String> tagList) {
        Intent intent = result(context, PushConstants.METHOD_DEL_TAGS);
        ArrayList<String> success = new ArrayList<String>();
        ArrayList<String> fail = new ArrayList<String>();
        synchronized (PushManager.class) {
            if (apiKey == null) {
                intent.putExtra(PushConstants.EXTRA_ERROR_CODE, PushConstants.ERROR_NOT_BOUND);
                fail.addAll(copy(tagList));
            } else {
                for (String tag : tagList) {
                    (tags.remove(tag) ? success : fail).add(tag);
                }
            }
        }
        intent.putStringArrayListExtra(PushConstants.EXTRA_SUCCESS_TAGS, success);
        intent.putStringArrayListExtra(PushConstants.EXTRA_FAIL_TAGS, fail);
        context.sendBroadcast(intent);
    }

    public static void listTags(Context context) {
        Intent intent = result(context, PushConstants.METHOD_LISTTAGS);
        synchronized (PushManager.class) {
            if (apiKey == null) {
                intent.putExtra(PushConstants.EXTRA_ERROR_CODE, PushConstants.ERROR_NOT_BOUND);
            } else {
                intent.putStringArrayListExtra(PushConstants.EXTRA_SUCCESS_TAGS, new ArrayList<String>(tags));
            }
        }
        context.sendBroadcast(intent);
    }

    private static ArrayList<String> copy(List<String> list) {
        return list == null ? new ArrayList<String>() : new ArrayList<String>(list);
    }

    private static synchronized Intent result(Context context, String method) {
        Intent intent = new Intent(PushConstants.ACTION_RECEIVE);
        intent.setPackage(context.getPackageName());
        intent.putExtra(PushConstants.EXTRA_METHOD, method);
        intent.putExtra(PushConstants.EXTRA_ERROR_CODE, PushConstants.ERROR_SUCCESS);
        intent.putExtra(PushConstants.EXTRA_REQUEST_ID, String.valueOf(nextRequest++));
        return intent;
    }

    // =============================================================================================
    // Entry points for runs (the push service's side)

    /**
     * Pushes a notification; the receiver's onNotificationArrived gets it.
     *
     * @param tag the tag addressed, or null for every bound device
     * @return whether this device was addressed and the broadcast sent
     */
    public static boolean pushNotification(Context context, String tag, String title, String description, String customContent) {
        if (!addressed(tag)) {
            return false;
        }
        context.sendBroadcast(notification(context, PushConstants.ACTION_RECEIVER_NOTIFICATION_ARRIVED, title, description, customContent));
        return true;
    }

    /**
     * The user taps a notification that arrived; the receiver's onNotificationClicked gets it.
     */
    public static void clickNotification(Context context, String title, String description, String customContent) {
        context.sendBroadcast(notification(context, PushConstants.ACTION_RECEIVER_NOTIFICATION_CLICK, title, description, customContent));
    }

    private static synchronized boolean addressed(String tag) {
        return apiKey != null && (tag == null || tags.contains(tag));
    }

    private static Intent notification(Context context, String action, String title, String description, String customContent) {
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        intent.putExtra(PushConstants.EXTRA_NOTIFICATION_TITLE, title);
        intent.putExtra(PushConstants.EXTRA_NOTIFICATION_CONTENT, description);
        intent.putExtra(PushConstants.EXTRA_EXTRA, customContent);
        return intent;
    }
}
