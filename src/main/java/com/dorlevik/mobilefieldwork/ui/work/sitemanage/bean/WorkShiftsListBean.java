/*
 * Holds one row of the shift hand-over list. It follows the same status rule, where 0 means not
 * yet taken over. It also carries two int constants, 0 and 1, that tell a hand-over from a
 * take-over.
 */
package com.dorlevik.mobilefieldwork.ui.work.sitemanage.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

/**
 * 交接班列表项
 */
public class WorkShiftsListBean implements RsJsonTag {
    public String shiftingDutyId; // 交接班id
    public String bcName; // 班次
    public String handOverPeopleName; // 交班人
    public String takeOverPeople; // 接班人
    public String shiftingDutyDate; // 交班时间
    public String receiveDutyDate; // 接班时间
    public int status; // 状态，0为未接班

    /** 交班 */
    public static final int WORK_SHIFTS_TYPE_HANDOVER = 0;
    /** 接班 */
    public static final int WORK_SHIFTS_TYPE_TAKEOVER = 1;
}
