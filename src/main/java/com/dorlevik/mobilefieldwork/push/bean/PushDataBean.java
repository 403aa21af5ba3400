/*
 * Turns a JPush notification bundle into a displayable push message. parsePushMsg stamps the
 * receive time, reads the title and content, and reads fkId, type and temp from the JSON extras.
 * It then folds the affair sub-codes into 6 or 9 and derives msgNativeType through initNativeType.
 * initIconAndTypeStr picks the icon and label resources, and getJumpIntent picks the target
 * screen. Both switch on msgType, so they give meaningful results only after parsePushMsg.
 */
package com.dorlevik.mobilefieldwork.push.bean;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.HomeActivity;
import com.dorlevik.mobilefieldwork.ui.contacts.ContactDetailActivity;
import com.dorlevik.mobilefieldwork.ui.home.affair.view.activity.AffairDetailActivity;
import com.dorlevik.mobilefieldwork.ui.home.approval.view.activity.ApprovalDetailActivity;
import com.dorlevik.mobilefieldwork.ui.work.notice.view.activity.NoticeDetailActivity;
import com.dorlevik.mobilefieldwork.ui.work.workingcircle.WorkCircleListActivity;
import com.dorlevik.mobilefieldwork.utils.EXTRA;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 推送消息Bean
 */
public class PushDataBean implements Serializable {
    /** 公告H5 */
    public static final String MSG_TYPE_NOTICE_H5 = "5_2";
    /** 公告 */
    public static final String MSG_TYPE_NOTICE = "5";
    /** 事务答复 */
    public static final String AFFAIR_REPLY_INT = "6";
    /** 事务答复当事人 */
    public static final String AFFAIR_REPLY_PER = "6_11";
    /** 事务答复部门 */
    public static final String AFFAIR_REPLY_DEPT = "6_21";
    /** 事务抄送当事人 */
    public static final String AFFAIR_COPY_TO_PER = "6_1";
    /** 事务抄送部门 */
    public static final String AFFAIR_COPY_TO_DEPT = "6_2";
    /** 事务接收 */
    public static final String AFFAIR_ACCEPT_INT = "9";
    /** 事务审批部门 */
    public static final String AFFAIR_APPROVE_DEPT = "9_2";
    /** 事务审批当事人 */
    public static final String AFFAIR_APPROVE_PER = "9_1";
    /** 流程审批 */
    public static final String MSG_TYPE_APPROVE = "10";
    /** 流程抄送 */
    public static final String MSG_TYPE_APPROVE_COPYTO = "10_1";
    /** 流程回复 */
    public static final String MSG_TYPE_APPROVE_REPLY = "10_2";
    /** 日志 */
    public static final String DIALY_PAPER_STR = "11";
    /** 周报 */
    public static final String WEEK_PAPER_STR = "12";

    /**
     * Starts as the raw type from the extras; parsePushMsg may rewrite it to 6 or 9.
     */
    private String msgType;//推送消息类型
    /**
     * Coarser grouping: 5 stays 5, 6 and 9 become 6, and 10, 10_1 and 10_2 become 10. For 0–4, 11,
     * 12 and unknown codes it stays null.
     */
    private String msgNativeType;//本地消息类型
    /**
     * Set, together with msgTypeStrId, only by initIconAndTypeStr; both are 0 until that method
     * runs.
     */
    private int iconBgId;//ICON背景图片
    private int msgTypeStrId;//消息类型字符串
    /**
     * Set on every parse, even when the bundle is null.
     */
    private long receivedTime;//消息接收时间
    private String msgTemp;//temp值

    private String msgTitle;//消息标题
    private String msgContent;//消息内容
    private String msgId;//fkId

    /**
     * Filled only for types 11 and 12.
     */
    private String msgUserId;//用户id
    /**
     * The raw JSON text of the extras, kept for toString.
     */
    private String extraStr; //完整额外的值

    /**
     * 转换本地消息的类型
     */
    private void initNativeType() {
        // The empty branches leave msgNativeType untouched for 0–4, 11 and 12. msgType.equals
        // below is reached only from parsePushMsg, where optString has already given a non-null
        // value.
        if ("0".equals(msgType)
                || "1".equals(msgType)
                || "2".equals(msgType)
                || "4".equals(msgType)
                || "3".equals(msgType)) {
        } else if (MSG_TYPE_NOTICE.equals(msgType)) {

            msgNativeType = MSG_TYPE_NOTICE;

        } else if (msgType.equals(AFFAIR_REPLY_INT) || msgType.equals(AFFAIR_ACCEPT_INT)) {

            // Both 6 and 9 map to 6; for example, "9_2" is folded to "9" by parsePushMsg and ends
            // up here as 6.
            msgNativeType = AFFAIR_REPLY_INT;

        } else if (MSG_TYPE_APPROVE.equals(msgType)) {

            msgNativeType = MSG_TYPE_APPROVE;

        } else if (MSG_TYPE_APPROVE_COPYTO.equals(msgType)) {

            msgNativeType = MSG_TYPE_APPROVE;

        } else if (MSG_TYPE_APPROVE_REPLY.equals(msgType)) {

            msgNativeType = MSG_TYPE_APPROVE;

            // 日志
        } else if (DIALY_PAPER_STR.equals(msgType)) {

            // 周报
        } else if (WEEK_PAPER_STR.equals(msgType)) {

        }
    }

    public int getIconBgId() {
        return iconBgId;
    }

    /**
     * 获取跳转新的Intent
     */
    public Intent getJumpIntent(Context context) {
        // Call after parsePushMsg has set msgType; a null msgType opens HomeActivity.
        // Codes with no branch here, such as 5_2, open HomeActivity.
        Intent mIntent = new Intent();
        // Type 0 passes the id under both EXTRA.ID and "extra_data1".
        if ("0".equals(msgType)) {
            mIntent.setClass(context, ContactDetailActivity.class);
            // id
            mIntent.putExtra(EXTRA.ID, msgId);
            mIntent.putExtra("extra_data1", msgId);

        } else if ("1".equals(msgType) || "2".equals(msgType) || "4".equals(msgType) || "3".equals(msgType)) {
            // 工作圈
            mIntent.setClass(context, WorkCircleListActivity.class);

        } else if (MSG_TYPE_NOTICE.equals(msgType)) {

            // 公告
            mIntent.setClass(context, NoticeDetailActivity.class);
            // id
            mIntent.putExtra(EXTRA.ID, msgId);
            // Notice, approval, copy-to and reply pass 1, 1, 3 and 0 as "extra_data1" to tell
            // their detail screens apart.
            mIntent.putExtra("extra_data1", 1);

        } else if (AFFAIR_REPLY_INT.equals(msgType) || AFFAIR_ACCEPT_INT.equals(msgType)) {
            // 事务
            mIntent.setClass(context, AffairDetailActivity.class);
            // id
            mIntent.putExtra(EXTRA.ID, msgId);

        } else if (MSG_TYPE_APPROVE.equals(msgType)) {

            // 流程详细
            mIntent.setClass(context, ApprovalDetailActivity.class);
            // id
            mIntent.putExtra(EXTRA.ID, msgId);
            mIntent.putExtra("extra_data1", 1);

        } else if (MSG_TYPE_APPROVE_COPYTO.equals(msgType)) {

            // 流程抄送
            mIntent.setClass(context, ApprovalDetailActivity.class);
            // id
            mIntent.putExtra(EXTRA.ID, msgId);
            mIntent.putExtra("extra_data1", 3);

        } else if (MSG_TYPE_APPROVE_REPLY.equals(msgType)) {
            // 流程回复
            mIntent.setClass(context, ApprovalDetailActivity.class);
            // id
            mIntent.putExtra(EXTRA.ID, msgId);
            mIntent.putExtra("extra_data1", 0);
        } else if (DIALY_PAPER_STR.equals(msgType)) {

        } else if (WEEK_PAPER_STR.equals(msgType)) {

        } else {
            // Also reached when the type key was missing, because optString then returns an empty
            // string. Types 11 and 12 return an Intent with no target class set.
            mIntent.setClass(context, HomeActivity.class);
        }

        return mIntent;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public String getMsgId() {
        return msgId;
    }

    /**
     * Null until parsePushMsg or initIconAndTypeStr maps the type.
     */
    public String getMsgNativeType() {
        return msgNativeType;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public int getMsgTypeStrId() {
        return msgTypeStrId;
    }

    public long getReceivedTime() {
        return receivedTime;
    }

    /**
     * 初使化ICON和类型
     */
    public void initIconAndTypeStr() {
        // 默认
        // ios图标
        iconBgId = R.drawable.home_tab_icon_affair_ios;
        // These defaults remain for 11, 12 and unknown codes.
        msgTypeStrId = R.string.l4;

        if ("0".equals(msgType)) {
            iconBgId = R.drawable.tw;
            msgTypeStrId = R.string.l3;

        } else if ("1".equals(msgType) || "2".equals(msgType) || "4".equals(msgType) || "3".equals(msgType)) {
            // 工作圈
            // ios图标
            iconBgId = R.drawable.home_tab_icon_workcircle_ios;
            msgTypeStrId = R.string.l6;

        } else if (MSG_TYPE_NOTICE.equals(msgType)) {
            // 公告
            // ios图标
            iconBgId = R.drawable.home_tab_icon_notice_pdf_ios;
            msgTypeStrId = R.string.l7;
            // Sets msgNativeType just as initNativeType does, so calling this method alone after
            // msgType is set gives the same grouping.
            msgNativeType = MSG_TYPE_NOTICE;

        } else if (AFFAIR_REPLY_INT.equals(msgType) || AFFAIR_ACCEPT_INT.equals(msgType)) {

            // 事务
            // ios图标
            iconBgId = R.drawable.home_tab_icon_affair_ios;
            msgTypeStrId = R.string.l4;
            msgNativeType = AFFAIR_REPLY_INT;

        } else if (MSG_TYPE_APPROVE.equals(msgType)) {
            // 流程
            // ios图标
            iconBgId = R.drawable.home_tab_icon_document_ios;
            msgTypeStrId = R.string.l5;
            msgNativeType = MSG_TYPE_APPROVE;

        } else if (MSG_TYPE_APPROVE_COPYTO.equals(msgType)) {
            // 流程抄送
            // ios图标
            iconBgId = R.drawable.home_tab_icon_document_ios;
            msgTypeStrId = R.string.l5;
            msgNativeType = MSG_TYPE_APPROVE;
        } else if (MSG_TYPE_APPROVE_REPLY.equals(msgType)) {
            // 流程回复
            // ios图标
            iconBgId = R.drawable.home_tab_icon_document_ios;
            msgTypeStrId = R.string.l5;
            msgNativeType = MSG_TYPE_APPROVE;
        } else if (DIALY_PAPER_STR.equals(msgType)) {

            //日志

        } else if (WEEK_PAPER_STR.equals(msgType)) {

            //周报

        }
    }

    /**
     * 解析推送消息
     */
    public void parsePushMsg(Bundle bundle) {
        // 预处理接收时间
        receivedTime = System.currentTimeMillis();
        // With a null bundle, only receivedTime is set and the intent falls back to HomeActivity.
        if (bundle != null) {
            msgTitle = bundle.getString(JPushInterface.EXTRA_TITLE);
            msgContent = bundle.getString(JPushInterface.EXTRA_MESSAGE);
            try {
                // Any exception while reading the extras is caught below; msgType then stays null
                // and initNativeType is skipped.
                extraStr = bundle.getString(JPushInterface.EXTRA_EXTRA);
                JSONObject jsonOj = new JSONObject(extraStr);
                // optString returns an empty string for a missing key, so these fields are never
                // null after a successful parse.
                msgId = jsonOj.optString("fkId");
                msgType = jsonOj.optString("type");
                msgTemp = jsonOj.optString("temp");


                // Daily and weekly reports carry the user id under different keys.
                if (msgType.equals("11")) {
                    msgUserId = jsonOj.optString("dailyUserId");
                } else if (msgType.equals("12")) {
                    msgUserId = jsonOj.optString("leaderProjectUserId");
                } else if (AFFAIR_REPLY_PER.equals(msgType)) {
                    // "6_11" and "6_21" fold to "6"; "6_1", "9_1", "6_2" and "9_2" fold to "9".
                    // Other codes, such as "5_2", keep their raw value.
                    msgType = AFFAIR_REPLY_INT;
                } else if (AFFAIR_REPLY_DEPT.equals(msgType)) {
                    msgType = AFFAIR_REPLY_INT;
                } else if (AFFAIR_COPY_TO_PER.equals(msgType)) {
                    msgType = AFFAIR_ACCEPT_INT;
                } else if (AFFAIR_APPROVE_PER.equals(msgType)) {
                    msgType = AFFAIR_ACCEPT_INT;
                } else if (AFFAIR_COPY_TO_DEPT.equals(msgType)) {
                    msgType = AFFAIR_ACCEPT_INT;
                } else if (AFFAIR_APPROVE_DEPT.equals(msgType)) {
                    msgType = AFFAIR_ACCEPT_INT;
                }

                // 初使化本地类型
                initNativeType();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public String toString() {
        // receivedTime and the resource ids are left out of this text.
        return "PushDataBean{" +
                "msgTitle='" + msgTitle + '\'' +
                ", msgContent='" + msgContent + '\'' +
                ", extraStr=" + extraStr +
                ", msgId='" + msgId + '\'' +
                ", msgType='" + msgType + '\'' +
                ", msgTemp='" + msgTemp + '\'' +
                ", msgUserId='" + msgUserId + '\'' +
                '}';
    }
}
