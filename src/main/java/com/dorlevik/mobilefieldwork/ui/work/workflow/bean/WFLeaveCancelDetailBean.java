/*
 * Holds one detail record: ten string fields and two lists of WFLeaveDateListBean, with getters,
 * setters and two flattening methods. String getters turn null into an empty string, while the
 * list getters hand back the stored reference, which can be null. toMap and toString cover only
 * the ten strings. toMap keeps nulls as stored, while toString goes through the getters and writes
 * them as empty strings.
 */
package com.dorlevik.mobilefieldwork.ui.work.workflow.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * 功能描述：销假详情
 */

public class WFLeaveCancelDetailBean implements RsJsonTag {

    private String applyTime;// 销假时间
    private String applyStaffDeptName;
    private String applyStaffId;
    private String applyStaffName;
    private String applyStaffPhoto;
    private String clearId;
    private String endTime;
    /**
     * Both lists are held by reference: the getter returns and the setter stores the same List
     * object, so changes made through either side show in this bean.
     */
    private List<WFLeaveDateListBean> kqLeaveClearDateList;
    private List<WFLeaveDateListBean> kqLeaveDateList;
    private String leaveId;
    private String startTime;
    private String totalDays;

    public String getApplyStaffDeptName() {
        return applyStaffDeptName == null ? "" : applyStaffDeptName;
    }

    public String getApplyStaffId() {
        return applyStaffId == null ? "" : applyStaffId;
    }

    public String getApplyStaffName() {
        return applyStaffName == null ? "" : applyStaffName;
    }

    public String getApplyStaffPhoto() {
        return applyStaffPhoto == null ? "" : applyStaffPhoto;
    }

    public String getApplyTime() {
        return applyTime == null ? "" : applyTime;
    }

    public String getClearId() {
        return clearId == null ? "" : clearId;
    }

    public String getEndTime() {
        return endTime == null ? "" : endTime;
    }

    public List<WFLeaveDateListBean> getKqLeaveClearDateList() {
        // Returns the field unchanged, so it is null until a list is set, and callers need a null
        // check before iterating.
        return kqLeaveClearDateList;
    }

    public List<WFLeaveDateListBean> getKqLeaveDateList() {
        return kqLeaveDateList;
    }

    public String getLeaveId() {
        return leaveId == null ? "" : leaveId;
    }

    public String getStartTime() {
        return startTime == null ? "" : startTime;
    }

    public String getTotalDays() {
        return totalDays == null ? "" : totalDays;
    }

    public void setApplyStaffDeptName(String applyStaffDeptName) {
        this.applyStaffDeptName = applyStaffDeptName;
    }

    public void setApplyStaffId(String applyStaffId) {
        this.applyStaffId = applyStaffId;
    }

    public void setApplyStaffName(String applyStaffName) {
        this.applyStaffName = applyStaffName;
    }

    public void setApplyStaffPhoto(String applyStaffPhoto) {
        this.applyStaffPhoto = applyStaffPhoto;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public void setClearId(String clearId) {
        this.clearId = clearId;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setKqLeaveClearDateList(List<WFLeaveDateListBean> kqLeaveClearDateList) {
        this.kqLeaveClearDateList = kqLeaveClearDateList;
    }

    public void setKqLeaveDateList(List<WFLeaveDateListBean> kqLeaveDateList) {
        this.kqLeaveDateList = kqLeaveDateList;
    }

    public void setLeaveId(String leaveId) {
        this.leaveId = leaveId;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTotalDays(String totalDays) {
        this.totalDays = totalDays;
    }

    public Map<String,String> toMap() {

        // A new map is built on each call, so a caller may change it without touching this bean's
        // fields.
        Map<String, String> map = new HashMap<>();
        // Reads fields, not getters: an unset field is stored as a null value, which HashMap
        // allows, so get returns null for it just as for a key that is absent.
        map.put("startTime",startTime);
        map.put("applyStaffName",applyStaffName);
        map.put("totalDays",totalDays);
        map.put("applyStaffId",applyStaffId);
        map.put("applyTime",applyTime);
        map.put("endTime",endTime);
        map.put("applyStaffDeptName",applyStaffDeptName);
        map.put("clearId",clearId);
        map.put("applyStaffPhoto",applyStaffPhoto);
        map.put("leaveId",leaveId);
        return map ;

    }

    @Override
    public String toString() {

        // Builds JSON-shaped text by hand; each append starts with the closing quote of the
        // previous value, and the last one closes both the quote and the brace.
        StringBuffer buffer = new StringBuffer();
        // Example: with only startTime set to a, the result is
        // {"startTime":"a","applyStaffName":"",...,"leaveId":""} preceded by a space, since every
        // unset value comes from a getter as an empty string.
        buffer.append(" {\"startTime\":\"").append(getStartTime());
        buffer.append("\",\"applyStaffName\":\"").append(getApplyStaffName());
        buffer.append("\",\"totalDays\":\"").append(getTotalDays());
        buffer.append("\",\"applyStaffId\":\"").append(getApplyStaffId());
        buffer.append("\",\"applyTime\":\"").append(getApplyTime());
        buffer.append("\",\"endTime\":\"").append(getEndTime());
        buffer.append("\",\"applyStaffDeptName\":\"").append(getApplyStaffDeptName());
        buffer.append("\",\"clearId\":\"").append(getClearId());
        buffer.append("\",\"applyStaffPhoto\":\"").append(getApplyStaffPhoto());
        buffer.append("\",\"leaveId\":\"").append(getLeaveId());
        buffer.append("\"}");

        return buffer.toString();
    }
}
