package com.dorlevik.mobilefieldwork.ui.work.workflow.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;
import java.util.List;

/**
 * 请假详情
 */
public class WorkFlowLeaveDetailBean implements RsJsonTag {
    public String leaveId; // 请假id
    public String leaveTitle; // 标题
    public String leaveType; // 请假类型
    public String startTime; // 开始时间
    public String endTime; // 结束时间
    public String totalDays; // 天数
    public String applyStaffName; // 申请人
    public String applyStaffDeptName; // 申请人部门
    public String applyStaffPhoto; // 申请人头像
    public String applyTime; // 申请时间
    public List<WorkFlowLeaveDetailFileBean> fileList; // 附件
}
