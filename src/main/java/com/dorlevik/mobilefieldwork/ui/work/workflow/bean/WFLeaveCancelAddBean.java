/*
 * Holds fifteen string fields with getters and setters and nothing else. Each getter turns null
 * into an empty string, and each setter stores its argument as given. toString prints the raw
 * fields in declaration order, so an unset field appears there as null.
 */
package com.dorlevik.mobilefieldwork.ui.work.workflow.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

/**
 * <p>
 * 功能描述：请假销假申请
 */

public class WFLeaveCancelAddBean implements RsJsonTag {

    /**
     * Spelled Deptname with a lowercase n, while WFLeaveCancelDetailBean uses applyStaffDeptName;
     * code that copies values between the two by name has to handle this field separately.
     */
    private String applyStaffDeptname;
    private String applyStaffId;
    private String applyStaffName;
    private String char1;
    private String char2;
    /**
     * clearId and leaveId are independent strings here; nothing in this class checks that either
     * is filled or relates one to the other.
     */
    private String clearId;
    private String clearReason;
    private String clearStatus;
    private String leaveId;
    private String orgId;
    private String recordId;
    private String recordPersonName;
    /**
     * Kept as text, so any arithmetic needs the caller to parse it and handle a value that is
     * empty or not a number; an unset value reads as an empty string.
     */
    private String totalDays;
    /**
     * userIds and userNames are single strings; this class neither splits them nor keeps the two
     * in step, so updating one leaves the other as it was.
     */
    private String userIds;
    private String userNames;

    public String getApplyStaffDeptname() {
        // Pattern shared by every getter here: null becomes an empty string, so callers need no
        // null check but cannot tell unset from empty.
        return applyStaffDeptname == null ? "" : applyStaffDeptname;
    }

    public String getApplyStaffId() {
        return applyStaffId == null ? "" : applyStaffId;
    }

    public String getApplyStaffName() {
        return applyStaffName == null ? "" : applyStaffName;
    }

    public String getChar1() {
        return char1 == null ? "" : char1;
    }

    public String getChar2() {
        return char2 == null ? "" : char2;
    }

    public String getClearId() {
        return clearId == null ? "" : clearId;
    }

    public String getClearReason() {
        return clearReason == null ? "" : clearReason;
    }

    public String getClearStatus() {
        return clearStatus == null ? "" : clearStatus;
    }

    public String getLeaveId() {
        return leaveId == null ? "" : leaveId;
    }

    public String getOrgId() {
        return orgId == null ? "" : orgId;
    }

    public String getRecordId() {
        return recordId == null ? "" : recordId;
    }

    public String getRecordPersonName() {
        return recordPersonName == null ? "" : recordPersonName;
    }

    public String getTotalDays() {
        return totalDays == null ? "" : totalDays;
    }

    public String getUserIds() {
        return userIds == null ? "" : userIds;
    }

    public String getUserNames() {
        return userNames == null ? "" : userNames;
    }

    /**
     * Setters accept null and store it; only reads through a getter hide it.
     */
    public void setApplyStaffDeptname(String applyStaffDeptname) {
        this.applyStaffDeptname = applyStaffDeptname;
    }

    public void setApplyStaffId(String applyStaffId) {
        this.applyStaffId = applyStaffId;
    }

    public void setApplyStaffName(String applyStaffName) {
        this.applyStaffName = applyStaffName;
    }

    public void setChar1(String char1) {
        this.char1 = char1;
    }

    public void setChar2(String char2) {
        this.char2 = char2;
    }

    public void setClearId(String clearId) {
        this.clearId = clearId;
    }

    public void setClearReason(String clearReason) {
        this.clearReason = clearReason;
    }

    public void setClearStatus(String clearStatus) {
        this.clearStatus = clearStatus;
    }

    public void setLeaveId(String leaveId) {
        this.leaveId = leaveId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public void setRecordPersonName(String recordPersonName) {
        this.recordPersonName = recordPersonName;
    }

    public void setTotalDays(String totalDays) {
        this.totalDays = totalDays;
    }

    public void setUserIds(String userIds) {
        this.userIds = userIds;
    }

    public void setUserNames(String userNames) {
        this.userNames = userNames;
    }

    @Override
    public String toString() {
        // Uses the fields, not the getters, so the printed text can differ from what the getters
        // report: an unset totalDays prints as null but reads back as an empty string.
        return "WFLeaveCancelAddBean{" +
                "applyStaffDeptname='" + applyStaffDeptname + '\'' +
                ", applyStaffId='" + applyStaffId + '\'' +
                ", applyStaffName='" + applyStaffName + '\'' +
                ", char1='" + char1 + '\'' +
                ", char2='" + char2 + '\'' +
                ", clearId='" + clearId + '\'' +
                ", clearReason='" + clearReason + '\'' +
                ", clearStatus='" + clearStatus + '\'' +
                ", leaveId='" + leaveId + '\'' +
                ", orgId='" + orgId + '\'' +
                ", recordId='" + recordId + '\'' +
                ", recordPersonName='" + recordPersonName + '\'' +
                ", totalDays='" + totalDays + '\'' +
                ", userIds='" + userIds + '\'' +
                ", userNames='" + userNames + '\'' +
                '}';
    }
}
