/*
 * Holds one shift hand-over in full: shift name, both people and both times, the check items, and
 * an int status where 0 means not yet taken over.
 */
package com.dorlevik.mobilefieldwork.ui.work.sitemanage.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;
import java.util.List;

/**
 * 交接班详情
 */
public class WorkShiftsDetailBean implements RsJsonTag {
    public String shiftingDutyId; // 交接班id
    public int status; // 状态，0为未接班
    public String bcName; // 班次
    public String handOverPeopleName; // 交班人
    public String takeOverPeople; // 接班人
    public String shiftingDutyDate; // 交班时间
    public String receiveDutyDate; // 接班时间
    public List<WorkShiftsDetailItemBean> itemList; // 检查项
}
