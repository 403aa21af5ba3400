/*
 * Holds eighteen string properties of a complaint record and offers two flat views of them. toMap
 * copies each raw field into a new HashMap keyed by the field name, so unset fields appear as keys
 * with null values. toString goes through the getters instead and renders the same eighteen fields
 * as quoted key/value text, in which unset fields become empty strings. Setters store their
 * argument unchanged, and neither view caches anything, so each call reflects the current field
 * values.
 */
package com.dorlevik.mobilefieldwork.ui.work.workflow.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

import java.util.HashMap;
import java.util.Map;

/**
 * 考勤申诉所需字段 output 信息接收bean
 */
public class WorkFlowKqComplaintAddOutputBean implements RsJsonTag {
   /**
    * Each of the eighteen fields has one getter and one setter and is listed once in toMap and
    * once in toString, so a new field has to be added in all four places to keep them in step.
    */
   private String char2;
   private String userPhoto;
   private String applyStaffCardid;
   private String applyStaffId;
   private String complaintId;
   private String recordPersonName;
   private String recordPerson;
   private String title;
   private String complaintText;
   private String applyStaff;
   private String belongUnitStruName;
   private String userIds;
   private String status;
   private String char1;
   private String userNames;
   private String belongUnitStruId;
   private String operator;
   private String inUse;

    /**
     * Like every getter here, substitutes an empty string for null, which is why toString never
     * prints the word null.
     */
    public String getApplyStaff() {
        return applyStaff == null ?"" :applyStaff;
    }

    public String getApplyStaffCardid() {
        return applyStaffCardid == null ?"" :applyStaffCardid;
    }

    public String getApplyStaffId() {
        return applyStaffId == null ?"" :applyStaffId;
    }

    public String getBelongUnitStruId() {
        return belongUnitStruId == null ?"" :belongUnitStruId;
    }

    public String getBelongUnitStruName() {
        return belongUnitStruName == null ?"" :belongUnitStruName;
    }

    public String getChar1() {
        return char1 == null ?"" :char1;
    }

    public String getChar2() {
        return char2 == null ?"" :char2;
    }

    public String getComplaintId() {
        return complaintId == null ?"" :complaintId;
    }

    public String getComplaintText() {
        return complaintText == null ?"" :complaintText;
    }

    public String getInUse() {
        return inUse == null ?"" :inUse;
    }

    public String getOperator() {
        return operator == null ?"" :operator;
    }

    public String getRecordPerson() {
        return recordPerson == null ?"" :recordPerson;
    }

    public String getRecordPersonName() {
        return recordPersonName == null ?"" :recordPersonName;
    }

    public String getStatus() {
        return status == null ?"" :status;
    }

    public String getTitle() {
        return title == null ?"" :title;
    }

    public String getUserIds() {
        return userIds == null ?"" :userIds;
    }

    public String getUserNames() {
        return userNames == null ?"" :userNames;
    }

    public String getUserPhoto() {
        return userPhoto == null ?"" :userPhoto;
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

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setRecordPerson(String recordPerson) {
        this.recordPerson = recordPerson;
    }

    public void setRecordPersonName(String recordPersonName) {
        this.recordPersonName = recordPersonName;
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
     * Builds a fresh HashMap on each call, so changes to the returned map do not reach the bean.
     * Raw fields are used rather than getters, so a bean with only title set yields eighteen
     * entries, seventeen of them null; a caller that cannot take null values must filter them out.
     * HashMap keeps no insertion order, so the order of the puts carries no meaning.
     */
    public Map<String, String> toMap() {
        Map<String, String> map = new HashMap<>();
        map.put("applyStaff", applyStaff);
        map.put("applyStaffCardid", applyStaffCardid);
        map.put("applyStaffId", applyStaffId);
        map.put("belongUnitStruId", belongUnitStruId);
        map.put("belongUnitStruName", belongUnitStruName);
        map.put("char1", char1);
        map.put("char2", char2);
        map.put("complaintId", complaintId);
        map.put("complaintText", complaintText);
        map.put("inUse", inUse);
        map.put("operator", operator);
        map.put("recordPerson", recordPerson);
        map.put("recordPersonName", recordPersonName);
        map.put("status", status);
        map.put("title", title);
        map.put("userIds", userIds);
        map.put("userNames", userNames);
        map.put("userPhoto", userPhoto);
        return map;
    }

    @Override
    public String toString() {
        // Each append closes the previous value's quote and then opens the next key, so the text
        // only comes out balanced when the first append opens the brace and the last one closes
        // the quote and the brace; a new field has to copy that pattern between two existing
        // lines.
        StringBuffer sb = new StringBuffer();
        // The output starts with a space before the brace. With every field unset the result is
        // {"applyStaff":"","applyStaffCardid":"", and so on, up to "userPhoto":""}.
        sb.append(" {\"applyStaff\":\"").append(getApplyStaff());
        sb.append("\",\"applyStaffCardid\":\"").append(getApplyStaffCardid());
        sb.append("\",\"applyStaffId\":\"").append(getApplyStaffId());
        sb.append("\",\"belongUnitStruId\":\"").append(getBelongUnitStruId());
        sb.append("\",\"belongUnitStruName\":\"").append(getBelongUnitStruName());
        sb.append("\",\"char1\":\"").append(getChar1());
        sb.append("\",\"char2\":\"").append(getChar2());
        sb.append("\",\"complaintId\":\"").append(getComplaintId());
        sb.append("\",\"complaintText\":\"").append(getComplaintText());
        sb.append("\",\"inUse\":\"").append(getInUse());
        sb.append("\",\"operator\":\"").append(getOperator());
        sb.append("\",\"recordPerson\":\"").append(getRecordPerson());
        sb.append("\",\"recordPersonName\":\"").append(getRecordPersonName());
        sb.append("\",\"status\":\"").append(getStatus());
        sb.append("\",\"title\":\"").append(getTitle());
        sb.append("\",\"userIds\":\"").append(getUserIds());
        sb.append("\",\"userNames\":\"").append(getUserNames());
        sb.append("\",\"userPhoto\":\"").append(getUserPhoto());
        // Closes the last value's quote and the object; without this step the final value would
        // stay open.
        sb.append("\"}");
        return sb.toString();
    }
}
