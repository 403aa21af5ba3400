/*
 * Holds one workflow task record as plain String fields, each with a getter and a setter. Setters
 * store whatever they receive, including null. Every getter turns a null field into an empty
 * string, so code that reads through the getters never sees null. toMap copies the raw fields into
 * a new HashMap keyed by field name and keeps nulls. toString builds a quoted key/value text from
 * the getters, so nulls appear there as empty values. No call order is required: every field
 * starts null, and any setter may run at any time or be skipped.
 */
package com.dorlevik.mobilefieldwork.ui.work.workflow.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

import java.util.HashMap;
import java.util.Map;

/**
 * 工作监督，抄办列表Bean
 */

public class WFSuperviseCbApproveBean implements RsJsonTag {
    /**
     * Every field is a String, including the times, ids, flags and numbers, and is stored exactly
     * as the setter received it. Nothing in this class parses, trims or validates a value, so its
     * format is whatever the caller supplied.
     */
    private String createTime;
    private String acceptedTime;
    private String processEnd;
    private String remark;
    private String processId;
    private String hasAttach;
    private String businessKey;
    private String currentState;
    private String userPhoto;
    private String processName;
    private String packageId;
    private String startTime;
    private String activityId;
    private String defActivityId;
    private String title;
    private String createUserName;
    private String participantName;
    private String inUse;
    private String formId;
    private String delegantName;
    private String priority;
    private String isThrough;
    private String processState;
    private String createUserId;
    private String taskId;
    private String applyUserPhoto;
    private String participantId;
    private String delegantUserId;
    private String fromActivityId;
    private String fromActivityName;
    private String fromUserId;
    private String msg;
    private String operator;
    private String participantDeptName;
    /**
     * char1 to char5 and num1, num2 are kept as text like every other field. num1 and num2 are
     * never converted to numbers here.
     */
    private String char1;
    private String participantType;
    private String num2;
    private String msgType;
    private String defProcessId;
    private String char5;
    private String fromUserName;
    private String num1;
    private String char4;
    private String activityName;
    private String char3;
    private String char2;

    /**
     * Leaves all 46 fields null. Until a setter runs, each getter returns an empty string and
     * toMap maps each of its 46 keys to null.
     */
    public WFSuperviseCbApproveBean() {
    }

    /**
     * Like every getter in this class, this returns an empty string instead of null, so callers
     * can display or compare the value without a null check. As a result, a field set to an empty
     * string and a field never set look the same through the getter.
     */
    public String getAcceptedTime() {
        return (acceptedTime == null) ? "" : acceptedTime;
    }

    public String getActivityId() {
        return (activityId == null) ? "" : activityId;
    }

    public String getActivityName() {
        return (activityName == null) ? "" : activityName;
    }

    public String getApplyUserPhoto() {
        return (applyUserPhoto == null) ? "" : applyUserPhoto;
    }

    public String getBusinessKey() {
        return (businessKey == null) ? "" : businessKey;
    }

    /**
     * Same null-to-empty rule as the other getters. A non-null value is returned unchanged, with
     * no trimming or conversion.
     */
    public String getChar1() {
        return (char1 == null) ? "" : char1;
    }

    public String getChar2() {
        return (char2 == null) ? "" : char2;
    }

    public String getChar3() {
        return (char3 == null) ? "" : char3;
    }

    public String getChar4() {
        return (char4 == null) ? "" : char4;
    }

    public String getChar5() {
        return (char5 == null) ? "" : char5;
    }

    /**
     * Times come back as the stored text, or an empty string when unset. No date parsing happens
     * here, so the format is whatever the setter was given.
     */
    public String getCreateTime() {
        return (createTime == null) ? "" : createTime;
    }

    public String getCreateUserId() {
        return (createUserId == null) ? "" : createUserId;
    }

    public String getCreateUserName() {
        return (createUserName == null) ? "" : createUserName;
    }

    public String getCurrentState() {
        return (currentState == null) ? "" : currentState;
    }

    public String getDefActivityId() {
        return (defActivityId == null) ? "" : defActivityId;
    }

    public String getDefProcessId() {
        return (defProcessId == null) ? "" : defProcessId;
    }

    public String getDelegantName() {
        return (delegantName == null) ? "" : delegantName;
    }

    public String getDelegantUserId() {
        return (delegantUserId == null) ? "" : delegantUserId;
    }

    public String getFormId() {
        return (formId == null) ? "" : formId;
    }

    public String getFromActivityId() {
        return (fromActivityId == null) ? "" : fromActivityId;
    }

    public String getFromActivityName() {
        return (fromActivityName == null) ? "" : fromActivityName;
    }

    public String getFromUserId() {
        return (fromUserId == null) ? "" : fromUserId;
    }

    public String getFromUserName() {
        return (fromUserName == null) ? "" : fromUserName;
    }

    /**
     * Returns the hasAttach text or an empty string. It is not turned into a boolean here, so
     * callers must compare the string themselves; an unset field gives an empty string, not a
     * false value.
     */
    public String getHasAttach() {
        return (hasAttach == null) ? "" : hasAttach;
    }

    public String getInUse() {
        return (inUse == null) ? "" : inUse;
    }

    /**
     * Like hasAttach and inUse, this flag stays a string. An unset value reads as an empty string,
     * which callers must handle alongside whatever values the source sends.
     */
    public String getIsThrough() {
        return (isThrough == null) ? "" : isThrough;
    }

    public String getMsg() {
        return (msg == null) ? "" : msg;
    }

    public String getMsgType() {
        return (msgType == null) ? "" : msgType;
    }

    /**
     * Returns text, not a number. An unset value comes back as an empty string, and
     * Integer.parseInt on an empty string throws NumberFormatException, so a caller that parses
     * this must check for empty first.
     */
    public String getNum1() {
        return (num1 == null) ? "" : num1;
    }

    public String getNum2() {
        return (num2 == null) ? "" : num2;
    }

    public String getOperator() {
        return (operator == null) ? "" : operator;
    }

    public String getPackageId() {
        return (packageId == null) ? "" : packageId;
    }

    public String getParticipantDeptName() {
        return (participantDeptName == null) ? "" : participantDeptName;
    }

    public String getParticipantId() {
        return (participantId == null) ? "" : participantId;
    }

    public String getParticipantName() {
        return (participantName == null) ? "" : participantName;
    }

    public String getParticipantType() {
        return (participantType == null) ? "" : participantType;
    }

    /**
     * Priority is returned as stored text or an empty string. No ordering or numeric comparison of
     * priorities happens in this class.
     */
    public String getPriority() {
        return (priority == null) ? "" : priority;
    }

    public String getProcessEnd() {
        return (processEnd == null) ? "" : processEnd;
    }

    public String getProcessId() {
        return (processId == null) ? "" : processId;
    }

    public String getProcessName() {
        return (processName == null) ? "" : processName;
    }

    public String getProcessState() {
        return (processState == null) ? "" : processState;
    }

    public String getRemark() {
        return (remark == null) ? "" : remark;
    }

    public String getStartTime() {
        return (startTime == null) ? "" : startTime;
    }

    /**
     * Returns the task id as text, or an empty string when unset. Callers that need to tell "no
     * task" from a real id should test isEmpty() rather than null.
     */
    public String getTaskId() {
        return (taskId == null) ? "" : taskId;
    }

    public String getTitle() {
        return (title == null) ? "" : title;
    }

    public String getUserPhoto() {
        return (userPhoto == null) ? "" : userPhoto;
    }

    /**
     * Setters assign without checks. Passing null resets the field to unset: the getter then
     * returns an empty string again, and toMap stores null under the key.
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
     * The char and num setters follow the same rule; passing a number-like string to setNum1 or
     * setNum2 stores it as text.
     */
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

    public void setParticipantDeptName(String participantDeptName) {
        this.participantDeptName = participantDeptName;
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
     * Builds a new map on each call, so changing the map never changes this bean. It reads the
     * fields directly rather than through the getters, so an unset field is stored as a null value
     * (HashMap accepts null values) instead of an empty string. For example, a bean with only
     * title set gives a map of 46 entries, 45 of them null.
     */
    public Map<String, String> toMap() {
        Map<String, String> objMap = new HashMap<>();
        // Each key is spelled exactly like its field. Renaming a field without also changing its
        // key here would change what readers of the map find under the old name.
        objMap.put("createTime", createTime);
        objMap.put("acceptedTime", acceptedTime);
        objMap.put("processEnd", processEnd);
        objMap.put("remark", remark);
        objMap.put("processId", processId);
        objMap.put("hasAttach", hasAttach);
        objMap.put("businessKey", businessKey);
        objMap.put("currentState", currentState);
        objMap.put("userPhoto", userPhoto);
        objMap.put("processName", processName);
        objMap.put("packageId", packageId);
        objMap.put("startTime", startTime);
        objMap.put("activityId", activityId);
        objMap.put("defActivityId", defActivityId);
        objMap.put("title", title);
        objMap.put("createUserName", createUserName);
        objMap.put("participantName", participantName);
        objMap.put("inUse", inUse);
        objMap.put("formId", formId);
        objMap.put("delegantName", delegantName);
        objMap.put("priority", priority);
        objMap.put("isThrough", isThrough);
        objMap.put("processState", processState);
        objMap.put("createUserId", createUserId);
        objMap.put("taskId", taskId);
        objMap.put("applyUserPhoto", applyUserPhoto);
        objMap.put("participantId", participantId);
        objMap.put("delegantUserId", delegantUserId);
        objMap.put("fromActivityId", fromActivityId);
        objMap.put("fromActivityName", fromActivityName);
        objMap.put("fromUserId", fromUserId);
        objMap.put("msg", msg);
        objMap.put("operator", operator);
        objMap.put("participantDeptName", participantDeptName);
        objMap.put("char1", char1);
        objMap.put("participantType", participantType);
        objMap.put("num2", num2);
        objMap.put("msgType", msgType);
        objMap.put("defProcessId", defProcessId);
        objMap.put("char5", char5);
        objMap.put("fromUserName", fromUserName);
        objMap.put("num1", num1);
        objMap.put("char4", char4);
        objMap.put("activityName", activityName);
        objMap.put("char3", char3);
        objMap.put("char2", char2);
        return objMap;
    }

    /**
     * Assembles the text through the getters, so an unset field is written as an empty quoted
     * value rather than the word null. Values are appended exactly as returned, with no escaping,
     * so a quote or backslash inside a value appears verbatim in the result. StringBuffer is used,
     * which synchronizes each append.
     */
    public String toString() {
        StringBuffer jsoSb = new StringBuffer();
        // The result begins with a space before the opening brace. Each later append starts by
        // closing the quote of the value written before it, so each value's closing quote is
        // emitted by the next key's append.
        jsoSb.append(" {\"createTime\":\"").append(getCreateTime());
        jsoSb.append("\"}");
        jsoSb.append("\",\"acceptedTime\":\"").append(getAcceptedTime());
        jsoSb.append("\",\"processEnd\":\"").append(getProcessEnd());
        jsoSb.append("\",\"remark\":\"").append(getRemark());
        jsoSb.append("\",\"processId\":\"").append(getProcessId());
        jsoSb.append("\",\"hasAttach\":\"").append(getHasAttach());
        jsoSb.append("\",\"businessKey\":\"").append(getBusinessKey());
        jsoSb.append("\",\"currentState\":\"").append(getCurrentState());
        jsoSb.append("\",\"userPhoto\":\"").append(getUserPhoto());
        jsoSb.append("\",\"processName\":\"").append(getProcessName());
        jsoSb.append("\",\"packageId\":\"").append(getPackageId());
        jsoSb.append("\",\"startTime\":\"").append(getStartTime());
        jsoSb.append("\",\"activityId\":\"").append(getActivityId());
        jsoSb.append("\",\"defActivityId\":\"").append(getDefActivityId());
        jsoSb.append("\",\"title\":\"").append(getTitle());
        jsoSb.append("\",\"createUserName\":\"").append(getCreateUserName());
        jsoSb.append("\",\"participantName\":\"").append(getParticipantName());
        jsoSb.append("\",\"inUse\":\"").append(getInUse());
        jsoSb.append("\",\"formId\":\"").append(getFormId());
        jsoSb.append("\",\"delegantName\":\"").append(getDelegantName());
        jsoSb.append("\",\"priority\":\"").append(getPriority());
        jsoSb.append("\",\"isThrough\":\"").append(getIsThrough());
        jsoSb.append("\",\"processState\":\"").append(getProcessState());
        jsoSb.append("\",\"createUserId\":\"").append(getCreateUserId());
        jsoSb.append("\",\"taskId\":\"").append(getTaskId());
        jsoSb.append("\",\"applyUserPhoto\":\"").append(getApplyUserPhoto());
        jsoSb.append("\",\"participantId\":\"").append(getParticipantId());
        jsoSb.append("\",\"delegantUserId\":\"").append(getDelegantUserId());
        jsoSb.append("\",\"fromActivityId\":\"").append(getFromActivityId());
        jsoSb.append("\",\"fromActivityName\":\"").append(getFromActivityName());
        jsoSb.append("\",\"fromUserId\":\"").append(getFromUserId());
        jsoSb.append("\",\"msg\":\"").append(getMsg());
        jsoSb.append("\",\"operator\":\"").append(getOperator());
        jsoSb.append("\",\"participantDeptName\":\"").append(getParticipantDeptName());
        jsoSb.append("\",\"char1\":\"").append(getChar1());
        jsoSb.append("\",\"participantType\":\"").append(getParticipantType());
        jsoSb.append("\",\"num2\":\"").append(getNum2());
        jsoSb.append("\",\"msgType\":\"").append(getMsgType());
        jsoSb.append("\",\"defProcessId\":\"").append(getDefProcessId());
        jsoSb.append("\",\"char5\":\"").append(getChar5());
        jsoSb.append("\",\"fromUserName\":\"").append(getFromUserName());
        jsoSb.append("\",\"num1\":\"").append(getNum1());
        jsoSb.append("\",\"char4\":\"").append(getChar4());
        jsoSb.append("\",\"activityName\":\"").append(getActivityName());
        jsoSb.append("\",\"char3\":\"").append(getChar3());
        // The last value gets its own closing quote and brace here, because no later append exists
        // to close it.
        jsoSb.append("\",\"char2\":\"").append(getChar2()).append("\"}");
        return jsoSb.toString();
    }
}
