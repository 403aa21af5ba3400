/*
 * Holds sixteen string fields of a leave application, each written through its setter and read
 * back through a getter that replaces null with an empty string. toMap and toString each list all
 * sixteen fields. toMap copies the raw values into a new HashMap keyed by field name and keeps
 * nulls, while toString builds quoted key/value text from the getters, so the two views differ on
 * unset fields. Every value, including totalDays, is kept as text, and nothing here parses or
 * validates it.
 */
package com.dorlevik.mobilefieldwork.ui.work.workflow.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能描述：用于存放请假流程的所有字段及字段值
 */
public class WorkFlowLeaveAddBean implements RsJsonTag {
    /**
     * All sixteen fields start as null until their setter runs; each has one getter and one setter
     * and appears once in toMap and once in toString.
     */
    private String applyStaffDeptName;
    private String applyStaffId;
    private String applyStaffName;
    private String applyTime;
    private String char1;
    private String char2;
    private String char3;
    private String leaveId;
    private String leaveResult;
    private String leaveTitle;
    private String orgId;
    private String recordId;
    private String recordPersonName;
    private String status;
    /**
     * Kept as text: no parsing or range check happens here, so a value such as "1.5" or "abc" is
     * stored and returned unchanged.
     */
    private String totalDays;
    private String userPhoto;

    /**
     * Like every getter here, substitutes an empty string for null, so callers and toString never
     * see null.
     */
    public String getApplyStaffDeptName() {
        return applyStaffDeptName == null ? "" : applyStaffDeptName;
    }

    public String getApplyStaffId() {
        return applyStaffId == null ? "" : applyStaffId;
    }

    public String getApplyStaffName() {
        return applyStaffName == null ? "" : applyStaffName;
    }

    public String getApplyTime() {
        return applyTime == null ? "" : applyTime;
    }

    public String getChar1() {
        return char1 == null ? "" : char1;
    }

    public String getChar2() {
        return char2 == null ? "" : char2;
    }

    public String getChar3() {
        return char3 == null ? "" : char3;
    }

    public String getLeaveId() {
        return leaveId == null ? "" : leaveId;
    }

    public String getLeaveResult() {
        return leaveResult == null ? "" : leaveResult;
    }

    public String getLeaveTitle() {
        return leaveTitle == null ? "" : leaveTitle;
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

    public String getStatus() {
        return status == null ? "" : status;
    }

    public String getTotalDays() {
        return totalDays == null ? "" : totalDays;
    }

    public String getUserPhoto() {
        return userPhoto == null ? "" : userPhoto;
    }

    /**
     * Setters do no checks: null, empty or blank text is stored as given and only masked later by
     * the getter.
     */
    public void setApplyStaffDeptName(String applyStaffDeptName) {
        this.applyStaffDeptName = applyStaffDeptName;
    }

    public void setApplyStaffId(String applyStaffId) {
        this.applyStaffId = applyStaffId;
    }

    public void setApplyStaffName(String applyStaffName) {
        this.applyStaffName = applyStaffName;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public void setChar1(String char1) {
        this.char1 = char1;
    }

    public void setChar2(String char2) {
        this.char2 = char2;
    }

    public void setChar3(String char3) {
        this.char3 = char3;
    }

    public void setLeaveId(String leaveId) {
        this.leaveId = leaveId;
    }

    public void setLeaveResult(String leaveResult) {
        this.leaveResult = leaveResult;
    }

    public void setLeaveTitle(String leaveTitle) {
        this.leaveTitle = leaveTitle;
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

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTotalDays(String totalDays) {
        this.totalDays = totalDays;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    /**
     * Builds a fresh HashMap on each call from the raw fields: with only leaveId set to "7", the
     * map still holds sixteen entries, with leaveId mapped to "7" and the other fifteen mapped to
     * null. Changes to the returned map do not reach the bean.
     */
    public Map<String, String> toMap() {
        Map<String, String> map = new HashMap<>();
        map.put("applyStaffDeptName", applyStaffDeptName);
        map.put("applyStaffId", applyStaffId);
        map.put("applyStaffName", applyStaffName);
        map.put("applyTime", applyTime);
        map.put("char1", char1);
        map.put("char2", char2);
        map.put("char3", char3);
        map.put("leaveId", leaveId);
        map.put("leaveResult", leaveResult);
        map.put("leaveTitle", leaveTitle);
        map.put("orgId", orgId);
        map.put("recordId", recordId);
        map.put("recordPersonName", recordPersonName);
        map.put("status", status);
        map.put("totalDays", totalDays);
        map.put("userPhoto", userPhoto);
        return map;
    }

    @Override
    public String toString() {
        // Each append closes the previous value's quote and then opens the next key, so a new
        // field has to copy this pattern between two existing lines for the text to stay balanced.
        StringBuffer sb = new StringBuffer();
        // The output starts with a space before the brace; with every field unset it reads
        // {"applyStaffDeptName":"","applyStaffId":"", and so on, up to "userPhoto":""}.
        sb.append(" {\"applyStaffDeptName\":\"").append(getApplyStaffDeptName());
        sb.append("\",\"applyStaffId\":\"").append(getApplyStaffId());
        sb.append("\",\"applyStaffName\":\"").append(getApplyStaffName());
        sb.append("\",\"applyTime\":\"").append(getApplyTime());
        sb.append("\",\"char1\":\"").append(getChar1());
        sb.append("\",\"char2\":\"").append(getChar2());
        sb.append("\",\"char3\":\"").append(getChar3());
        sb.append("\",\"leaveId\":\"").append(getLeaveId());
        sb.append("\",\"leaveResult\":\"").append(getLeaveResult());
        sb.append("\",\"leaveTitle\":\"").append(getLeaveTitle());
        sb.append("\",\"orgId\":\"").append(getOrgId());
        sb.append("\",\"recordId\":\"").append(getRecordId());
        sb.append("\",\"recordPersonName\":\"").append(getRecordPersonName());
        sb.append("\",\"status\":\"").append(getStatus());
        sb.append("\",\"totalDays\":\"").append(getTotalDays());
        sb.append("\",\"userPhoto\":\"").append(getUserPhoto());
        // Closes the last value's quote and the object; without this step the final value would
        // stay open.
        sb.append("\"}");
        return sb.toString();
    }
}
