/*
 * Holds the fields of an overtime application as nullable Strings. Callers fill them one by one
 * through setters and read them back through getters that turn null into an empty string. toMap
 * copies every field except otId into a new HashMap under keys equal to the field names, and keeps
 * nulls as null values. toString builds JSON-like text through the getters and does include otId.
 * Nothing here checks or converts values, so dates, times and the overtime length stay as whatever
 * text the caller set. The two outputs therefore differ both on unset fields and on otId.
 */
package com.dorlevik.mobilefieldwork.ui.work.workflow.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

import java.util.HashMap;
import java.util.Map;

/**
 * 加班-添加bean
 *
 */
public class WorkFlowOvertimeAddBean implements RsJsonTag {
    /**
     * Every field starts as null, and no constructor or setter fills a default, so a field stays
     * null until its setter is called.
     */
    private String userId; // 登录工作号
    private String handlerPerson; // 当前处理人登录号
    private String handlerPersonName; // 当前处理人姓名
    private String handlePersonDeptName; // 当前处理人部门
    private String title; // 标题
    private String applicant; // 申请人姓名
    private String applicantId; // 申请人登录号
    private String applicantDeptname; // 申请部门
    private String applyTime; // 申请时间
    private String otDate; // 加班申请日期
    /**
     * starttime and endtime are kept as text exactly as set. This class neither parses nor
     * compares them.
     */
    private String starttime;
    private String endtime;
    private String otLong; // 加班时长
    private String shiftid; // 加班班次
    private String recordPerson; // 记录人工作号
    private String status; // 流程状态
    private String recordName; // 记录人姓名
    private String recordTime; // 记录时间
    private String orgId;
    private String chaoSongUserId; // 抄送人工作号
    private String workOvertimeType; // 加班处理方式
    private String chaoSongUserName; // 抄送人姓名
    /**
     * toString still prints this value, under the key otid.
     */
    private String otId; // 加班编码，不参与 toMap

    /**
     * Each getter below maps a null field to an empty string and returns any other value
     * unchanged, so a getter never hands back null. For example, before setApplicant is called,
     * getApplicant returns "", and after setApplicant(null) it returns "" again.
     */
    public String getApplicant() {
        return applicant == null ? "" : applicant;
    }

    public String getApplicantDeptname() {
        return applicantDeptname == null ? "" : applicantDeptname;
    }

    public String getApplicantId() {
        return applicantId == null ? "" : applicantId;
    }

    public String getApplyTime() {
        return applyTime == null ? "" : applyTime;
    }

    public String getChaoSongUserId() {
        return chaoSongUserId == null ? "" : chaoSongUserId;
    }

    public String getChaoSongUserName() {
        return chaoSongUserName == null ? "" : chaoSongUserName;
    }

    public String getEndtime() {
        return endtime == null ? "" : endtime;
    }

    public String getHandlePersonDeptName() {
        return handlePersonDeptName == null ? "" : handlePersonDeptName;
    }

    public String getHandlerPerson() {
        return handlerPerson == null ? "" : handlerPerson;
    }

    public String getHandlerPersonName() {
        return handlerPersonName == null ? "" : handlerPersonName;
    }

    public String getOrgId() {
        return orgId == null ? "" : orgId;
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

    public String getRecordName() {
        return recordName == null ? "" : recordName;
    }

    public String getRecordPerson() {
        return recordPerson == null ? "" : recordPerson;
    }

    public String getRecordTime() {
        return recordTime == null ? "" : recordTime;
    }

    public String getShiftid() {
        return shiftid == null ? "" : shiftid;
    }

    public String getStarttime() {
        return starttime == null ? "" : starttime;
    }

    public String getStatus() {
        return status == null ? "" : status;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getUserId() {
        return userId == null ? "" : userId;
    }

    public String getWorkOvertimeType() {
        return workOvertimeType == null ? "" : workOvertimeType;
    }

    /**
     * Setters store the argument as given, with no trimming or validation, so null, empty or blank
     * text is accepted and kept.
     */
    public void setApplicant(String applicant) {
        this.applicant = applicant;
    }

    public void setApplicantDeptname(String applicantDeptname) {
        this.applicantDeptname = applicantDeptname;
    }

    public void setApplicantId(String applicantId) {
        this.applicantId = applicantId;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public void setChaoSongUserId(String chaoSongUserId) {
        this.chaoSongUserId = chaoSongUserId;
    }

    public void setChaoSongUserName(String chaoSongUserName) {
        this.chaoSongUserName = chaoSongUserName;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public void setHandlePersonDeptName(String handlePersonDeptName) {
        this.handlePersonDeptName = handlePersonDeptName;
    }

    public void setHandlerPerson(String handlerPerson) {
        this.handlerPerson = handlerPerson;
    }

    public void setHandlerPersonName(String handlerPersonName) {
        this.handlerPersonName = handlerPersonName;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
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

    public void setRecordName(String recordName) {
        this.recordName = recordName;
    }

    public void setRecordPerson(String recordPerson) {
        this.recordPerson = recordPerson;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }

    public void setShiftid(String shiftid) {
        this.shiftid = shiftid;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWorkOvertimeType(String workOvertimeType) {
        this.workOvertimeType = workOvertimeType;
    }

    /**
     * Builds a new map on each call, so later changes to the bean do not alter a map already
     * returned. Fields are read directly rather than through the getters, so an unset field still
     * appears as a key but holds a null value. For example, with only title set, the map holds 22
     * keys: title maps to its text and the other 21 map to null. otId is never among the keys.
     */
    public Map<String, String> toMap() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", this.userId);
        map.put("handlerPerson", this.handlerPerson);
        map.put("handlerPersonName", this.handlerPersonName);
        map.put("handlePersonDeptName", this.handlePersonDeptName);
        map.put("title", this.title);
        map.put("applicant", this.applicant);
        map.put("applicantId", this.applicantId);
        map.put("applicantDeptname", this.applicantDeptname);
        map.put("applyTime", this.applyTime);
        map.put("otDate", this.otDate);
        map.put("starttime", this.starttime);
        map.put("endtime", this.endtime);
        map.put("otLong", this.otLong);
        map.put("shiftid", this.shiftid);
        map.put("recordPerson", this.recordPerson);
        map.put("status", this.status);
        map.put("recordName", this.recordName);
        map.put("recordTime", this.recordTime);
        map.put("orgId", this.orgId);
        map.put("chaoSongUserId", this.chaoSongUserId);
        map.put("workOvertimeType", this.workOvertimeType);
        map.put("chaoSongUserName", this.chaoSongUserName);
        return map;
    }

    /**
     * Unlike toMap, the output includes otId and lists the keys in its own order, starting with
     * otid and then userId. A field added to the bean needs a line in both methods.
     */
    @Override
    public String toString() {
        // Reads through the getters, so a null field prints as an empty value.
        StringBuffer buffer = new StringBuffer();
        // The text opens with a space before the brace. This key is spelled otid in lower case, so
        // code reading this text must look for that spelling.
        buffer.append(" {\"otid\":\"").append(this.getOtId());
        buffer.append("\",\"userId\":\"").append(this.getUserId());
        buffer.append("\",\"handlerPerson\":\"").append(this.getHandlerPerson());
        buffer.append("\",\"handlerPersonName\":\"").append(this.getHandlerPersonName());
        buffer.append("\",\"handlePersonDeptName\":\"").append(this.getHandlePersonDeptName());
        buffer.append("\",\"title\":\"").append(this.getTitle());
        buffer.append("\",\"applicant\":\"").append(this.getApplicant());
        buffer.append("\",\"applicantId\":\"").append(this.getApplicantId());
        buffer.append("\",\"applicantDeptname\":\"").append(this.getApplicantDeptname());
        buffer.append("\",\"applyTime\":\"").append(this.getApplyTime());
        buffer.append("\",\"otDate\":\"").append(this.getOtDate());
        buffer.append("\",\"starttime\":\"").append(this.getStarttime());
        buffer.append("\",\"endtime\":\"").append(this.getEndtime());
        buffer.append("\",\"otLong\":\"").append(this.getOtLong());
        buffer.append("\",\"shiftid\":\"").append(this.getShiftid());
        buffer.append("\",\"recordPerson\":\"").append(this.getRecordPerson());
        buffer.append("\",\"status\":\"").append(this.getStatus());
        buffer.append("\",\"recordName\":\"").append(this.getRecordName());
        buffer.append("\",\"recordTime\":\"").append(this.getRecordTime());
        buffer.append("\",\"orgId\":\"").append(this.getOrgId());
        buffer.append("\",\"chaoSongUserId\":\"").append(this.getChaoSongUserId());
        buffer.append("\",\"workOvertimeType\":\"").append(this.getWorkOvertimeType());
        buffer.append("\",\"chaoSongUserName\":\"").append(this.getChaoSongUserName());
        // Each append opens a quote that the next line closes, so this last append closes the
        // final value and then the object. With no field set, the result is a space, a brace and
        // 23 keys, each mapped to an empty string.
        buffer.append("\"}");
        return buffer.toString();
    }
}
