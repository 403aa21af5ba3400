/*
 * Stores one list row as twenty-six private string fields reached through getters, plus four
 * public fields read and written directly. Each getter turns null into an empty string, and each
 * setter stores its argument as given. The public fields have no accessors, so the three public
 * strings read as null until assigned and isSelected starts false. toString prints private and
 * public fields together.
 */
package com.dorlevik.mobilefieldwork.ui.work.workflow.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

/**
 * <p>
 * 功能描述：考勤投诉列表Bean
 */

public class WFKqComplaintBean implements RsJsonTag {

    /**
     * cdStatus and cdTime, like ztStatus and ztTime, are stored separately; neither setter touches
     * its partner, so callers must set both to keep them consistent.
     */
    private String cdStatus;
    private String cdTime;
    private String completeFlag;
    private String countId;
    /**
     * Plain text, like startTime; no ordering between the two is checked here.
     */
    private String endTime;
    private String idCard;
    private String kqStatus;
    /**
     * Each ...BeiAnName field has a matching ...BeiAnType field; the class keeps each pair
     * independent, so setting one never updates the other.
     */
    private String kqStatusBeiAnName;
    private String kqStatusBeiAnType;
    private String kqStatusInfo;
    private String note;
    private String pictureFile;
    /**
     * Separate from staffId; the class never compares the two or derives one from the other.
     */
    private String principalStaffId;
    private String qjTypeBeiAnName;
    private String qjTypeBeiAnType;
    private String qqTypeBeiAnName;
    private String qqTypeBeiAnType;
    private String sex;
    private String staffId;
    private String staffName;
    private String startTime;
    /**
     * Stored as a string, so any arithmetic on it needs the caller to parse it and handle text
     * that is not a number.
     */
    private String timeNum;
    private String workDay;
    private String ytStatus;
    private String ztStatus;
    private String ztTime;
    /**
     * The next four fields are public and have no getters or setters, so code reads and writes
     * them directly and the null-to-empty rule of the getters does not apply to them.
     */
    public String formatStatusName;//处理状态
    /**
     * Held as a String, not a boolean, so callers compare its text, and it reads as null until
     * assigned.
     */
    public String isAdjust;//是否有效投诉
    public String adjustStatus;//调休状态
    /**
     * Initialised to false for every new instance; assigning it runs no other code in this class.
     */
    public boolean isSelected = false;

    public String getCdStatus() {
        // Same pattern as every getter in this class: null becomes an empty string, so an unset
        // field and one set to an empty string look the same to callers.
        return cdStatus == null ? "" : cdStatus;
    }

    public String getCdTime() {
        return cdTime == null ? "" : cdTime;
    }

    public String getCompleteFlag() {
        return completeFlag == null ? "" : completeFlag;
    }

    public String getCountId() {
        return countId == null ? "" : countId;
    }

    public String getEndTime() {
        return endTime == null ? "" : endTime;
    }

    public String getIdCard() {
        return idCard == null ? "" : idCard;
    }

    public String getKqStatus() {
        return kqStatus == null ? "" : kqStatus;
    }

    public String getKqStatusBeiAnName() {
        return kqStatusBeiAnName == null ? "" : kqStatusBeiAnName;
    }

    public String getKqStatusBeiAnType() {
        return kqStatusBeiAnType == null ? "" : kqStatusBeiAnType;
    }

    public String getKqStatusInfo() {
        return kqStatusInfo == null ? "" : kqStatusInfo;
    }

    public String getNote() {
        return note == null ? "" : note;
    }

    public String getPictureFile() {
        return pictureFile == null ? "" : pictureFile;
    }

    public String getPrincipalStaffId() {
        return principalStaffId == null ? "" : principalStaffId;
    }

    public String getQjTypeBeiAnName() {
        return qjTypeBeiAnName == null ? "" : qjTypeBeiAnName;
    }

    public String getQjTypeBeiAnType() {
        return qjTypeBeiAnType == null ? "" : qjTypeBeiAnType;
    }

    public String getQqTypeBeiAnName() {
        return qqTypeBeiAnName == null ? "" : qqTypeBeiAnName;
    }

    public String getQqTypeBeiAnType() {
        return qqTypeBeiAnType == null ? "" : qqTypeBeiAnType;
    }

    public String getSex() {
        return sex == null ? "" : sex;
    }

    public String getStaffId() {
        return staffId == null ? "" : staffId;
    }

    public String getStaffName() {
        return staffName == null ? "" : staffName;
    }

    public String getStartTime() {
        return startTime == null ? "" : startTime;
    }

    public String getTimeNum() {
        return timeNum == null ? "" : timeNum;
    }

    public String getWorkDay() {
        return workDay == null ? "" : workDay;
    }

    public String getYtStatus() {
        return ytStatus == null ? "" : ytStatus;
    }

    public String getZtStatus() {
        return ztStatus == null ? "" : ztStatus;
    }

    public String getZtTime() {
        return ztTime == null ? "" : ztTime;
    }

    /**
     * Setters store the argument unchanged, null included; null is hidden only when the matching
     * getter is read.
     */
    public void setCdStatus(String cdStatus) {
        this.cdStatus = cdStatus;
    }

    public void setCdTime(String cdTime) {
        this.cdTime = cdTime;
    }

    public void setCompleteFlag(String completeFlag) {
        this.completeFlag = completeFlag;
    }

    public void setCountId(String countId) {
        this.countId = countId;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setKqStatus(String kqStatus) {
        this.kqStatus = kqStatus;
    }

    public void setKqStatusBeiAnName(String kqStatusBeiAnName) {
        this.kqStatusBeiAnName = kqStatusBeiAnName;
    }

    public void setKqStatusBeiAnType(String kqStatusBeiAnType) {
        this.kqStatusBeiAnType = kqStatusBeiAnType;
    }

    public void setKqStatusInfo(String kqStatusInfo) {
        this.kqStatusInfo = kqStatusInfo;
    }

    public void setPictureFile(String pictureFile) {
        this.pictureFile = pictureFile;
    }

    public void setPrincipalStaffId(String principalStaffId) {
        this.principalStaffId = principalStaffId;
    }

    public void setQjTypeBeiAnName(String qjTypeBeiAnName) {
        this.qjTypeBeiAnName = qjTypeBeiAnName;
    }

    public void setQjTypeBeiAnType(String qjTypeBeiAnType) {
        this.qjTypeBeiAnType = qjTypeBeiAnType;
    }

    public void setQqTypeBeiAnName(String qqTypeBeiAnName) {
        this.qqTypeBeiAnName = qqTypeBeiAnName;
    }

    public void setQqTypeBeiAnType(String qqTypeBeiAnType) {
        this.qqTypeBeiAnType = qqTypeBeiAnType;
    }

    public void setSex(String sex) {
        this.sex = sex;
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

    public void setTimeNum(String timeNum) {
        this.timeNum = timeNum;
    }

    public void setWorkDay(String workDay) {
        this.workDay = workDay;
    }

    public void setYtStatus(String ytStatus) {
        this.ytStatus = ytStatus;
    }

    public void setZtStatus(String ztStatus) {
        this.ztStatus = ztStatus;
    }

    public void setZtTime(String ztTime) {
        this.ztTime = ztTime;
    }

    @Override
    public String toString() {
        // Reads the fields directly, so unset strings print as null rather than the empty string
        // their getters return. The order follows neither the declarations nor the getters, and
        // the four public fields close the list, ending with isSelected.
        return "WFKqComplaintBean{" +
                "pictureFile='" + pictureFile + '\'' +
                ", idCard='" + idCard + '\'' +
                ", sex='" + sex + '\'' +
                ", staffId='" + staffId + '\'' +
                ", cdTime='" + cdTime + '\'' +
                ", kqStatus='" + kqStatus + '\'' +
                ", timeNum='" + timeNum + '\'' +
                ", workDay='" + workDay + '\'' +
                ", cdStatus='" + cdStatus + '\'' +
                ", countId='" + countId + '\'' +
                ", ytStatus='" + ytStatus + '\'' +
                ", kqStatusInfo='" + kqStatusInfo + '\'' +
                ", completeFlag='" + completeFlag + '\'' +
                ", endTime='" + endTime + '\'' +
                ", ztStatus='" + ztStatus + '\'' +
                ", startTime='" + startTime + '\'' +
                ", principalStaffId='" + principalStaffId + '\'' +
                ", ztTime='" + ztTime + '\'' +
                ", staffName='" + staffName + '\'' +
                ", kqStatusBeiAnName='" + kqStatusBeiAnName + '\'' +
                ", kqStatusBeiAnType='" + kqStatusBeiAnType + '\'' +
                ", qqTypeBeiAnName='" + qqTypeBeiAnName + '\'' +
                ", qqTypeBeiAnType='" + qqTypeBeiAnType + '\'' +
                ", qjTypeBeiAnName='" + qjTypeBeiAnName + '\'' +
                ", qjTypeBeiAnType='" + qjTypeBeiAnType + '\'' +
                ", formatStatusName='" + formatStatusName + '\'' +
                ", isAdjust='" + isAdjust + '\'' +
                ", adjustStatus='" + adjustStatus + '\'' +
                ", isSelected=" + isSelected +
                '}';
    }
}
