package com.dorlevik.mobilefieldwork.ui.work.dailyweek.week.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

/**
 * 周计划项目
 */
public class WorkWeekItemBean implements RsJsonTag {
    public String leaderProjectId; // 项目id
    public String title; // 标题
    public String planText; // 计划
    public String summary; // 总结
    public String finishDate; // 完成日期
    public String toUserId; // 接收人
    public String date; // 日期
}
