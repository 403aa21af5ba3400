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

    public void setDailyId(String dailyId) {
        this.dailyId = dailyId;
    }

    public String getDate() {
        return date == null ? "" : date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getPlanText() {
        return planText == null ? "" : planText;
    }

    public void setPlanText(String planText) {
        this.planText = planText;
    }

    public String getSummary() {
        return summary == null ? "" : summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getFinishDate() {
        return finishDate == null ? "" : finishDate;
    }

    public void setFinishDate(String finishDate) {
        this.finishDate = finishDate;
    }

    public String getFinishState() {
        return finishState == null ? "" : finishState;
    }

    public void setFinishState(String finishState) {
        this.finishState = finishState;
    }

    public String getProjectName() {
        return projectName == null ? "" : projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getUserName() {
        return userName == null ? "" : userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
