/*
 * A flat holder for one stored item of approval or workflow data. It keeps forty-six text fields
 * plus two lists: attached files as AccessoryFileBean and carbon-copy entries as WFApproveCCBean.
 * Each String getter maps null to "", but both list getters return the stored reference as it is,
 * null included. toString reads the raw fields rather than the getters, so it shows unset values
 * as 'null' where the getters would give "". Adding a field means adding a getter, a setter and an
 * entry in toString by hand, because nothing builds them from the field list.
 */
package com.dorlevik.mobilefieldwork.ui.work.workflow.bean;

import com.dorlevik.mobilefieldwork.ui.bean.AccessoryFileBean;
import com.dorlevik.rssdk.bean.RsJsonTag;

import java.util.List;

/**
 * 功能：暂存实体
 */
public class WFSaveApproveInfoBean implements RsJsonTag {
    /**
     * Every scalar value is held as text; nothing in this class parses times, ids or flag-like
     * values, so type and format checks belong to whoever fills or reads the bean.
     */
    private String acceptedTime;
    private String activityId;
    private String activityName;
    private String applyUserPhoto;
    private String businessKey;
    /**
     * Stored and read exactly like the other strings; this class gives char1 to char5 and num1 to
     * num2 no meaning beyond their names.
     */
    private String char1;
    private String char2;
    private String char3;
    private String char4;
    private String char5;
    private String createTime;
    private String createUserDeptName;
    private String createUserId;
    private String createUserName;
    private String currentState;
    private String defActivityId;
    private String defProcessId;
    private String delegantName;
    private String delegantUserId;
    private String formId;
    private String fromActivityId;
    private String fromActivityName;
    private String fromUserId;
    private String fromUserName;
    private String hasAttach;
    private String inUse;
    private String isThrough;
    private String msg;
    private String msgType;
    private String num1;
    private String num2;
    private String operator;
    private String packageId;
    private String participantId;
    private String participantName;
    private String participantType;
    private String priority;
    private String processEnd;
    private String processId;
    private String processName;
    private String processState;
    private String remark;
    private String startTime;
    private String taskId;
    private String title;
    private String userPhoto;
    /**
     * Holds the list object given to setFileList, or null if none was set; the getter does not
     * replace null with an empty list.
     */
    private List<AccessoryFileBean> fileList;
    /**
     * Same rules as fileList: a shared reference that may be null when read back.
     */
    private List<WFApproveCCBean> chaoSongList;

    /**
     * Each String getter below applies this same pattern: a null field reads as "" and the field
     * itself stays null, so toString can still show 'null' for it.
     */
    public String getAcceptedTime() {
        return acceptedTime == null ? "" : acceptedTime;
    }

    public String getActivityId() {
        return activityId == null ? "" : activityId;
    }

    public String getActivityName() {
        return activityName == null ? "" : activityName;
    }

    public String getApplyUserPhoto() {
        return applyUserPhoto == null ? "" : applyUserPhoto;
    }

    public String getBusinessKey() {
        return businessKey == null ? "" : businessKey;
    }

    /**
     * Returns the stored reference directly, so the result can be null and changes made through it
     * change this bean's list.
     */
    public List<WFApproveCCBean> getChaoSongList() {
        return chaoSongList;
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

    public String getChar4() {
        return char4 == null ? "" : char4;
    }

    public String getChar5() {
        return char5 == null ? "" : char5;
    }

    public String getCreateTime() {
        return createTime == null ? "" : createTime;
    }

    public String getCreateUserDeptName() {
        return createUserDeptName == null ? "" : createUserDeptName;
    }

    public String getCreateUserId() {
        return createUserId == null ? "" : createUserId;
    }

    public String getCreateUserName() {
        return createUserName == null ? "" : createUserName;
    }

    public String getCurrentState() {
        return currentState == null ? "" : currentState;
    }

    public String getDefActivityId() {
        return defActivityId == null ? "" : defActivityId;
    }

    public String getDefProcessId() {
        return defProcessId == null ? "" : defProcessId;
    }

    public String getDelegantName() {
        return delegantName == null ? "" : delegantName;
    }

    public String getDelegantUserId() {
        return delegantUserId == null ? "" : delegantUserId;
    }

    /**
     * Like getChaoSongList, this can return null, and it returns the bean's own list rather than a
     * copy.
     */
    public List<AccessoryFileBean> getFileList() {
        return fileList;
    }

    public String getFormId() {
        return formId == null ? "" : formId;
    }

    public String getFromActivityId() {
        return fromActivityId == null ? "" : fromActivityId;
    }

    public String getFromActivityName() {
        return fromActivityName == null ? "" : fromActivityName;
    }

    public String getFromUserId() {
        return fromUserId == null ? "" : fromUserId;
    }

    public String getFromUserName() {
        return fromUserName == null ? "" : fromUserName;
    }

    /**
     * Returns the stored text only; nothing here ties it to fileList, so a caller that changes one
     * must keep the other in step itself.
     */
    public String getHasAttach() {
        return hasAttach == null ? "" : hasAttach;
    }

    /**
     * Held as text, so a caller testing it has to compare strings; nothing in this class converts
     * it to a boolean.
     */
    public String getInUse() {
        return inUse == null ? "" : inUse;
    }

    public String getIsThrough() {
        return isThrough == null ? "" : isThrough;
    }

    public String getMsg() {
        return msg == null ? "" : msg;
    }

    public String getMsgType() {
        return msgType == null ? "" : msgType;
    }

    public String getNum1() {
        return num1 == null ? "" : num1;
    }

    public String getNum2() {
        return num2 == null ? "" : num2;
    }

    public String getOperator() {
        return operator == null ? "" : operator;
    }

    public String getPackageId() {
        return packageId == null ? "" : packageId;
    }

    public String getParticipantId() {
        return participantId == null ? "" : participantId;
    }

    public String getParticipantName() {
        return participantName == null ? "" : participantName;
    }

    public String getParticipantType() {
        return participantType == null ? "" : participantType;
    }

    public String getPriority() {
        return priority == null ? "" : priority;
    }

    /**
     * Read as text like the rest; this class does not combine it with processState or
     * currentState.
     */
    public String getProcessEnd() {
        return processEnd == null ? "" : processEnd;
    }

    public String getProcessId() {
        return processId == null ? "" : processId;
    }

    public String getProcessName() {
        return processName == null ? "" : processName;
    }

    public String getProcessState() {
        return processState == null ? "" : processState;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public String getStartTime() {
        return startTime == null ? "" : startTime;
    }

    public String getTaskId() {
        return taskId == null ? "" : taskId;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getUserPhoto() {
        return userPhoto == null ? "" : userPhoto;
    }

    /**
     * Each setter stores the argument as given, null included; an empty string and null then read
     * the same through the getter but differ in toString.
     */
    public void setAcceptedTime(String acceptedTime) {
        this.acceptedTime = acceptedTime;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setApplyUserPhoto(String applyUserPhoto) {
        this.applyUserPhoto = applyUserPhoto;
    }

    public void setBusinessKey(String businessKey) {
        this.businessKey = businessKey;
    }

    /**
     * Stores the caller's list without copying, so later additions to that list appear in this
     * bean and in toString.
     */
    public void setChaoSongList(List<WFApproveCCBean> chaoSongList) {
        this.chaoSongList = chaoSongList;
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

    public void setChar4(String char4) {
        this.char4 = char4;
    }

    public void setChar5(String char5) {
        this.char5 = char5;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateUserDeptName(String createUserDeptName) {
        this.createUserDeptName = createUserDeptName;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public void setCurrentState(String currentState) {
        this.currentState = currentState;
    }

    public void setDefActivityId(String defActivityId) {
        this.defActivityId = defActivityId;
    }

    public void setDefProcessId(String defProcessId) {
        this.defProcessId = defProcessId;
    }

    public void setDelegantName(String delegantName) {
        this.delegantName = delegantName;
    }

    public void setDelegantUserId(String delegantUserId) {
        this.delegantUserId = delegantUserId;
    }

    /**
     * Same sharing as setChaoSongList: bean and caller hold one list object.
     */
    public void setFileList(List<AccessoryFileBean> fileList) {
        this.fileList = fileList;
    }

    public void setFormId(String formId) {
        this.formId = formId;
    }

    public void setFromActivityId(String fromActivityId) {
        this.fromActivityId = fromActivityId;
    }

    public void setFromActivityName(String fromActivityName) {
        this.fromActivityName = fromActivityName;
    }

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public void setFromUserName(String fromUserName) {
        this.fromUserName = fromUserName;
    }

    public void setHasAttach(String hasAttach) {
        this.hasAttach = hasAttach;
    }

    public void setInUse(String inUse) {
        this.inUse = inUse;
    }

    /**
     * Accepts any text; nothing here limits the values to a fixed set.
     */
    public void setIsThrough(String isThrough) {
        this.isThrough = isThrough;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setNum1(String num1) {
        this.num1 = num1;
    }

    public void setNum2(String num2) {
        this.num2 = num2;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public void setParticipantId(String participantId) {
        this.participantId = participantId;
    }

    public void setParticipantName(String participantName) {
        this.participantName = participantName;
    }

    public void setParticipantType(String participantType) {
        this.participantType = participantType;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public void setProcessEnd(String processEnd) {
        this.processEnd = processEnd;
    }

    public void setProcessId(String processId) {
        this.processId = processId;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    public void setProcessState(String processState) {
        this.processState = processState;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    /**
     * Concatenates the raw fields, not the getters, so an unset field prints as 'null' inside its
     * quotes. For example, a bean with only title "T" set gives
     * "WFSaveApproveInfoBean{createTime='null', acceptedTime='null', …, title='T', …". The two
     * lists print through List.toString without quotes: null as null, otherwise each element's own
     * toString in brackets. The fields appear in a fixed order that is not their declaration
     * order.
     */
    @Override
    public String toString() {
        // A field added to the class shows up here only if it is added to this chain by hand.
        return "WFSaveApproveInfoBean{" +
                "createTime='" + createTime + '\'' +
                ", acceptedTime='" + acceptedTime + '\'' +
                ", processEnd='" + processEnd + '\'' +
                ", remark='" + remark + '\'' +
                ", processId='" + processId + '\'' +
                ", hasAttach='" + hasAttach + '\'' +
                ", businessKey='" + businessKey + '\'' +
                ", currentState='" + currentState + '\'' +
                ", userPhoto='" + userPhoto + '\'' +
                ", processName='" + processName + '\'' +
                ", packageId='" + packageId + '\'' +
                ", startTime='" + startTime + '\'' +
                ", activityId='" + activityId + '\'' +
                ", defActivityId='" + defActivityId + '\'' +
                ", title='" + title + '\'' +
                ", createUserName='" + createUserName + '\'' +
                ", participantName='" + participantName + '\'' +
                ", inUse='" + inUse + '\'' +
                ", formId='" + formId + '\'' +
                ", delegantName='" + delegantName + '\'' +
                ", priority='" + priority + '\'' +
                ", isThrough='" + isThrough + '\'' +
                ", createUserDeptName='" + createUserDeptName + '\'' +
                ", processState='" + processState + '\'' +
                ", createUserId='" + createUserId + '\'' +
                ", taskId='" + taskId + '\'' +
                ", applyUserPhoto='" + applyUserPhoto + '\'' +
                ", participantId='" + participantId + '\'' +
                ", delegantUserId='" + delegantUserId + '\'' +
                ", fromActivityId='" + fromActivityId + '\'' +
                ", fromActivityName='" + fromActivityName + '\'' +
                ", fromUserId='" + fromUserId + '\'' +
                ", msg='" + msg + '\'' +
                ", operator='" + operator + '\'' +
                ", char1='" + char1 + '\'' +
                ", participantType='" + participantType + '\'' +
                ", num2='" + num2 + '\'' +
                ", msgType='" + msgType + '\'' +
                ", defProcessId='" + defProcessId + '\'' +
                ", char5='" + char5 + '\'' +
                ", fromUserName='" + fromUserName + '\'' +
                ", num1='" + num1 + '\'' +
                ", char4='" + char4 + '\'' +
                ", activityName='" + activityName + '\'' +
                ", char3='" + char3 + '\'' +
                ", char2='" + char2 + '\'' +
                ", fileList=" + fileList +
                ", chaoSongList=" + chaoSongList +
                '}';
    }
}
