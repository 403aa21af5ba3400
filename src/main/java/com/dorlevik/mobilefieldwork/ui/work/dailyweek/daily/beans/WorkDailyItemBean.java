package com.dorlevik.mobilefieldwork.ui.work.dailyweek.daily.beans;

/**
 * 日报列表项: a daily as the list has it, with who wrote it.
 */
public class WorkDailyItemBean extends WorkDailyInfoBean {

    /**
     * 填写人
     */
    private String userName;
}
