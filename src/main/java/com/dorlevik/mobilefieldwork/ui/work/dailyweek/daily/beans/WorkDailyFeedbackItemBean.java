package com.dorlevik.mobilefieldwork.ui.work.dailyweek.daily.beans;

import com.dorlevik.rssdk.bean.RsJsonTag;

/**
 * 日报、周报的回复
 */
public class WorkDailyFeedbackItemBean implements RsJsonTag {

    /**
     * 回复id
     */
    private String replyId;
    /**
     * 回复人
     */
    private String userName;
    /**
     * 回复内容
     */
    private String content;
    /**
     * 回复时间
     */
    private String replyTime;

    public String getReplyId() {
        return replyId == null ? "" : replyId;
    }

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }

    public String getUserName() {
        return userName == null ? "" : userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getReplyTime() {
        return replyTime == null ? "" : replyTime;
    }

    public void setReplyTime(String replyTime) {
        this.replyTime = replyTime;
    }
}
