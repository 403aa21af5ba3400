/*
 * Holds one workflow process or task record made of text fields, four long fields and one boolean
 * end flag. The text getters turn null into an empty string, while the primitive fields default to
 * 0 or false and are returned as they are. toMap turns every field into a String entry of a new
 * HashMap, 23 keys in all. It converts the longs and the boolean with String.valueOf and keeps
 * null text fields as null values. toString prints the same 23 keys, in the same alphabetical
 * order, through the getters.
 */
package com.dorlevik.mobilefieldwork.ui.work.workflow.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

import java.util.HashMap;
import java.util.Map;

/**
 * 审批流程-添加bean
 */
public class WorkFlowProcessAddBean implements RsJsonTag {
    /**
     * priority, createTime, acceptedTime and taskEndTime are primitive longs, so an unset value is
     * 0 and cannot be told apart from a 0 set on purpose.
     */
    private long priority;
    private String applyUserPhoto;
    private String processId;
    private String packageId;
    private String title;
    private long createTime;
    private String currentState;
    private String businessKey;
    private String msgType;
    private String defActivityId;
    private String defProcessId;
    /**
     * processEnd is false until setProcessEnd(true) is called, and an unset flag reads the same as
     * one set to false.
     */
    private boolean processEnd;
    private String participantId;
    private String participantName;
    private String participantType;
    private String activityName;
    private String activityId;
    private String taskId;
    private long acceptedTime;
    private long taskEndTime;
    private String userPhoto;
    private String inUse;
    private String msg;

    /**
     * The long and boolean getters return the field directly. No null mapping applies to them, and
     * nothing in this class fixes a unit for the long values.
     */
    public long getAcceptedTime() {
        return acceptedTime;
    }

    /**
     * Text getters return "" for null, so an unset activityId reads the same as one set to an
     * empty string.
     */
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

    public long getCreateTime() {
        return createTime;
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

    public String getInUse() {
        return inUse == null ? "" : inUse;
    }

    public String getMsg() {
        return msg == null ? "" : msg;
    }

    public String getMsgType() {
        return msgType == null ? "" : msgType;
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

    public long getPriority() {
        return priority;
    }

    public boolean getProcessEnd() {
        return processEnd;
    }

    public String getProcessId() {
        return processId == null ? "" : processId;
    }

    public long getTaskEndTime() {
        return taskEndTime;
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
     * Setters store values as given with no range or content check, so a negative long or an empty
     * string is kept and shows up in both outputs.
     */
    public void setAcceptedTime(long acceptedTime) {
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

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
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

    public void setInUse(String inUse) {
        this.inUse = inUse;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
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

    public void setPriority(long priority) {
        this.priority = priority;
    }

    public void setProcessEnd(boolean processEnd) {
        this.processEnd = processEnd;
    }

    public void setProcessId(String processId) {
        this.processId = processId;
    }

    public void setTaskEndTime(long taskEndTime) {
        this.taskEndTime = taskEndTime;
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
     * Builds a new map on each call. The longs and the boolean go through String.valueOf, so an
     * unset createTime becomes "0" and processEnd becomes "false". Text fields are put as they
     * are, so an unset msg is stored as a null value rather than "". For example, with only
     * priority set to 5, the map holds priority as "5", the other three longs as "0", processEnd
     * as "false" and the 18 text keys as null.
     */
    public Map<String, String> toMap() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("acceptedTime", String.valueOf(this.acceptedTime));
        map.put("activityId", this.activityId);
        map.put("activityName", this.activityName);
        map.put("applyUserPhoto", this.applyUserPhoto);
        map.put("businessKey", this.businessKey);
        map.put("createTime", String.valueOf(this.createTime));
        map.put("currentState", this.currentState);
        map.put("defActivityId", this.defActivityId);
        map.put("defProcessId", this.defProcessId);
        map.put("inUse", this.inUse);
        map.put("msg", this.msg);
        map.put("msgType", this.msgType);
        map.put("packageId", this.packageId);
        map.put("participantId", this.participantId);
        map.put("participantName", this.participantName);
        map.put("participantType", this.participantType);
        map.put("priority", String.valueOf(this.priority));
        // String.valueOf on a boolean yields true or false in lower case.
        map.put("processEnd", String.valueOf(this.processEnd));
        map.put("processId", this.processId);
        map.put("taskEndTime", String.valueOf(this.taskEndTime));
        map.put("taskId", this.taskId);
        map.put("title", this.title);
        map.put("userPhoto", this.userPhoto);
        return map;
    }

    @Override
    public String toString() {
        // Null Strings print as empty because the getters are used. The longs are appended as
        // decimal digits, so an unset createTime prints 0. The boolean prints as true or false.
        StringBuffer buffer = new StringBuffer();
        // Keys follow the same alphabetical order as in toMap, and the text opens with a space
        // before the brace. Each value, including numbers and the flag, sits inside quotes, so an
        // acceptedTime of 1500 appears as the quoted digits 1500.
        buffer.append(" {\"acceptedTime\":\"").append(this.getAcceptedTime());
        buffer.append("\",\"activityId\":\"").append(this.getActivityId());
        buffer.append("\",\"activityName\":\"").append(this.getActivityName());
        buffer.append("\",\"applyUserPhoto\":\"").append(this.getApplyUserPhoto());
        buffer.append("\",\"businessKey\":\"").append(this.getBusinessKey());
        buffer.append("\",\"createTime\":\"").append(this.getCreateTime());
        buffer.append("\",\"currentState\":\"").append(this.getCurrentState());
        buffer.append("\",\"defActivityId\":\"").append(this.getDefActivityId());
        buffer.append("\",\"defProcessId\":\"").append(this.getDefProcessId());
        buffer.append("\",\"inUse\":\"").append(this.getInUse());
        buffer.append("\",\"msg\":\"").append(this.getMsg());
        buffer.append("\",\"msgType\":\"").append(this.getMsgType());
        buffer.append("\",\"packageId\":\"").append(this.getPackageId());
        buffer.append("\",\"participantId\":\"").append(this.getParticipantId());
        buffer.append("\",\"participantName\":\"").append(this.getParticipantName());
        buffer.append("\",\"participantType\":\"").append(this.getParticipantType());
        buffer.append("\",\"priority\":\"").append(this.getPriority());
        buffer.append("\",\"processEnd\":\"").append(this.getProcessEnd());
        buffer.append("\",\"processId\":\"").append(this.getProcessId());
        buffer.append("\",\"taskEndTime\":\"").append(this.getTaskEndTime());
        buffer.append("\",\"taskId\":\"").append(this.getTaskId());
        buffer.append("\",\"title\":\"").append(this.getTitle());
        buffer.append("\",\"userPhoto\":\"").append(this.getUserPhoto());
        // Closes the quote that the previous append left open, then ends the object.
        buffer.append("\"}");
        return buffer.toString();
    }
}
