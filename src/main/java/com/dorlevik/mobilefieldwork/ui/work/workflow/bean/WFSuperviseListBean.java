/*
 * Holds one row of a workflow process list as String fields, each with a getter and a setter.
 * Setters store values as given, including null. Every getter except getTaskId maps null to an
 * empty string. toMap copies the raw fields into a new HashMap, keeping nulls, while toString
 * writes a quoted key/value text through the getters in the same key order. Fields start null and
 * may be set in any order, or not at all.
 */
package com.dorlevik.mobilefieldwork.ui.work.workflow.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

import java.util.HashMap;
import java.util.Map;

/**
 * 工作监督Bean
 */

public class WFSuperviseListBean implements RsJsonTag {
    /**
     * All 34 fields are Strings, including the times, version and numbers. Nothing in this class
     * parses or validates them, so each holds exactly the text its setter received.
     */
    private String createUserDeptName;
    private String processName;
    private String operator;
    private String createUserName;
    private String lastModifiedDate;
    private String defProcessId;
    private String num1;
    private String char5;
    private String char3;
    private String char4;
    private String formName;
    private String num2;
    private String flowType;
    private String inUse;
    private String operatTime;
    private String belongStruId;
    private String char2;
    private String processId;
    private String char1;
    private String currentState;
    private String businessKey;
    private String userPhoto;
    private String endTime;
    private String packageId;
    private String startTime;
    private String title;
    private String version;
    private String lastModifiedUserId;
    private String formId;
    private String currentHandle;
    private String parentProcessId;
    private String createUserId;
    private String processType;
    private String taskId;

    /**
     * Leaves all 34 fields null. Until setters run, toMap maps every key to null, the null-guarded
     * getters return an empty string, and getTaskId returns null.
     */
    public WFSuperviseListBean() {
    }

    /**
     * Returns an empty string when the field is null, as every other getter here does except
     * getTaskId.
     */
    public String getBelongStruId() {
        return (belongStruId == null) ? "" : belongStruId;
    }

    public String getBusinessKey() {
        return (businessKey == null) ? "" : businessKey;
    }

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

    /**
     * The char and num getters follow the same rule. num1 and num2 stay text, so a caller parsing
     * them must handle the empty string returned for an unset value.
     */
    public String getChar5() {
        return (char5 == null) ? "" : char5;
    }

    public String getCreateUserDeptName() {
        return (createUserDeptName == null) ? "" : createUserDeptName;
    }

    public String getCreateUserId() {
        return (createUserId == null) ? "" : createUserId;
    }

    public String getCreateUserName() {
        return (createUserName == null) ? "" : createUserName;
    }

    public String getCurrentHandle() {
        return (currentHandle == null) ? "" : currentHandle;
    }

    public String getCurrentState() {
        return (currentState == null) ? "" : currentState;
    }

    public String getDefProcessId() {
        return (defProcessId == null) ? "" : defProcessId;
    }

    public String getEndTime() {
        return (endTime == null) ? "" : endTime;
    }

    public String getFlowType() {
        return (flowType == null) ? "" : flowType;
    }

    public String getFormId() {
        return (formId == null) ? "" : formId;
    }

    public String getFormName() {
        return (formName == null) ? "" : formName;
    }

    public String getInUse() {
        return (inUse == null) ? "" : inUse;
    }

    /**
     * Dates come back as stored text or an empty string. No date parsing or comparison happens
     * here.
     */
    public String getLastModifiedDate() {
        return (lastModifiedDate == null) ? "" : lastModifiedDate;
    }

    public String getLastModifiedUserId() {
        return (lastModifiedUserId == null) ? "" : lastModifiedUserId;
    }

    public String getNum1() {
        return (num1 == null) ? "" : num1;
    }

    public String getNum2() {
        return (num2 == null) ? "" : num2;
    }

    /**
     * Returns the operatTime text or an empty string. Like lastModifiedDate, it is never converted
     * to a time value in this class.
     */
    public String getOperatTime() {
        return (operatTime == null) ? "" : operatTime;
    }

    public String getOperator() {
        return (operator == null) ? "" : operator;
    }

    public String getPackageId() {
        return (packageId == null) ? "" : packageId;
    }

    public String getParentProcessId() {
        return (parentProcessId == null) ? "" : parentProcessId;
    }

    public String getProcessId() {
        return (processId == null) ? "" : processId;
    }

    public String getProcessName() {
        return (processName == null) ? "" : processName;
    }

    public String getProcessType() {
        return (processType == null) ? "" : processType;
    }

    public String getStartTime() {
        return (startTime == null) ? "" : startTime;
    }

    /**
     * Unlike the other getters, this returns the field as stored, so callers get null rather than
     * an empty string when no task id was set. For example, after only setTitle("x"), getTitle()
     * returns "x" while getTaskId() returns null, so calling equals or length on its result needs
     * a null check.
     */
    public String getTaskId() {
        return taskId;
    }

    public String getTitle() {
        return (title == null) ? "" : title;
    }

    public String getUserPhoto() {
        return (userPhoto == null) ? "" : userPhoto;
    }

    public String getVersion() {
        return (version == null) ? "" : version;
    }

    /**
     * Setters store the argument unchanged. Passing null makes the matching getter return an empty
     * string again, except for taskId, whose getter then returns null.
     */
    public void setBelongStruId(String belongStruId) {
        this.belongStruId = belongStruId;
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

    public void setCreateUserDeptName(String createUserDeptName) {
        this.createUserDeptName = createUserDeptName;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public void setCurrentHandle(String currentHandle) {
        this.currentHandle = currentHandle;
    }

    public void setCurrentState(String currentState) {
        this.currentState = currentState;
    }

    public void setDefProcessId(String defProcessId) {
        this.defProcessId = defProcessId;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setFlowType(String flowType) {
        this.flowType = flowType;
    }

    public void setFormId(String formId) {
        this.formId = formId;
    }

    public void setFormName(String formName) {
        this.formName = formName;
    }

    public void setInUse(String inUse) {
        this.inUse = inUse;
    }

    public void setLastModifiedDate(String lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

    public void setLastModifiedUserId(String lastModifiedUserId) {
        this.lastModifiedUserId = lastModifiedUserId;
    }

    public void setNum1(String num1) {
        this.num1 = num1;
    }

    public void setNum2(String num2) {
        this.num2 = num2;
    }

    public void setOperatTime(String operatTime) {
        this.operatTime = operatTime;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public void setParentProcessId(String parentProcessId) {
        this.parentProcessId = parentProcessId;
    }

    public void setProcessId(String processId) {
        this.processId = processId;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    public void setProcessType(String processType) {
        this.processType = processType;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * Whatever is stored here, null included, is exactly what getTaskId returns and what toMap
     * puts under the taskId key.
     */
    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Creates a new map on each call from the raw fields rather than the getters. It therefore
     * always holds the same 34 keys, and an unset field maps to null rather than the empty string
     * the getters would give. Changing the returned map does not change this bean.
     */
    public Map<String, String> toMap() {
        Map<String, String> objMap = new HashMap<>();
        objMap.put("flowType", flowType);
        objMap.put("operatTime", operatTime);
        objMap.put("belongStruId", belongStruId);
        objMap.put("processId", processId);
        objMap.put("currentState", currentState);
        objMap.put("businessKey", businessKey);
        objMap.put("processName", processName);
        objMap.put("userPhoto", userPhoto);
        objMap.put("packageId", packageId);
        objMap.put("endTime", endTime);
        objMap.put("version", version);
        objMap.put("startTime", startTime);
        objMap.put("title", title);
        objMap.put("createUserName", createUserName);
        objMap.put("inUse", inUse);
        objMap.put("formId", formId);
        objMap.put("createUserDeptName", createUserDeptName);
        objMap.put("lastModifiedUserId", lastModifiedUserId);
        objMap.put("createUserId", createUserId);
        objMap.put("formName", formName);
        objMap.put("currentHandle", currentHandle);
        objMap.put("parentProcessId", parentProcessId);
        objMap.put("operator", operator);
        objMap.put("processType", processType);
        objMap.put("char1", char1);
        objMap.put("lastModifiedDate", lastModifiedDate);
        objMap.put("defProcessId", defProcessId);
        objMap.put("num2", num2);
        objMap.put("char5", char5);
        objMap.put("char4", char4);
        objMap.put("num1", num1);
        objMap.put("char3", char3);
        objMap.put("char2", char2);
        // taskId is included in the map, but the toString text below does not write it. Code that
        // needs the task id should read it from here or from getTaskId.
        objMap.put("taskId", taskId);
        return objMap;
    }

    /**
     * Builds the text through the getters, in the same key order as toMap, so null fields appear
     * as empty quoted values. Values are appended without escaping, so a quote inside a value is
     * copied as is.
     */
    public String toString() {
        StringBuffer jsoSb = new StringBuffer();
        // Begins with a space and an opening brace. Each following append closes the previous
        // value's quote before writing the next key.
        jsoSb.append(" {\"flowType\":\"").append(getFlowType());
        jsoSb.append("\",\"operatTime\":\"").append(getOperatTime());
        jsoSb.append("\",\"belongStruId\":\"").append(getBelongStruId());
        jsoSb.append("\",\"processId\":\"").append(getProcessId());
        jsoSb.append("\",\"currentState\":\"").append(getCurrentState());
        jsoSb.append("\",\"businessKey\":\"").append(getBusinessKey());
        jsoSb.append("\",\"processName\":\"").append(getProcessName());
        jsoSb.append("\",\"userPhoto\":\"").append(getUserPhoto());
        jsoSb.append("\",\"packageId\":\"").append(getPackageId());
        jsoSb.append("\",\"endTime\":\"").append(getEndTime());
        jsoSb.append("\",\"version\":\"").append(getVersion());
        jsoSb.append("\",\"startTime\":\"").append(getStartTime());
        jsoSb.append("\",\"title\":\"").append(getTitle());
        jsoSb.append("\",\"createUserName\":\"").append(getCreateUserName());
        jsoSb.append("\",\"inUse\":\"").append(getInUse());
        jsoSb.append("\",\"formId\":\"").append(getFormId());
        jsoSb.append("\",\"createUserDeptName\":\"").append(getCreateUserDeptName());
        jsoSb.append("\",\"lastModifiedUserId\":\"").append(getLastModifiedUserId());
        jsoSb.append("\",\"createUserId\":\"").append(getCreateUserId());
        jsoSb.append("\",\"formName\":\"").append(getFormName());
        jsoSb.append("\",\"currentHandle\":\"").append(getCurrentHandle());
        jsoSb.append("\",\"parentProcessId\":\"").append(getParentProcessId());
        jsoSb.append("\",\"operator\":\"").append(getOperator());
        jsoSb.append("\",\"processType\":\"").append(getProcessType());
        jsoSb.append("\",\"char1\":\"").append(getChar1());
        jsoSb.append("\",\"lastModifiedDate\":\"").append(getLastModifiedDate());
        jsoSb.append("\",\"defProcessId\":\"").append(getDefProcessId());
        jsoSb.append("\",\"num2\":\"").append(getNum2());
        jsoSb.append("\",\"char5\":\"").append(getChar5());
        jsoSb.append("\",\"char4\":\"").append(getChar4());
        jsoSb.append("\",\"num1\":\"").append(getNum1());
        jsoSb.append("\",\"char3\":\"").append(getChar3());
        jsoSb.append("\",\"char2\":\"").append(getChar2());
        // Closes the quote of the last value and then the brace, since no later append does it.
        jsoSb.append("\"}");
        return jsoSb.toString();
    }
}
