/*
 * Holds one reply to a daily or weekly report; only the replier's name and the content can be
 * read, each as an empty string when missing.
 */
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

    public String getUserName() {
        return userName == null ? "" : userName;
    }

    public String getContent() {
        return content == null ? "" : content;
    }
}
