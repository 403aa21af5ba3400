/*
 * Holds a complaint record's detail as twenty-one strings plus the ycData list of
 * WFKqComplaintBean elements. toMap flattens the fields into a new string map using the raw values
 * and the list's own toString. toString builds quoted key/value text through the getters and hands
 * the list to GsonUtils.toJson. The string getters never return null, but getYcData returns the
 * stored list reference itself, which may be null, and changes made through that reference alter
 * the bean's list.
 */
package com.dorlevik.mobilefieldwork.ui.work.workflow.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.GsonUtils;

/**
 * 功能描述：可用于考勤申诉详情
 */
public class WorkFlowKqComplaintDetailBean implements RsJsonTag {
    /**
     * String fields start as null until their setter runs; the string getters below hide that null
     * behind an empty string.
     */
    private String recordPersonName;
    private String operatTime;
    private String status;
    private String applyStaffId;
    private String userPhoto;
    private String complaintText;
    private String complaintId;
    private String applyStaffCardid;
    private String recordTime;
    /**
     * The only non-string field: it is stored and returned by reference, with no copy in the
     * setter or the getter, and stays null until setYcData runs.
     */
    private ArrayList<WFKqComplaintBean> ycData;
    private String operator;
    private String inUse;
    private String title;
    private String recordPerson;
    private String belongUnitStruName;
    private String userIds;
    private String char1;
    private String userNames;
    private String belongUnitStruId;
    private String applyStaff;
    private String char2;
    private String applyStaffDeptName;

    /**
     * Like every string getter here, substitutes an empty string for null, so toString prints an
     * empty value rather than the word null.
     */
    public String getApplyStaff() {
        return applyStaff == null ? "" : applyStaff;
    }

    public String getApplyStaffCardid() {
        return applyStaffCardid == null ? "" : applyStaffCardid;
    }

    public String getApplyStaffDeptName() {
        return applyStaffDeptName == null ? "" : applyStaffDeptName;
    }

    public String getApplyStaffId() {
        return applyStaffId == null ? "" : applyStaffId;
    }

    public String getBelongUnitStruId() {
        return belongUnitStruId == null ? "" : belongUnitStruId;
    }

    public String getBelongUnitStruName() {
        return belongUnitStruName == null ? "" : belongUnitStruName;
    }

    public String getChar1() {
        return char1 == null ? "" : char1;
    }

    public String getChar2() {
        return char2 == null ? "" : char2;
    }

    public String getComplaintId() {
        return complaintId == null ? "" : complaintId;
    }

    public String getComplaintText() {
        return complaintText == null ? "" : complaintText;
    }

    public String getInUse() {
        return inUse == null ? "" : inUse;
    }

    public String getOperatTime() {
        return operatTime == null ? "" : operatTime;
    }

    public String getOperator() {
        return operator == null ? "" : operator;
    }

    public String getRecordPerson() {
        return recordPerson == null ? "" : recordPerson;
    }

    public String getRecordPersonName() {
        return recordPersonName == null ? "" : recordPersonName;
    }

    public String getRecordTime() {
        return recordTime == null ? "" : recordTime;
    }

    public String getStatus() {
        return status == null ? "" : status;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getUserIds() {
        return userIds == null ? "" : userIds;
    }

    public String getUserNames() {
        return userNames == null ? "" : userNames;
    }

    public String getUserPhoto() {
        return userPhoto == null ? "" : userPhoto;
    }

    /**
     * Unlike the string getters, gives no empty default: an unset list comes back as null, so a
     * loop over the result must check for null first.
     */
    public ArrayList<WFKqComplaintBean> getYcData() {
        return ycData;
    }

    /**
     * Setters do no checks: null, empty or blank text is stored as given and only masked later by
     * the getter.
     */
    public void setApplyStaff(String applyStaff) {
        this.applyStaff = applyStaff;
    }

    public void setApplyStaffCardid(String applyStaffCardid) {
        this.applyStaffCardid = applyStaffCardid;
    }

    public void setApplyStaffId(String applyStaffId) {
        this.applyStaffId = applyStaffId;
    }

    public void setBelongUnitStruId(String belongUnitStruId) {
        this.belongUnitStruId = belongUnitStruId;
    }

    public void setBelongUnitStruName(String belongUnitStruName) {
        this.belongUnitStruName = belongUnitStruName;
    }

    public void setChar1(String char1) {
        this.char1 = char1;
    }

    public void setChar2(String char2) {
        this.char2 = char2;
    }

    public void setComplaintId(String complaintId) {
        this.complaintId = complaintId;
    }

    public void setComplaintText(String complaintText) {
        this.complaintText = complaintText;
    }

    public void setInUse(String inUse) {
        this.inUse = inUse;
    }

    public void setOperatTime(String operatTime) {
        this.operatTime = operatTime;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setRecordPerson(String recordPerson) {
        this.recordPerson = recordPerson;
    }

    public void setRecordPersonName(String recordPersonName) {
        this.recordPersonName = recordPersonName;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserIds(String userIds) {
        this.userIds = userIds;
    }

    public void setUserNames(String userNames) {
        this.userNames = userNames;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    /**
     * Keeps the caller's list object, so adding to that list afterwards also changes what
     * getYcData, toMap and toString see.
     */
    public void setYcData(ArrayList<WFKqComplaintBean> ycData) {
        this.ycData = ycData;
    }

    /**
     * Builds a fresh HashMap on each call from the raw fields, so unset strings map to null rather
     * than to an empty string. HashMap keeps no insertion order, so the order of the puts carries
     * no meaning.
     */
    public Map<String, String> toMap() {
        Map<String, String> map = new HashMap<>();
        map.put("recordPersonName", recordPersonName);
        map.put("operatTime", operatTime);
        map.put("status", status);
        map.put("applyStaffId", applyStaffId);
        map.put("userPhoto", userPhoto);
        map.put("complaintText", complaintText);
        map.put("complaintId", complaintId);
        map.put("applyStaffCardid", applyStaffCardid);
        map.put("recordTime", recordTime);
        // ArrayList.toString puts each element's own toString between brackets, separated by a
        // comma and a space: an empty list gives "[]", two elements give "[a, b]". A null list is
        // stored as a null value, not as the text null.
        map.put("ycData", ycData == null ? null : ycData.toString());
        map.put("operator", operator);
        map.put("title", title);
        map.put("inUse", inUse);
        map.put("recordPerson", recordPerson);
        map.put("belongUnitStruName", belongUnitStruName);
        map.put("userIds", userIds);
        map.put("char1", char1);
        map.put("userNames", userNames);
        map.put("belongUnitStruId", belongUnitStruId);
        map.put("applyStaff", applyStaff);
        map.put("char2", char2);
        return map;
    }

    @Override
    public String toString() {
        // Reads the string values through the getters, so unset ones print as empty. The list goes
        // through GsonUtils.toJson and, like every other value, is placed between quotes.
        StringBuffer sb = new StringBuffer();
        // Each append closes the previous value's quote and then opens the next key; the output
        // starts with a space before the brace, and a new field has to copy this pattern between
        // two existing lines.
        sb.append(" {\"recordPersonName\":\"").append(getRecordPersonName());
        sb.append("\",\"operatTime\":\"").append(getOperatTime());
        sb.append("\",\"status\":\"").append(getStatus());
        sb.append("\",\"applyStaffId\":\"").append(getApplyStaffId());
        sb.append("\",\"userPhoto\":\"").append(getUserPhoto());
        sb.append("\",\"complaintText\":\"").append(getComplaintText());
        sb.append("\",\"complaintId\":\"").append(getComplaintId());
        sb.append("\",\"applyStaffCardid\":\"").append(getApplyStaffCardid());
        sb.append("\",\"recordTime\":\"").append(getRecordTime());
        // getYcData() can return null here. Whatever the setter last stored is handed to GsonUtils.toJson as
        // is.
        sb.append("\",\"ycData\":\"").append(GsonUtils.toJson(getYcData()));
        sb.append("\",\"operator\":\"").append(getOperator());
        sb.append("\",\"title\":\"").append(getTitle());
        sb.append("\",\"inUse\":\"").append(getInUse());
        sb.append("\",\"recordPerson\":\"").append(getRecordPerson());
        sb.append("\",\"belongUnitStruName\":\"").append(getBelongUnitStruName());
        sb.append("\",\"userIds\":\"").append(getUserIds());
        sb.append("\",\"char1\":\"").append(getChar1());
        sb.append("\",\"userNames\":\"").append(getUserNames());
        sb.append("\",\"belongUnitStruId\":\"").append(getBelongUnitStruId());
        sb.append("\",\"applyStaff\":\"").append(getApplyStaff());
        sb.append("\",\"char2\":\"").append(getChar2());
        // Closes the last value's quote and the object; without this step the final value would
        // stay open.
        sb.append("\"}");
        return sb.toString();
    }
}
