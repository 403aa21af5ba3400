/*
 * Holds an overtime approval or record detail as fields with getters, setters and two text or map
 * outputs. It has the same shape as the add bean, plus two photo values, two generic text fields
 * and a list of detail entries. Most getters turn null into an empty string, but the two photo
 * getters and the list getter return the field as stored, so they can return null. toMap copies 21
 * scalar fields, otId included, into a new HashMap and keeps nulls. toString prints the same 21
 * keys in the same order through the getters.
 */
package com.dorlevik.mobilefieldwork.ui.work.workflow.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 加班审批详情&备案详情
 */
public class WorkFlowOvertimeDetailBean implements RsJsonTag {
    /**
     * Unlike in the add bean, otId here goes into both toMap and toString.
     */
    private String otId; // 加班编码

    private String title; // 标题

    private String applicant; // 申请人姓名

    private String applicantId; // 申请人工作号

    /**
     * The field and its map key spell DeptName with a capital N, while the add bean uses
     * applicantDeptname. Copying a value between the two beans needs the names matched by hand.
     */
    private String applicantDeptName; // 申请人部门

    private String applyTime; // 申请时间

    private String otDate; // 加班日期

    private String starttime; // 加班开始时间

    private String endtime; // 加班结束时间

    private String otLong; // 加班时长

    private String shiftid; // 加班班次

    private String status; // 流程状态

    private String recordPerson; // 记录人工作号

    private String recordName; // 记录人姓名

    private String orgId;

    private String workOvertimeType; // 加班处理方式

    private String chaoSongUserId; // 抄送人工作号

    private String chaoSongUserName; // 抄送人姓名

    /**
     * varchar1 and varchar2 pass through both outputs with no meaning given in this class, and
     * their getters return "" when unset.
     */
    private String varchar1;

    private String varchar2;

    private String handlePersonId; // 当前流程处理者

    private String applicantPhoto; // 申请人头像

    private String userPhoto;// 当前处理人头像

    /**
     * The list is kept by reference: the setter stores the caller's own list and the getter
     * returns that same object, so a change made through either side is seen by the other. It
     * stays null until set, and neither toMap nor toString carries it.
     */
    private List<WFOverTimeDetailBeiAnBean> kqOvertimeDetailList; // 备案明细

    /**
     * A null field reads as "" here, so a getter result cannot tell an unset field from one set to
     * an empty string.
     */
    public String getApplicant() {
        return applicant == null ? "" : applicant;
    }

    public String getApplicantDeptName() {
        return applicantDeptName == null ? "" : applicantDeptName;
    }

    public String getApplicantId() {
        return applicantId == null ? "" : applicantId;
    }

    /**
     * Returns the field as stored, so it is null until setApplicantPhoto is called, unlike most
     * text getters in this class. getUserPhoto behaves the same way.
     */
    public String getApplicantPhoto() {
        return applicantPhoto;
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

    public String getHandlePersonId() {
        return handlePersonId == null ? "" : handlePersonId;
    }

    /**
     * Returns null before setKqOvertimeDetailList is called, so code that iterates over the result
     * must check for that.
     */
    public List<WFOverTimeDetailBeiAnBean> getKqOvertimeDetailList() {
        return kqOvertimeDetailList;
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

    public String getUserPhoto() {
        return userPhoto;
    }

    public String getVarchar1() {
        return varchar1 == null ? "" : varchar1;
    }

    public String getVarchar2() {
        return varchar2 == null ? "" : varchar2;
    }

    public String getWorkOvertimeType() {
        return workOvertimeType == null ? "" : workOvertimeType;
    }

    public void setApplicant(String applicant) {
        this.applicant = applicant;
    }

    public void setApplicantDeptName(String applicantDeptName) {
        this.applicantDeptName = applicantDeptName;
    }

    public void setApplicantId(String applicantId) {
        this.applicantId = applicantId;
    }

    public void setApplicantPhoto(String applicantPhoto) {
        this.applicantPhoto = applicantPhoto;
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

    public void setHandlePersonId(String handlePersonId) {
        this.handlePersonId = handlePersonId;
    }

    public void setKqOvertimeDetailList(List<WFOverTimeDetailBeiAnBean> kqOvertimeDetailList) {
        this.kqOvertimeDetailList = kqOvertimeDetailList;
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

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public void setVarchar1(String varchar1) {
        this.varchar1 = varchar1;
    }

    public void setVarchar2(String varchar2) {
        this.varchar2 = varchar2;
    }

    public void setWorkOvertimeType(String workOvertimeType) {
        this.workOvertimeType = workOvertimeType;
    }

    /**
     * Builds a fresh map on each call from the raw fields, so unset fields appear as null values
     * while all 21 keys are always present. The two photos and kqOvertimeDetailList are not
     * copied, so a consumer of this map never sees them.
     */
    public Map<String, String> toMap() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("otId", this.otId);
        map.put("title", this.title);
        map.put("applicant", this.applicant);
        map.put("applicantId", this.applicantId);
        map.put("applicantDeptName", this.applicantDeptName);
        map.put("applyTime", this.applyTime);
        map.put("otDate", this.otDate);
        map.put("starttime", this.starttime);
        map.put("endtime", this.endtime);
        map.put("otLong", this.otLong);
        map.put("shiftid", this.shiftid);
        map.put("status", this.status);
        map.put("recordPerson", this.recordPerson);
        map.put("recordName", this.recordName);
        map.put("orgId", this.orgId);
        map.put("workOvertimeType", this.workOvertimeType);
        map.put("chaoSongUserId", this.chaoSongUserId);
        map.put("chaoSongUserName", this.chaoSongUserName);
        map.put("varchar1", this.varchar1);
        map.put("varchar2", this.varchar2);
        // handlePersonId comes last in both outputs. Keeping the two key lists equal means a new
        // field is added to toMap and toString together.
        map.put("handlePersonId", this.handlePersonId);
        return map;
    }

    @Override
    public String toString() {
        // Has the same shape as the add bean. The two photos and the detail list are not printed.
        StringBuffer buffer = new StringBuffer();
        // Starts with a space before the brace, as in the add bean. With no field set, the text
        // holds 21 keys, each mapped to an empty string.
        buffer.append(" {\"otId\":\"").append(this.getOtId());
        buffer.append("\",\"title\":\"").append(this.getTitle());
        buffer.append("\",\"applicant\":\"").append(this.getApplicant());
        buffer.append("\",\"applicantId\":\"").append(this.getApplicantId());
        buffer.append("\",\"applicantDeptName\":\"").append(this.getApplicantDeptName());
        buffer.append("\",\"applyTime\":\"").append(this.getApplyTime());
        buffer.append("\",\"otDate\":\"").append(this.getOtDate());
        buffer.append("\",\"starttime\":\"").append(this.getStarttime());
        buffer.append("\",\"endtime\":\"").append(this.getEndtime());
        buffer.append("\",\"otLong\":\"").append(this.getOtLong());
        buffer.append("\",\"shiftid\":\"").append(this.getShiftid());
        buffer.append("\",\"status\":\"").append(this.getStatus());
        buffer.append("\",\"recordPerson\":\"").append(this.getRecordPerson());
        buffer.append("\",\"recordName\":\"").append(this.getRecordName());
        buffer.append("\",\"orgId\":\"").append(this.getOrgId());
        buffer.append("\",\"workOvertimeType\":\"").append(this.getWorkOvertimeType());
        buffer.append("\",\"chaoSongUserId\":\"").append(this.getChaoSongUserId());
        buffer.append("\",\"chaoSongUserName\":\"").append(this.getChaoSongUserName());
        buffer.append("\",\"varchar1\":\"").append(this.getVarchar1());
        buffer.append("\",\"varchar2\":\"").append(this.getVarchar2());
        buffer.append("\",\"handlePersonId\":\"").append(this.getHandlePersonId());
        buffer.append("\"}");
        return buffer.toString();
    }
}
