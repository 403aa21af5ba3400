/*
 * Receives callbacks from the Baidu push service and mostly writes them to the debug log. Tag
 * listing deletes every tag except the alias returned by PushAliasHelper. Notification arrival and
 * click both read the custom JSON and need a non-null "extras" key. They copy title, description
 * and the extras text into a Bundle and parse it into a PushDataBean. On arrival the bean is saved
 * through PushDataUtils; on click its jump intent is started instead. Any failure while parsing,
 * saving or starting is caught and only printed, so the callback still returns normally.
 */
package com.dorlevik.mobilefieldwork.push.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.baidu.android.pushservice.PushManager;
import com.dorlevik.baidu.push.RsBaiduPushReceiver;
import com.dorlevik.mobilefieldwork.push.bean.PushDataBean;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.RsLogger;
import unnamed.PushDataUtils;

/**
 * 功能：BPush消息接收
 */
public class BDPushReceiver extends RsBaiduPushReceiver {

    /**
     * Every callback in this receiver writes its arguments to logcat at debug level through this
     * helper, under TAG, which this class does not declare itself.
     */
    private void logMessage(String text) {
        Log.d(TAG, text);
    }

    @Override
    public void onBind(Context context, int errorCode, String appid, String userId, String channelId,
                       String requestId) {
        // The bind result is only logged; a non-zero errorCode triggers no retry or other handling
        // here.
        String responseString = "onBind errorCode=" + errorCode + " appid=" + appid + " userId=" + userId
                + " channelId=" + channelId + " requestId=" + requestId;
        logMessage(responseString);
    }

    @Override
    public void onDelTags(Context context, int errorCode, List<String> successTags,
                          List<String> failTags, String requestId) {
        String responseString = "onDelTags errorCode=" + errorCode + " successTags="
                + successTags + " failTags=" + failTags + " requestId=" + requestId;
        logMessage(responseString);
    }

    @Override
    public void onListTags(Context context, int errorCode, List<String> tags,
                           String requestId) {
        String responseString = "onListTags errorCode=" + errorCode + " tags=" + tags;
        logMessage(responseString);

        // 解绑除别名外的全部标签
        String alias = com.dorlevik.baidu.push.PushAliasHelper.getAlias(context);
        // List.remove(Object) drops only the first copy of the alias. For example, tags [a, alias,
        // b] leads to delTags being called with [a, b].
        if (tags != null && tags.contains(alias)) {
            tags.remove(alias);
        }

        PushManager.delTags(context, tags);
    }

    @Override
    public void onMessage(Context context, String message, String customContentString) {
        String messageString = "透传消息 message=\"" + message + "\" customContentString=" + customContentString;
        logMessage(messageString);

        // Pass-through messages are logged and their custom JSON is parsed. Malformed JSON is
        // caught and printed, so a bad payload cannot escape the callback.
        if (!TextUtils.isEmpty(customContentString)) {
            JSONObject customJson;
            try {
                customJson = new JSONObject(customContentString);
                if (!customJson.isNull("mykey")) {
                    customJson.getString("mykey");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onNotificationArrived(Context context, String title,
                                      String description, String customContent) {
        String notifyString = "onNotificationArrived  title=\"" + title
                + "\" description=\"" + description + "\" customContent=" + customContent;
        logMessage(notifyString);

        // Nothing is parsed or stored when the notification has no custom content or its JSON has
        // no non-null "extras" key.
        if (!TextUtils.isEmpty(customContent)) {
            JSONObject customJson;
            try {
                customJson = new JSONObject(customContent);
                if (!customJson.isNull("extras")) {
                    Bundle message = new Bundle();
                    // Title, description and the extras text are packed under the JPushInterface
                    // extra keys. This is the Bundle form that parsePushMsg takes as input.
                    message.putString(JPushInterface.EXTRA_TITLE, title);
                    message.putString(JPushInterface.EXTRA_MESSAGE, description);
                    // optString hands on a nested "extras" object as its JSON text, so the whole
                    // object travels as one string.
                    message.putString(JPushInterface.EXTRA_EXTRA, customJson.optString("extras"));

                    // 解析、存储服务端推送数据
                    PushDataBean pushData = new PushDataBean();
                    pushData.parsePushMsg(message);
                    RsLogger.debug("[PushDataBean] pushData = " + pushData.toString());

                    PushDataUtils.savePushData(context, pushData);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onNotificationClicked(Context context, String title,
                                      String description, String customContent) {
        String notifyString = "通知点击 title=\"" + title + "\" description=\""
                + description + "\" customContent=" + customContent;
        logMessage(notifyString);

        if (!TextUtils.isEmpty(customContent)) {
            JSONObject customJson;
            try {
                customJson = new JSONObject(customContent);
                // Same gate as arrival: without a non-null "extras" key a click opens nothing
                // beyond the service's own default behaviour.
                if (!customJson.isNull("extras")) {
                    Bundle message = new Bundle();
                    message.putString(JPushInterface.EXTRA_TITLE, title);
                    message.putString(JPushInterface.EXTRA_MESSAGE, description);
                    message.putString(JPushInterface.EXTRA_EXTRA, customJson.optString("extras"));

                    // 解析、跳转服务端推送数据
                    PushDataBean pushData = new PushDataBean();
                    pushData.parsePushMsg(message);

                    RsLogger.debug("[PushDataBean] pushData = " + pushData.toString());

                    // 跳转到指定界面
                    Intent intent = pushData.getJumpIntent(context);
                    // NEW_TASK is required because a receiver context is not an Activity.
                    // CLEAR_TOP reuses an existing instance of the target and finishes the
                    // activities above it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Tag set and delete results, like unbind, are only logged for diagnosis.
     */
    @Override
    public void onSetTags(Context context, int errorCode, List<String> successTags,
                          List<String> failTags, String requestId) {
        String responseString = "onSetTags errorCode=" + errorCode + " successTags="
                + successTags + " failTags=" + failTags + " requestId=" + requestId;
        logMessage(responseString);
    }

    @Override
    public void onUnbind(Context context, int errorCode, String requestId) {
        String responseString = "onUnbind errorCode=" + errorCode + " requestId = " + requestId;
        logMessage(responseString);
    }
}
