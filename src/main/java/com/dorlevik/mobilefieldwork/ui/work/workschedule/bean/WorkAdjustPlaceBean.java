/*
 * One work place: its id and its display name.
 */
package com.dorlevik.mobilefieldwork.ui.work.workschedule.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

/**
 * 排班-工作地点
 */
public class WorkAdjustPlaceBean implements RsJsonTag {
    public String workPlaceId; // 工作地点id
    public String workPlaceName; // 工作地点
}
