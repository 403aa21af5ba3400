/*
 * Holds one meeting sign-in record: the person, the time and a sign-state string.
 */
package com.dorlevik.mobilefieldwork.ui.work.sitemanage.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

/**
 * 会议签到记录
 */
public class WorkMeetingSignBean implements RsJsonTag {
    public String userName; // 人员
    public String signTime; // 签到时间
    public String isSign; // 签到状态值
}
