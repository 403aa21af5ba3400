/*
 * One managed person, with ids, name and department.
 */
package com.dorlevik.mobilefieldwork.ui.work.workschedule.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

/**
 * 排班-管理的人员
 */
public class WorkAdjustStaffManageBean implements RsJsonTag {
    public String staffManageId; // id
    public String staffId; // 人员id
    public String staffName; // 人员
    public String deptName; // 部门
}
