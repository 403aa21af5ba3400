/*
 * Holds the full detail of one affair: its own identifiers and text, the people who started, sent,
 * received and replied to it, and a list of reply entries held as AffairDetailReplyListBean
 * objects. Unlike the add and reply beans, it has no toMap or toString, so it only stores and
 * returns values. Most getters turn null into an empty string, but getDepartmentName and
 * getReplyList return the field as it is, so those two can yield null. Setters store values
 * unchecked, and the list setter keeps the reference it receives.
 */
package com.dorlevik.mobilefieldwork.ui.home.affair.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

import java.util.List;

/**
 * 决策详情bean
 */
public class AffairDetailInfoBean implements RsJsonTag {

    /**
     * The upper-case name is kept as is; its accessors are getAFFAIR_PROCESS and
     * setAFFAIR_PROCESS, unlike the camel-case names of the other fields.
     */
    private String AFFAIR_PROCESS;// 相关进度
    private String affairFile;
    private String affairId;
    private String affairType;
    private String affairTypeSubId;
    private String belongUnitStruId;
    private String content;
    private String departmentId;
    private String departmentName;
    private String deptStruId;
    private String filenames;
    private String fromType;
    private String groupOaId;
    private String initialUerId;
    private String initialUserDeptName;
    private String initiateUserDate;
    private String initiateUserName;
    private String initiateUserPhoto;
    private String inputDate;
    private String isSecondSend;
    /**
     * This is the only field that is not a String. It stays null until setReplyList is called,
     * since nothing in this class creates a list.
     */
    private List<AffairDetailReplyListBean> replyList;
    /**
     * replyUserId and replyUserName are set apart from replyList; nothing here keeps them in step
     * with its entries.
     */
    private String replyUserId;
    private String replyUserName;
    private String secondSendUserId;
    private String sendUserId;
    private String sendUserName;
    private String time;
    private String title;
    private String toUserId;
    private String toUserName;
    private String userId;
    private String weightLevel;

    public AffairDetailInfoBean() {
        super();
    }

    /**
     * Returns "" when unset, so callers can compare or display the progress text without a null
     * check.
     */
    public String getAFFAIR_PROCESS() {
        return AFFAIR_PROCESS == null ? "" : AFFAIR_PROCESS;
    }

    public String getAffairFile() {
        return affairFile == null ? "" : affairFile;
    }

    /**
     * Returns "" for a missing ID, so an empty string, not null, is what a caller sees when no ID
     * was set.
     */
    public String getAffairId() {
        return affairId == null ? "" : affairId;
    }

    public String getAffairType() {
        return affairType == null ? "" : affairType;
    }

    public String getAffairTypeSubId() {
        return affairTypeSubId == null ? "" : affairTypeSubId;
    }

    public String getBelongUnitStruId() {
        return belongUnitStruId == null ? "" : belongUnitStruId;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public String getDepartmentId() {
        return departmentId == null ? "" : departmentId;
    }

    /**
     * Returns the field unchanged, so a caller gets null if the department name was never set;
     * unlike the getters around it, there is no "" fallback.
     */
    public String getDepartmentName() {
        return departmentName;
    }

    public String getDeptStruId() {
        return deptStruId == null ? "" : deptStruId;
    }

    public String getFilenames() {
        return filenames == null ? "" : filenames;
    }

    public String getFromType() {
        return fromType == null ? "" : fromType;
    }

    public String getGroupOaId() {
        return groupOaId == null ? "" : groupOaId;
    }

    /**
     * The field, getter and setter all use the spelling initialUerId. The initiate-prefixed fields
     * are separate values.
     */
    public String getInitialUerId() {
        return initialUerId == null ? "" : initialUerId;
    }

    public String getInitialUserDeptName() {
        return initialUserDeptName == null ? "" : initialUserDeptName;
    }

    public String getInitiateUserDate() {
        return initiateUserDate == null ? "" : initiateUserDate;
    }

    public String getInitiateUserName() {
        return initiateUserName == null ? "" : initiateUserName;
    }

    public String getInitiateUserPhoto() {
        return initiateUserPhoto == null ? "" : initiateUserPhoto;
    }

    public String getInputDate() {
        return inputDate == null ? "" : inputDate;
    }

    /**
     * The flag is held as a string, not a boolean, so an unset flag reads as "" rather than false.
     */
    public String getIsSecondSend() {
        return isSecondSend == null ? "" : isSecondSend;
    }

    /**
     * Hands back the stored list itself, or null if none was set. Changes made through the
     * returned list affect this bean.
     */
    public List<AffairDetailReplyListBean> getReplyList() {
        return replyList;
    }

    public String getReplyUserId() {
        return replyUserId == null ? "" : replyUserId;
    }

    public String getReplyUserName() {
        return replyUserName == null ? "" : replyUserName;
    }

    public String getSecondSendUserId() {
        return secondSendUserId == null ? "" : secondSendUserId;
    }

    public String getSendUserId() {
        return sendUserId == null ? "" : sendUserId;
    }

    public String getSendUserName() {
        return sendUserName == null ? "" : sendUserName;
    }

    /**
     * time and inputDate are separate strings. Neither getter parses or formats a date; each
     * returns the stored text or "".
     */
    public String getTime() {
        return time == null ? "" : time;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getToUserId() {
        return toUserId == null ? "" : toUserId;
    }

    public String getToUserName() {
        return toUserName == null ? "" : toUserName;
    }

    public String getUserId() {
        return userId == null ? "" : userId;
    }

    public String getWeightLevel() {
        return weightLevel == null ? "" : weightLevel;
    }

    /**
     * The parameter differs from the field only in the case of its first letter, so this plain
     * assignment targets the field without needing this.
     */
    public void setAFFAIR_PROCESS(String aFFAIR_PROCESS) {
        AFFAIR_PROCESS = aFFAIR_PROCESS;
    }

    public void setAffairFile(String affairFile) {
        this.affairFile = affairFile;
    }

    public void setAffairId(String affairId) {
        this.affairId = affairId;
    }

    public void setAffairType(String affairType) {
        this.affairType = affairType;
    }

    public void setAffairTypeSubId(String affairTypeSubId) {
        this.affairTypeSubId = affairTypeSubId;
    }

    public void setBelongUnitStruId(String belongUnitStruId) {
        this.belongUnitStruId = belongUnitStruId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public void setDeptStruId(String deptStruId) {
        this.deptStruId = deptStruId;
    }

    public void setFilenames(String filenames) {
        this.filenames = filenames;
    }

    public void setFromType(String fromType) {
        this.fromType = fromType;
    }

    public void setGroupOaId(String groupOaId) {
        this.groupOaId = groupOaId;
    }

    public void setInitialUerId(String initialUerId) {
        this.initialUerId = initialUerId;
    }

    public void setInitialUserDeptName(String initialUserDeptName) {
        this.initialUserDeptName = initialUserDeptName;
    }

    public void setInitiateUserDate(String initiateUserDate) {
        this.initiateUserDate = initiateUserDate;
    }

    public void setInitiateUserName(String initiateUserName) {
        this.initiateUserName = initiateUserName;
    }

    public void setInitiateUserPhoto(String initiateUserPhoto) {
        this.initiateUserPhoto = initiateUserPhoto;
    }

    public void setInputDate(String inputDate) {
        this.inputDate = inputDate;
    }

    public void setIsSecondSend(String isSecondSend) {
        this.isSecondSend = isSecondSend;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list show through
     * getReplyList.
     */
    public void setReplyList(List<AffairDetailReplyListBean> replyList) {
        this.replyList = replyList;
    }

    public void setReplyUserId(String replyUserId) {
        this.replyUserId = replyUserId;
    }

    public void setReplyUserName(String replyUserName) {
        this.replyUserName = replyUserName;
    }

    public void setSecondSendUserId(String secondSendUserId) {
        this.secondSendUserId = secondSendUserId;
    }

    public void setSendUserId(String sendUserId) {
        this.sendUserId = sendUserId;
    }

    public void setSendUserName(String sendUserName) {
        this.sendUserName = sendUserName;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public void setToUserName(String toUserName) {
        this.toUserName = toUserName;
    }

    /**
     * userId is independent of sendUserId, toUserId, replyUserId and secondSendUserId; each setter
     * touches only its own field.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWeightLevel(String weightLevel) {
        this.weightLevel = weightLevel;
    }
}
