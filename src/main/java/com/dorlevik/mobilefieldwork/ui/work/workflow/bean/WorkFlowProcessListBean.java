/*
 * Holds one workflow process record as eighteen string fields, each written by its setter and read
 * by its getter. Getters never return null: an unset or null field reads back as the empty string.
 * toMap copies the raw fields into a new HashMap under keys spelled like the field names, so unset
 * fields show there as null values. toString instead reads through the getters, so the same unset
 * fields show as empty quoted strings. No method depends on another having been called first.
 */
package com.dorlevik.mobilefieldwork.ui.work.workflow.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

import java.util.HashMap;
import java.util.Map;

public class WorkFlowProcessListBean implements RsJsonTag {
    /**
     * Every field starts as null and stays null until its setter runs. Values that look numeric or
     * time-like, such as num1, num2, timeLimit and operatTime, are held as text and are never
     * parsed here.
     */
    private String timeLimit;
    private String flowType;
    private String operatTime;
    private String formType;
    private String processName;
    private String packageId;
    private String formUrl;
    private String operator;
    private String version;
    private String processType;
    private String operatorName;
    private String inUse;
    private String created;
    private String formId;
    private String char1;
    private String defProcessId;
    private String num2;
    private String num1;


    /**
     * Every getter follows this pattern: a null field becomes "", so callers can concatenate or
     * compare without a null check. The cost is that an unset field and one set to "" read the
     * same.
     */
    public String getChar1() {
        return char1==null?"":char1;
    }

    public String getCreated() {
        return created==null?"":created;
    }

    public String getDefProcessId() {
        return defProcessId==null?"":defProcessId;
    }

    public String getFlowType() {
        return flowType==null?"":flowType;
    }

    public String getFormId() {
        return formId==null?"":formId;
    }

    public String getFormType() {
        return formType==null?"":formType;
    }

    public String getFormUrl() {
        return formUrl==null?"":formUrl;
    }

    public String getInUse() {
        return inUse==null?"":inUse;
    }

    public String getNum1() {
        return num1==null?"":num1;
    }

    public String getNum2() {
        return num2==null?"":num2;
    }

    public String getOperatTime() {
        return operatTime==null?"":operatTime;
    }

    public String getOperator() {
        return operator==null?"":operator;
    }

    public String getOperatorName() {
        return operatorName==null?"":operatorName;
    }

    public String getPackageId() {
        return packageId==null?"":packageId;
    }

    public String getProcessName() {
        return processName==null?"":processName;
    }

    public String getProcessType() {
        return processType==null?"":processType;
    }

    public String getTimeLimit() {
        return timeLimit==null?"":timeLimit;
    }

    public String getVersion() {
        return version==null?"":version;
    }

    /**
     * Setters store the argument exactly as given, null included, with no trimming or checks. The
     * null-to-empty mapping happens only on read.
     */
    public void setChar1(String char1) {
        this.char1 = char1;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setDefProcessId(String defProcessId) {
        this.defProcessId = defProcessId;
    }

    public void setFlowType(String flowType) {
        this.flowType = flowType;
    }

    public void setFormId(String formId) {
        this.formId = formId;
    }

    public void setFormType(String formType) {
        this.formType = formType;
    }

    public void setFormUrl(String formUrl) {
        this.formUrl = formUrl;
    }

    public void setInUse(String inUse) {
        this.inUse = inUse;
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

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    public void setProcessType(String processType) {
        this.processType = processType;
    }

    public void setTimeLimit(String timeLimit) {
        this.timeLimit = timeLimit;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Builds a fresh map on each call, so editing the result does not touch the bean. Values come
     * from the fields, not the getters. If only processName was set, the map still holds all 18
     * keys, and 17 of them map to null, which HashMap accepts.
     */
    public Map<String, String> toMap() {
        Map<String, String> map = new HashMap<>();
        map.put("timeLimit", this.timeLimit);
        map.put("flowType", this.flowType);
        map.put("operatTime", this.operatTime);
        map.put("formType", this.formType);
        map.put("processName", this.processName);
        map.put("packageId", this.packageId);
        map.put("formUrl", this.formUrl);
        map.put("operator", this.operator);
        map.put("version", this.version);
        map.put("processType", this.processType);
        map.put("operatorName", this.operatorName);
        map.put("inUse", this.inUse);
        map.put("created", this.created);
        map.put("formId", this.formId);
        map.put("char1", this.char1);
        map.put("defProcessId", this.defProcessId);
        map.put("num2", this.num2);
        map.put("num1", this.num1);
        return map;
    }

    @Override
    public String toString() {
        // Writes keys in field-declaration order and wraps each value in quotes by way of its
        // getter. With only timeLimit set to "3", the text begins `
        // {"timeLimit":"3","flowType":"`, and every later value is empty. The result starts with a
        // space.
        StringBuffer mBuff = new StringBuffer();
        mBuff.append(" {\"timeLimit\":\"").append(getTimeLimit());
        mBuff.append("\",\"flowType\":\"").append(getFlowType());
        mBuff.append("\",\"operatTime\":\"").append(getOperatTime());
        mBuff.append("\",\"formType\":\"").append(getFormType());
        mBuff.append("\",\"processName\":\"").append(getProcessName());
        mBuff.append("\",\"packageId\":\"").append(getPackageId());
        mBuff.append("\",\"formUrl\":\"").append(getFormUrl());
        mBuff.append("\",\"operator\":\"").append(getOperator());
        mBuff.append("\",\"version\":\"").append(getVersion());
        mBuff.append("\",\"processType\":\"").append(getProcessType());
        mBuff.append("\",\"operatorName\":\"").append(getOperatorName());
        mBuff.append("\",\"inUse\":\"").append(getInUse());
        mBuff.append("\",\"created\":\"").append(getCreated());
        mBuff.append("\",\"formId\":\"").append(getFormId());
        mBuff.append("\",\"char1\":\"").append(getChar1());
        mBuff.append("\",\"defProcessId\":\"").append(getDefProcessId());
        mBuff.append("\",\"num2\":\"").append(getNum2());
        mBuff.append("\",\"num1\":\"").append(getNum1());
        // Each earlier append opens with the quote that closes the previous value. This final
        // append closes num1's value and the object.
        mBuff.append("\"}");
        return mBuff.toString();
    }
}
