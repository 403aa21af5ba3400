/*
 * One person of a batch roster; the schedule activity lists staffName and sends staffId as the
 * swap colleague.
 */
package com.dorlevik.mobilefieldwork.ui.work.workschedule.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

/**
 * 批量排班-人员
 */
public class PaibanPeopleBean implements RsJsonTag {
    public String pbId; // 排班id
    public String staffId; // 人员id
    public String staffName; // 人员
    public String userPhoto; // 头像
    public boolean isSelected = false; // 是否选中
}
