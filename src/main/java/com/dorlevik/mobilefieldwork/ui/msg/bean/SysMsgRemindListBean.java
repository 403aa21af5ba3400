package com.dorlevik.mobilefieldwork.ui.msg.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

/**
 * 系统消息提醒: one system message (getAllPageMpMessageOk). fkId is the id of the record the
 * message tells of, the key under which it is marked read; state "1" means read.
 */
public class SysMsgRemindListBean implements RsJsonTag {

    private String fkId;            // 关联记录ID
    private String msgType;         // 消息类型
    private String content;         // 内容
    private String state;           // 状态, "1" 已读

    private String createTime;      // 创建时间
    private String senderUserId;    // 发送人ID
    private String senderUserName;  // 发送人

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public void setSenderUserId(String senderUserId) {
        this.senderUserId = senderUserId;
    }

    public String getSenderUserName() {
        return senderUserName;
    }

    public void setSenderUserName(String senderUserName) {
        this.senderUserName = senderUserName;
    }

    public String getFkId() {
        return fkId;
    }

    public String getContent() {
        return content;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
