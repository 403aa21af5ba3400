/*
 * A leave-cancellation record held as text fields plus a list of WFLeaveDateListBean entries.
 * Every String getter turns a null field into "", while the fields themselves can stay null. The
 * list getter returns whatever list was stored, null included. toMap and toString are two separate
 * flattened views: toMap reads the raw fields, so unset values map to null. toString reads through
 * the getters, so unset values print as empty text.
 */
package com.dorlevik.mobilefieldwork.ui.work.workflow.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.GsonUtils;

/**
 * Description:销假详情
 */
public class WFLeaveCancelListBean implements RsJsonTag {
    private String recordId;// 销假记录
    private String recordTime;// 申请日期
    private String startDate;// 申请开始时间
    private String endDate;// 申请结束时间
    private String recordPersonName;// 申请人
    /**
     * Kept apart from recordPersonName; toMap and toString emit both under their own keys, and
     * nothing in this class copies one into the other.
     */
    private String applyStaffName;// 申请人(各状态下)
    private String applyStaffId;// 申请人id
    private String applyStaffDeptName;// 申请人单位
    private String applyStaffPhoto;// 申请人头像
    private String applyTime;// 最近申请日期
    private String status;// 申请状态
    private String leaveTitle;// 请假标题
    private String leaveId;// 请假记录外键
    private String orgId;// 所属机构id
    private String totalDays;// 申请时长（天）
    private String leaveResult;// 请假结果
    /**
     * Holds the same list object passed to setKqLeaveDateList. It may stay null, and unlike the
     * String fields it is not defaulted by its getter.
     */
    private List<WFLeaveDateListBean> kqLeaveDateList;
    //Description:销假从表（实际休假日期）

    public String getApplyStaffDeptName() {
        // Every String getter here uses this pattern: a null field reads as "", so a value that
        // was never set reaches callers as empty text while the field itself remains null.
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

    public String getEndDate() {
        return endDate == null ? "" : endDate;
    }

    /**
     * Returns the stored reference unchanged, so callers must handle null and any change they make
     * to the list changes this bean's list too.
     */
    public List<WFLeaveDateListBean> getKqLeaveDateList() {
        return kqLeaveDateList;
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

    public String getRecordTime() {
        return recordTime == null ? "" : recordTime;
    }

    public String getStartDate() {
        return startDate == null ? "" : startDate;
    }

    public String getStatus() {
        return status == null ? "" : status;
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

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    /**
     * Plain assignment with no copy: the bean and the caller share one list afterwards.
     */
    public void setKqLeaveDateList(List<WFLeaveDateListBean> kqLeaveDateList) {
        this.kqLeaveDateList = kqLeaveDateList;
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

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTotalDays(String totalDays) {
        this.totalDays = totalDays;
    }

    /**
     * Reads the fields directly rather than through the getters, so an unset field appears as a
     * key with a null value, which HashMap accepts. For example, a bean with only recordId "r1"
     * gives recordId mapped to "r1" and the other sixteen keys mapped to null. HashMap iteration
     * does not follow the order of the puts below.
     */
    public Map<String, String> toMap() {
        Map<String, String> map = new HashMap<>();
        map.put("recordId", recordId);
        map.put("startDate", startDate);
        map.put("recordPersonName", recordPersonName);
        map.put("applyStaffName", applyStaffName);
        map.put("totalDays", totalDays);
        map.put("status", status);
        map.put("applyStaffId", applyStaffId);
        map.put("applyTime", applyTime);
        map.put("endDate", endDate);
        map.put("recordTime", recordTime);
        map.put("leaveTitle", leaveTitle);
        map.put("leaveId", leaveId);
        map.put("orgId", orgId);
        map.put("leaveResult", leaveResult);
        map.put("applyStaffDeptName", applyStaffDeptName);
        map.put("applyStaffPhoto", applyStaffPhoto);
        // The list goes in through its own toString(), not the GsonUtils JSON text that toString()
        // below produces. A null list maps to null rather than throwing.
        map.put("kqLeaveDateList", kqLeaveDateList == null ? null : kqLeaveDateList.toString());
        return map;
    }

    @Override
    public String toString() {
        // Uses the getters, so unset fields print as empty text between their quotes. With only
        // recordId "r1" set, the result begins `
        // {"recordId":"r1","startDate":"","recordPersonName":""`, including the leading space.
        // Keys follow the same order as toMap.
        StringBuffer sb = new StringBuffer();
        sb.append(" {\"recordId\":\"").append(getRecordId());
        sb.append("\",\"startDate\":\"").append(getStartDate());
        sb.append("\",\"recordPersonName\":\"").append(getRecordPersonName());
        sb.append("\",\"applyStaffName\":\"").append(getApplyStaffName());
        sb.append("\",\"totalDays\":\"").append(getTotalDays());
        sb.append("\",\"status\":\"").append(getStatus());
        sb.append("\",\"applyStaffId\":\"").append(getApplyStaffId());
        sb.append("\",\"applyTime\":\"").append(getApplyTime());
        sb.append("\",\"endDate\":\"").append(getEndDate());
        sb.append("\",\"recordTime\":\"").append(getRecordTime());
        sb.append("\",\"leaveTitle\":\"").append(getLeaveTitle());
        sb.append("\",\"leaveId\":\"").append(getLeaveId());
        sb.append("\",\"orgId\":\"").append(getOrgId());
        sb.append("\",\"leaveResult\":\"").append(getLeaveResult());
        sb.append("\",\"applyStaffDeptName\":\"").append(getApplyStaffDeptName());
        sb.append("\",\"applyStaffPhoto\":\"").append(getApplyStaffPhoto());
        // Only the list is converted with GsonUtils.toJson; every other value is appended as
        // plain text.
        sb.append("\",\"kqLeaveDateList\":\"").append(GsonUtils
                .toJson(getKqLeaveDateList()));
        // Closes the last value's quote and the brace; each append above opens a value's quote and
        // leaves it for the next append to close.
        sb.append("\"}");
        return sb.toString();
    }
}
