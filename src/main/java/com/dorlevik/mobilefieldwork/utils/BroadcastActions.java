/*
 * Defines the action strings for the app's internal broadcasts, covering messaging, list
 * refreshes, version updates, push messages and organisation-data changes.
 */
package com.dorlevik.mobilefieldwork.utils;

/**
 * Intent广播跳转
 *
 */
public class BroadcastActions {
    /**
     * Every action is the prefix plus a suffix, for example "com.dorlevik.wqb.IM_MSG_RECEIVED".
     * Senders and receivers must use these same constants.
     */
    public static final String IM_MSG_RECEIVED = getActionPrefix() + ".IM_MSG_RECEIVED";
    public static final String IM_MSG_SEND = getActionPrefix() + ".IM_MSG_SEND";

    public static final String APPROVAL_LIST_REFRESH = getActionPrefix() + ".APPROVAL_LIST_REFRESH";
    public static final String AFFAIR_LIST_REFRESH = getActionPrefix() + ".AFFAIR_LIST_REFRESH";

    public static final String WF_COMPLETED_LIST_REFRESH = getActionPrefix() + ".WF_COMPLETED_LIST_REFRESH";
    public static final String DELEGATE_LIST_REFRESH = getActionPrefix() + ".DELEGATE_LIST_REFRESH";

    public static final String VERSION_UPDATE = getActionPrefix() + ".VERSION_UPDATE";// APP版本更新广播

    public static final String PUSH_RECEIVED = getActionPrefix() + ".PUSH_RECEIVED";// 推送消息广播

    public static final String ORG_USER_ADDED = getActionPrefix() + ".ORG_USER_ADDED"; // 添加组织架构数据动作
    public static final String ORG_USER_REMOVED = getActionPrefix() + ".ORG_USER_REMOVED"; // 移除组织架构数据动作
    public static final String ORG_USER_CLEAN = getActionPrefix() + ".ORG_USER_CLEAN"; // 置空组织架构数据动作

    /**
     * Because every action is built by calling this method, the fields are not compile-time
     * constants and are read from this class at run time; changing the returned prefix changes
     * every action together.
     */
    private static String getActionPrefix() {
        return "com.dorlevik.wqb";
    }
}
