package com.dorlevik.mobilefieldwork.ui.work.dailyweek.daily.beans;

import com.dorlevik.rssdk.bean.RsJsonTag;

/**
 * 日报列表项
 */
public class WorkDailyItemBean implements RsJsonTag {

    /**
     * 日报id
     */
    private String dailyId;
    /**
     * 日期
     */
    private String date;
    /**
     * 计划
     */
    private String planText;
    /**
     * 总结
     */
    private String summary;
    /**
     * 完成日期
     */
    private String finishDate;
    /**
     * 完成状态
     */
    private String finishState;
    /**
     * 项目
     */
    private String projectName;
    /**
     * 填写人
     */
    private String userName;

    public String getDailyId() {
        return dailyId == null ? "" : dailyId;
    }

    public String getPlanText() {
        return planText == null ? "" : planText;
    }

    public String getSummary() {
        return summary == null ? "" : summary;
    }

    public String getProjectName() {
        return projectName == null ? "" : projectName;
    }
}
