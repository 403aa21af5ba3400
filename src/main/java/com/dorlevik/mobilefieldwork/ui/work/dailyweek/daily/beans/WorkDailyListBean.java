/*
 * Holds one day's daily lists as returned for the list screen: today's reports, tomorrow's plans
 * and the replies.
 */
package com.dorlevik.mobilefieldwork.ui.work.dailyweek.daily.beans;

import com.dorlevik.rssdk.bean.RsJsonTag;
import java.util.List;

/**
 * 日报列表：今日、明日及回复
 */
public class WorkDailyListBean implements RsJsonTag {
    public List<WorkDailyItemBean> todayDaily; // 今日日报
    public List<WorkDailyItemBean> tomorrowDaily; // 明日计划
    public List<WorkDailyFeedbackItemBean> feekbackList; // 回复
}
