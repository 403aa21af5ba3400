// Stand-in for com.baidu.android.pushservice.PushConstants of the Baidu Cloud Push SDK (the push service can't be had here).
package com.baidu.android.pushservice;

/**
 * The broadcasts by which the push service reaches the app's PushMessageReceiver, and their extras.
 */
public class PushConstants {

    /** 透传消息 */
    public static final String ACTION_MESSAGE = "com.baidu.android.pushservice.action.MESSAGE";
    /** 绑定、标签等方法的结果 */
    public static final String ACTION_RECEIVE = "com.baidu.android.pushservice.action.RECEIVE";
    /** 通知到达 */
    public static final String ACTION_RECEIVER_NOTIFICATION_ARRIVED = "com.baidu.android.pushservice.action.notification.ARRIVED";
    /** 通知被点击 */
    public static final String ACTION_RECEIVER_NOTIFICATION_CLICK = "com.baidu.android.pushservice.action.notification.CLICK";

    public static final String EXTRA_METHOD = "method";
    public static final String EXTRA_ERROR_CODE = "error_msg";
    public static final String EXTRA_REQUEST_ID = "request_id";
    public static final String EXTRA_APP_ID = "app_id";
    public static final String EXTRA_USER_ID = "user_id";
    public static final String EXTRA_CHANNEL_ID = "channel_id";
    public static final String EXTRA_SUCCESS_TAGS = "success_tags";
    public static final String EXTRA_FAIL_TAGS = "fail_tags";
    public static final String EXTRA_PUSH_MESSAGE_STRING = "message_string";
    public static final String EXTRA_EXTRA = "extra_extra_custom_content";
    public static final String EXTRA_NOTIFICATION_TITLE = "notification_title";
    public static final String EXTRA_NOTIFICATION_CONTENT = "notification_content";

    public static final String METHOD_BIND = "method_bind";
    public static final String METHOD_UNBIND = "method_unbind";
    public static final String METHOD_SET_TAGS = "method_set_tags";
    public static final String METHOD_DEL_TAGS = "method_del_tags";
    public static final String METHOD_LISTTAGS = "method_listtags";

    /** errorCode 0: 成功 */
    public static final int ERROR_SUCCESS = 0;
    /** errorCode: the call needs a bound device (startWork with an api key first) */
    public static final int ERROR_NOT_BOUND = 30607;
    /** errorCode: startWork was given no api key */
    public static final int ERROR_PARAMS = 10002;
}
