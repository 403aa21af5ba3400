package com.dorlevik.mobilefieldwork.ui.work.workschedule.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

/**
 * 排班-一天的排班
 */
public class WorkAdjustPaibanBean implements RsJsonTag {
    public String pbId; // 排班id
    public String type; // "1"为已排班
    public String pbStatus; // 状态
    public String staffId; // 人员id
    public String staffName; // 人员
    public String staffPhoto; // 头像
    public String dateStr; // 日期
    public long dateTimestamp; // 日期毫秒
    public String bcId; // 班次id
    public String banciName; // 班次名称
    public String bcColor; // 颜色
    public String startTime; // 上班时间
    public String endTime; // 下班时间
    public String workingHours; // 工作时段
    public String restTime; // 休息时长
    public String workPlaceId; // 工作地点id
    public String workPlaceName; // 工作地点
    public String remark; // 备注
}
