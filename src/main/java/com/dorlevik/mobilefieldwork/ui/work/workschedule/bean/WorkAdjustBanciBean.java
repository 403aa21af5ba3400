package com.dorlevik.mobilefieldwork.ui.work.workschedule.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

/**
 * 排班-班次规则
 */
public class WorkAdjustBanciBean implements RsJsonTag {
    public String bcId; // 班次id
    public String banciName; // 班次名称
    public String startTime; // 上班时间
    public String endTime; // 下班时间
    public String restTime; // 休息时长
    public String workPlaceId; // 工作地点id
    public String workPlaceName; // 工作地点
    public String bcColor; // 颜色，如#FF0000
    public String remark; // 备注
}
