/*
 * Holds one daily report: its id, date, plan, summary, finish date and state, and the project it
 * belongs to. Every field can be set, while only the id, plan, summary and project name can be
 * read back, each as an empty string in place of null. WorkDailyItemBean extends it for list rows.
 */
package com.dorlevik.mobilefieldwork.ui.work.dailyweek.daily.beans;

import com.dorlevik.rssdk.bean.RsJsonTag;

/**
 * 日报
 */
public class WorkDailyInfoBean implements RsJsonTag {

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
     * 项目id
     */
    private String projectId;
    /**
     * 项目
     */
    private String projectName;

    public void setDailyId(String dailyId) {
        this.dailyId = dailyId;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setPlanText(String planText) {
        this.planText = planText;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setFinishDate(String finishDate) {
        this.finishDate = finishDate;
    }

    public void setFinishState(String finishState) {
        this.finishState = finishState;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    /**
     * A missing id reads as empty, the same value WorkDailyListActivity keeps in dailyId when no
     * report is picked for deletion.
     */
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
