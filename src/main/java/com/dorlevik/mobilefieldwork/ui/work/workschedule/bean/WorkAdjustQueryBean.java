/*
 * One queried day; the schedule activity matches date against the typed day.
 */
package com.dorlevik.mobilefieldwork.ui.work.workschedule.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

/**
 * 排班查询-一天
 */
public class WorkAdjustQueryBean implements RsJsonTag {
    public String date; // 日期
    public WorkAdjustPaibanBean paiban; // 当天排班，未排班为null
}
