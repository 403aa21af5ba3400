/*
 * Holds one entry of a workflow waiting list as plain strings, covering the task, its activity and
 * process, the creating user and the participant. Getters report null fields as empty strings and
 * setters store their argument as given. toMap copies every raw field into a new HashMap, so unset
 * fields become null values, while toString writes every field through the getters as JSON-shaped
 * text. Both list the fields in one shared order that differs from the alphabetical order of the
 * declarations, and only in toString does that order show in the result.
 */
package com.dorlevik.mobilefieldwork.ui.work.workflow.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

import java.util.HashMap;
import java.util.Map;

/**
 * All fields are Strings and none is validated, so ids, names, times and state values are kept
 * exactly as supplied.
 */
public class WorkFlowWaitingListBean implements RsJsonTag {
    private String acceptedTime;
    private String activityId;
    private String activityName;
    /**
     * applyUserPhoto and userPhoto are separate fields with separate keys in toMap and toString;
     * setting one leaves the other unset.
     */
    private String applyUserPhoto;
    private String businessKey;
    private String createTime;
    private String createUserDeptName;
    private String createUserId;
    private String createUserName;
    /**
     * currentState, processState and processEnd are independent strings; the class keeps no rule
     * linking one to another.
     */
    private String currentState;
    private String defActivityId;
    private String defProcessId;
    private String formId;
    private String inUse;
    private String msgType;
    private String num1;
    private String num2;
    private String packageId;
    private String participantId;
    private String participantName;
    private String participantType;
    private String priority;
    private String processEnd;
    private String processId;
    private String processName;
    private String processState;
    private String startTime;
    private String taskId;
    private String title;
    private String userPhoto;

    /**
     * As in every getter below, null becomes an empty string, so a value set to empty on purpose
     * and one never set read the same.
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

    public String getFormId() {
        return formId == null ? "" : formId;
    }

    public String getInUse() {
        return inUse == null ? "" : inUse;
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
     * Setters accept null and any text; nothing ties one field to another, so setting processId
     * leaves defProcessId and processState as they were.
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

    public void setFormId(String formId) {
        this.formId = formId;
    }

    public void setInUse(String inUse) {
        this.inUse = inUse;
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
     * The put order does not shape the result: a HashMap does not keep insertion order, so
     * iterating this map gives keys in an order of its own. Each call builds a new map, so the
     * caller may change it freely without touching the bean.
     */
    public Map<String, String> toMap() {
        Map<String, String> map = new HashMap<String, String>();
        // Raw fields, not getters: for a bean where only taskId is set to "42", get("taskId")
        // returns "42" and get("createTime") returns null, although containsKey("createTime") is
        // true.
        map.put("createTime", createTime);
        map.put("acceptedTime", acceptedTime);
        map.put("processEnd", processEnd);
        map.put("processId", processId);
        map.put("businessKey", businessKey);
        map.put("currentState", currentState);
        map.put("userPhoto", userPhoto);
        map.put("processName", processName);
        map.put("packageId", packageId);
        map.put("startTime", startTime);
        map.put("activityId", activityId);
        map.put("defActivityId", defActivityId);
        map.put("title", title);
        map.put("createUserName", createUserName);
        map.put("participantName", participantName);
        map.put("inUse", inUse);
        map.put("formId", formId);
        map.put("priority", priority);
        map.put("createUserDeptName", createUserDeptName);
        map.put("processState", processState);
        map.put("createUserId", createUserId);
        map.put("taskId", taskId);
        map.put("applyUserPhoto", applyUserPhoto);
        map.put("participantId", participantId);
        map.put("participantType", participantType);
        map.put("num2", num2);
        map.put("msgType", msgType);
        map.put("defProcessId", defProcessId);
        map.put("num1", num1);
        map.put("activityName", activityName);
        return map;
    }

    /**
     * Unlike in toMap, order is visible here: keys appear in the sequence of the appends below,
     * starting with createTime, so reordering these lines changes the text. Each append after the
     * first ends the previous value's quote before writing the next key.
     */
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        // The leading space and brace open the object, and the first key has no comma before it,
        // which is why this is the only line without the quote-comma prefix.
        buffer.append(" {\"createTime\":\"").append(getCreateTime());
        buffer.append("\",\"acceptedTime\":\"").append(getAcceptedTime());
        buffer.append("\",\"processEnd\":\"").append(getProcessEnd());
        buffer.append("\",\"processId\":\"").append(getProcessId());
        buffer.append("\",\"businessKey\":\"").append(getBusinessKey());
        buffer.append("\",\"currentState\":\"").append(getCurrentState());
        buffer.append("\",\"userPhoto\":\"").append(getUserPhoto());
        buffer.append("\",\"processName\":\"").append(getProcessName());
        buffer.append("\",\"packageId\":\"").append(getPackageId());
        buffer.append("\",\"startTime\":\"").append(getStartTime());
        buffer.append("\",\"activityId\":\"").append(getActivityId());
        buffer.append("\",\"defActivityId\":\"").append(getDefActivityId());
        buffer.append("\",\"title\":\"").append(getTitle());
        buffer.append("\",\"createUserName\":\"").append(getCreateUserName());
        buffer.append("\",\"participantName\":\"").append(getParticipantName());
        buffer.append("\",\"inUse\":\"").append(getInUse());
        buffer.append("\",\"formId\":\"").append(getFormId());
        buffer.append("\",\"priority\":\"").append(getPriority());
        buffer.append("\",\"createUserDeptName\":\"").append(getCreateUserDeptName());
        buffer.append("\",\"processState\":\"").append(getProcessState());
        buffer.append("\",\"createUserId\":\"").append(getCreateUserId());
        buffer.append("\",\"taskId\":\"").append(getTaskId());
        buffer.append("\",\"applyUserPhoto\":\"").append(getApplyUserPhoto());
        buffer.append("\",\"participantId\":\"").append(getParticipantId());
        buffer.append("\",\"participantType\":\"").append(getParticipantType());
        // num2 is written before num1; keys follow the append sequence, not any sorting.
        buffer.append("\",\"num2\":\"").append(getNum2());
        buffer.append("\",\"msgType\":\"").append(getMsgType());
        buffer.append("\",\"defProcessId\":\"").append(getDefProcessId());
        buffer.append("\",\"num1\":\"").append(getNum1());
        buffer.append("\",\"activityName\":\"").append(getActivityName());
        // Closes the final value's quote and the object. With only taskId set to "42", the output
        // holds every key with empty quotes except "taskId":"42".
        buffer.append("\"}");
        return buffer.toString();
    }
}
