/*
 * Holds one project that a daily report can be filed under, with its id and name each read as an
 * empty string when missing.
 */
package com.dorlevik.mobilefieldwork.ui.work.dailyweek.daily.beans;

import com.dorlevik.rssdk.bean.RsJsonTag;

/**
 * 日报项目
 */
public class WorkDailyProjectItemBean implements RsJsonTag {

    /**
     * 项目id
     */
    private String projectId;
    /**
     * 项目
     */
    private String projectName;

    public String getProjectId() {
        return projectId == null ? "" : projectId;
    }

    public String getProjectName() {
        return projectName == null ? "" : projectName;
    }
}
