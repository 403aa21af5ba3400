/*
 * A single dated entry within a leave record: a leave type, a start and end time, a day count, a
 * few linked ids, extension fields and a note, all held as text. The only constructor fills the
 * four core values. Getters default null to "", but getDateListString joins the raw fields
 * instead.
 */
package com.dorlevik.mobilefieldwork.ui.work.workflow.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

/**
 * Description:日期记录
 */
public class WFLeaveDateListBean implements RsJsonTag {
    private String startTime;// 开始时间
    private String endTime;// 结束时间
    private String leaveType;// 假别
    private String leaveId;// 请假记录外键
    private String leaveDays;// 请假天数 （天）
    private String leaveDateId;// 日期记录外键
    private String txHours;//调休对应小时数
    private String num1;// 数字扩展字段
    private String char1;// 查询扩展字段
    private String num2;// 数字扩展字段
    private String char2;// 查询扩展字段
    private String note;// 备注

    /**
     * Because this constructor is declared, Java generates no no-argument one. Every other field
     * starts null, and its getter reads as "" until a setter fills it.
     */
    public WFLeaveDateListBean(String leaveType, String startTime, String
            endTime, String leaveDays) {
        this.leaveType = leaveType;
        this.startTime = startTime;
        this.endTime = endTime;
        this.leaveDays = leaveDays;
    }

    /**
     * Like every other getter in this class, turns a null field into "" while leaving the field
     * itself null.
     */
    public String getChar1() {
        return char1 == null ? "" : char1;
    }

    public String getChar2() {
        return char2 == null ? "" : char2;
    }

    /**
     * Joins the raw fields with commas, bypassing the getters, so a null field becomes the text
     * "null". For example, leaveType "x" with startTime, endTime and leaveDays all null gives
     * "x,null,null,null". The order is type, start, end, days, which differs from the
     * constructor's argument order only in that type comes first in both.
     */
    public String getDateListString() {
        return leaveType + "," + startTime + "," + endTime + "," + leaveDays;
    }

    public String getEndTime() {
        return endTime == null ? "" : endTime;
    }

    public String getLeaveDateId() {
        return leaveDateId == null ? "" : leaveDateId;
    }

    public String getLeaveDays() {
        return leaveDays == null ? "" : leaveDays;
    }

    public String getLeaveId() {
        return leaveId == null ? "" : leaveId;
    }

    public String getLeaveType() {
        return leaveType == null ? "" : leaveType;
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

    public String getStartTime() {
        return startTime == null ? "" : startTime;
    }

    public String getTxHours() {
        return txHours == null ? "" : txHours;
    }

    /**
     * Setters store the value as given, null included; none of them checks or trims its input.
     */
    public void setChar1(String char1) {
        this.char1 = char1;
    }

    public void setChar2(String char2) {
        this.char2 = char2;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setLeaveDateId(String leaveDateId) {
        this.leaveDateId = leaveDateId;
    }

    public void setLeaveDays(String leaveDays) {
        this.leaveDays = leaveDays;
    }

    public void setLeaveId(String leaveId) {
        this.leaveId = leaveId;
    }

    public void setLeaveType(String leaveType) {
        this.leaveType = leaveType;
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

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTxHours(String txHours) {
        this.txHours = txHours;
    }
}
