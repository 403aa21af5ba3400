/*
 * One overtime detail entry held entirely as text: a date, a time range, a duration, a final hours
 * value, the staff member, the parent id and extension fields. Most getters map a null field to
 * "", and getStaffId is the one exception.
 */
package com.dorlevik.mobilefieldwork.ui.work.workflow.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

/**
 * Description:备案加班记录集合
 */
public class WFOverTimeDetailBeiAnBean implements RsJsonTag {
    private String detailId;// 明细主键
    private String workOvertimeType;// 加班类型
    private String otDate;// 日期
    private String staffId;// 员工id
    private String staffName;// 员工名称
    private String startTime;//  开始时间
    private String endTime;// 截止时间
    private String otId;// 所属主表
    /**
     * Kept as a String like every other value here; nothing in this class parses it or checks it
     * against startTime and endTime.
     */
    private String otLong;// 加班时长
    private String finalHours;// 最终调休小时数
    private String note;// 备注
    private String char1;// 查询扩展字段
    private String char2;// 查询扩展字段
    private String num1;// 数字扩展字段
    private String num2;// 数字扩展字段

    /**
     * Returns "" when the field is null; the getters below follow the same pattern except
     * getStaffId.
     */
    public String getChar1() {
        return char1 == null ? "" : char1;
    }

    public String getChar2() {
        return char2 == null ? "" : char2;
    }

    public String getDetailId() {
        return detailId == null ? "" : detailId;
    }

    public String getEndTime() {
        return endTime == null ? "" : endTime;
    }

    public String getFinalHours() {
        return finalHours == null ? "" : finalHours;
    }

    public String getNote() {
        return note == null ? "" : note;
    }

    public String getNum1() {
        return num1 == null ? "" : num1;
    }

    public String getNum2() {
        return num2 == null ? "" : num2;
    }

    public String getOtDate() {
        return otDate == null ? "" : otDate;
    }

    public String getOtId() {
        return otId == null ? "" : otId;
    }

    public String getOtLong() {
        return otLong == null ? "" : otLong;
    }

    /**
     * Returns staffId unchanged, so a bean whose staffId was never set gives null here rather than
     * "", and callers that need text must check for null themselves.
     */
    public String getStaffId() {
        return staffId;
    }

    public String getStaffName() {
        return staffName == null ? "" : staffName;
    }

    public String getStartTime() {
        return startTime == null ? "" : startTime;
    }

    public String getWorkOvertimeType() {
        return workOvertimeType == null ? "" : workOvertimeType;
    }

    /**
     * Setters assign the argument directly, null included, with no validation.
     */
    public void setChar1(String char1) {
        this.char1 = char1;
    }

    public void setChar2(String char2) {
        this.char2 = char2;
    }

    public void setDetailId(String detailId) {
        this.detailId = detailId;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setFinalHours(String finalHours) {
        this.finalHours = finalHours;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setNum1(String num1) {
        this.num1 = num1;
    }

    public void setNum2(String num2) {
        this.num2 = num2;
    }

    public void setOtDate(String otDate) {
        this.otDate = otDate;
    }

    public void setOtId(String otId) {
        this.otId = otId;
    }

    public void setOtLong(String otLong) {
        this.otLong = otLong;
    }

    public void setStaffId(String staffId) {
        this.staffId = staffId;
    }

    public void setStaffName(String staffName) {
        this.staffName = staffName;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setWorkOvertimeType(String workOvertimeType) {
        this.workOvertimeType = workOvertimeType;
    }
}
