/*
 * Carries one workflow task record as 47 string fields, all set through plain setters and read
 * through getters that turn an unset (null) field into an empty string. The record leaves the
 * object by two paths that differ in how they treat null. toMap copies the raw fields, so an unset
 * field becomes a key mapped to null. toString reads through the getters, so the same field prints
 * as an empty quoted string. Both paths emit every field under a key equal to its field name and
 * in the same order, so a new field must be added to the getters, setters, toMap and toString
 * together.
 */
package com.dorlevik.mobilefieldwork.ui.work.workflow.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

import java.util.HashMap;
import java.util.Map;

public class WFSuperviseWaitingBean implements RsJsonTag {
    /**
     * Every field is a String, including ones whose names suggest times, flags or numbers, and
     * none has an initializer, so each stays null until its setter runs; no parsing or validation
     * happens here, so a value arrives and leaves in whatever text form the setter was given.
     */
    private String acceptedTime;
    private String activityId;
    private String activityName;
    private String applyUserPhoto;
    private String businessKey;
    /**
     * char1 to char5, like num1 and num2 further down, carry no type beyond String here and are
     * treated exactly like the named fields in every method of the class.
     */
    private String char1;
    private String char2;
    private String char3;
    private String char4;
    private String char5;
    /**
     * Timestamps such as createTime, acceptedTime and startTime are kept as strings whose format
     * is set by whoever calls the setter; nothing here compares or orders them.
     */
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
    private String formName;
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
     * Each getter follows this pattern: a null field reads as "", never as null, so callers can
     * concatenate or compare the result without a null check, but they cannot tell an unset field
     * from one set to an empty string.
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

    public String getFormId() {
        return formId == null ? "" : formId;
    }

    public String getFormName() {
        return formName == null ? "" : formName;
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

    public String getHasAttach() {
        return hasAttach == null ? "" : hasAttach;
    }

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

    /**
     * num1 is returned as text; a caller that parses it must handle "" for the unset case, since
     * Integer.parseInt throws NumberFormatException on an empty string.
     */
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
     * Setters store the argument as given, null included, with no trimming; passing null resets
     * the field so the getter yields "" again and toMap maps the key to null.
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

    public void setFormId(String formId) {
        this.formId = formId;
    }

    public void setFormName(String formName) {
        this.formName = formName;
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
     * Builds a fresh HashMap from the raw fields rather than the getters, so the map always holds
     * all 47 keys and an unset field appears as a present key with a null value. For a record
     * where only title was set to "A", get("title") returns "A", while get("remark") returns null
     * even though containsKey("remark") is true. Each call allocates a new map, so changing it
     * does not touch this object.
     */
    public Map<String, String> toMap() {
        // HashMap is used here because it accepts null values; a map type that rejects nulls would
        // throw for any unset field. The iteration order of the result does not follow the put
        // order below.
        Map<String, String> map = new HashMap<String, String>();

        // Keys are spelled exactly as the field names and as the keys in toString, so consumers
        // can use the same names with either form.
        map.put("createTime", this.createTime);
        map.put("acceptedTime", this.acceptedTime);
        map.put("processEnd", this.processEnd);
        map.put("remark", this.remark);
        map.put("processId", this.processId);

        map.put("hasAttach", this.hasAttach);
        map.put("businessKey", this.businessKey);
        map.put("currentState", this.currentState);
        map.put("userPhoto", this.userPhoto);
        map.put("processName", this.processName);

        map.put("packageId", this.packageId);
        map.put("startTime", this.startTime);
        map.put("activityId", this.activityId);
        map.put("defActivityId", this.defActivityId);
        map.put("title", this.title);

        map.put("createUserName", this.createUserName);
        map.put("participantName", this.participantName);
        map.put("inUse", this.inUse);
        map.put("formId", this.formId);
        map.put("delegantName", this.delegantName);

        map.put("priority", this.priority);
        map.put("isThrough", this.isThrough);
        map.put("createUserDeptName", this.createUserDeptName);
        map.put("processState", this.processState);
        map.put("createUserId", this.createUserId);

        map.put("taskId", this.taskId);
        map.put("formName", this.formName);
        map.put("applyUserPhoto", this.applyUserPhoto);
        map.put("participantId", this.participantId);
        map.put("delegantUserId", this.delegantUserId);

        map.put("fromActivityId", this.fromActivityId);
        map.put("fromActivityName", this.fromActivityName);
        map.put("fromUserId", this.fromUserId);
        map.put("msg", this.msg);
        map.put("operator", this.operator);

        map.put("char1", this.char1);
        map.put("participantType", this.participantType);
        map.put("num2", this.num2);
        map.put("msgType", this.msgType);
        map.put("defProcessId", this.defProcessId);

        map.put("char5", this.char5);
        map.put("fromUserName", this.fromUserName);
        map.put("num1", this.num1);
        map.put("char4", this.char4);
        map.put("activityName", this.activityName);

        // char3 and char2 come last, after char5 and char4, matching the order in toString; the
        // order has no effect on the HashMap but lets the two methods be compared line by line.
        map.put("char3", this.char3);
        map.put("char2", this.char2);

        // The caller owns the returned map; this object keeps no reference to it.
        return map;
    }

    /**
     * Produces a JSON-shaped object string with every value quoted as a string, reading through
     * the getters so no value prints as null.
     */
    @Override
    public String toString() {
        // A new local buffer is built on each call, so repeated calls return equal strings as long
        // as no setter runs in between.
        StringBuffer sb = new StringBuffer();
        // Each later append writes the closing quote of the previous value, a comma, the next key
        // and its opening quote; only this first line opens the object instead. With only title
        // set to "A", the output reads {"createTime":"","acceptedTime":"", ... ,"title":"A", ...
        // ,"char2":""}, with every unset field shown as an empty string.
        sb.append("{\"createTime\":\"").append(getCreateTime());
        sb.append("\",\"acceptedTime\":\"").append(getAcceptedTime());
        sb.append("\",\"processEnd\":\"").append(getProcessEnd());
        sb.append("\",\"remark\":\"").append(getRemark());
        sb.append("\",\"processId\":\"").append(getProcessId());


        sb.append("\",\"hasAttach\":\"").append(getHasAttach());
        sb.append("\",\"businessKey\":\"").append(getBusinessKey());
        sb.append("\",\"currentState\":\"").append(getCurrentState());
        sb.append("\",\"userPhoto\":\"").append(getUserPhoto());
        sb.append("\",\"processName\":\"").append(getProcessName());

        sb.append("\",\"packageId\":\"").append(getPackageId());
        sb.append("\",\"startTime\":\"").append(getStartTime());
        sb.append("\",\"activityId\":\"").append(getActivityId());
        sb.append("\",\"defActivityId\":\"").append(getDefActivityId());
        sb.append("\",\"title\":\"").append(getTitle());

        sb.append("\",\"createUserName\":\"").append(getCreateUserName());
        sb.append("\",\"participantName\":\"").append(getParticipantName());
        sb.append("\",\"inUse\":\"").append(getInUse());
        sb.append("\",\"formId\":\"").append(getFormId());
        sb.append("\",\"delegantName\":\"").append(getDelegantName());

        sb.append("\",\"priority\":\"").append(getPriority());
        sb.append("\",\"isThrough\":\"").append(getIsThrough());
        sb.append("\",\"createUserDeptName\":\"").append(getCreateUserDeptName());
        sb.append("\",\"processState\":\"").append(getProcessState());
        sb.append("\",\"createUserId\":\"").append(getCreateUserId());

        sb.append("\",\"taskId\":\"").append(getTaskId());
        sb.append("\",\"formName\":\"").append(getFormName());
        sb.append("\",\"applyUserPhoto\":\"").append(getApplyUserPhoto());
        sb.append("\",\"participantId\":\"").append(getParticipantId());
        sb.append("\",\"delegantUserId\":\"").append(getDelegantUserId());

        sb.append("\",\"fromActivityId\":\"").append(getFromActivityId());
        sb.append("\",\"fromActivityName\":\"").append(getFromActivityName());
        sb.append("\",\"fromUserId\":\"").append(getFromUserId());
        sb.append("\",\"msg\":\"").append(getMsg());
        sb.append("\",\"operator\":\"").append(getOperator());

        // The keys from here on follow the same mixed order as toMap rather than alphabetical or
        // declaration order.
        sb.append("\",\"char1\":\"").append(getChar1());
        sb.append("\",\"participantType\":\"").append(getParticipantType());
        // num2 is written quoted like every other value, so a consumer parsing this output sees it
        // as a string, not a number.
        sb.append("\",\"num2\":\"").append(getNum2());
        sb.append("\",\"msgType\":\"").append(getMsgType());
        sb.append("\",\"defProcessId\":\"").append(getDefProcessId());

        sb.append("\",\"char5\":\"").append(getChar5());
        sb.append("\",\"fromUserName\":\"").append(getFromUserName());
        sb.append("\",\"num1\":\"").append(getNum1());
        sb.append("\",\"char4\":\"").append(getChar4());
        sb.append("\",\"activityName\":\"").append(getActivityName());

        sb.append("\",\"char3\":\"").append(getChar3());
        sb.append("\",\"char2\":\"").append(getChar2());
        // Closes the quote of the last value, char2, and then the object; removing this append or
        // moving it earlier would leave the final value unterminated.
        sb.append("\"}");

        // Returns the buffer contents as an immutable String; later setter calls do not alter a
        // string already returned.
        return sb.toString();
    }
}
