package com.dorlevik.mobilefieldwork.ui.work.dailyweek.week.bean;

import com.dorlevik.mobilefieldwork.ui.work.dailyweek.daily.beans.WorkDailyFeedbackItemBean;
import com.dorlevik.rssdk.bean.RsJsonTag;
import java.util.List;

/**
 * 周计划：本周、下周项目及回复
 */
public class WorkWeekListBean implements RsJsonTag {
    public String leaderPlanId; // 周计划id
    public List<WorkWeekItemBean> projectList; // 本周项目
    public List<WorkWeekItemBean> nextProjectList; // 下周项目
    public List<WorkDailyFeedbackItemBean> feekbackList; // 回复
}
