/*
 * Holds one meeting read record: who read it and when.
 */
package com.dorlevik.mobilefieldwork.ui.work.sitemanage.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

/**
 * 会议阅读记录
 */
public class WorkMeetingReaderBean implements RsJsonTag {
    public String readUserName; // 阅读人
    public String readTime; // 阅读时间
}
