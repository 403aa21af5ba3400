/*
 * Holds one workflow form entry as thirteen string properties, each written through its setter and
 * read back through its getter. Every getter turns a null field into an empty string, so callers
 * reading values never see null, while the setters store whatever they receive, null included.
 * toString reads the raw fields instead of the getters, so it is the only method here where an
 * unset field shows up as null.
 */
package com.dorlevik.mobilefieldwork.ui.work.workflow.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

/**
 * 功能描述：流程表单信息bean
 */
public class WorkFlowFormListBean implements RsJsonTag {
    /**
     * All fields start as null until their setter runs; the getters below hide that null behind an
     * empty string.
     */
    private String operatTime;
    private String belongStruId;
    private String formType;
    private String rootId;
    private String parentFromId;
    private String belongStruName;
    private String code;
    private String formUrl;
    private String operator;
    private String isMust;
    private String inUse;
    private String formId;
    private String name;

    /**
     * Like every getter in this class, substitutes an empty string for null, so a caller can
     * compare or concatenate the result without a null check.
     */
    public String getBelongStruId() {
        return belongStruId == null ? "" : belongStruId;
    }

    public String getBelongStruName() {
        return belongStruName == null ? "" : belongStruName;
    }

    public String getCode() {
        return code == null ? "" : code;
    }

    public String getFormId() {
        return formId == null ? "" : formId;
    }

    public String getFormType() {
        return formType == null ? "" : formType;
    }

    public String getFormUrl() {
        return formUrl == null ? "" : formUrl;
    }

    public String getInUse() {
        return inUse == null ? "" : inUse;
    }

    /**
     * Returns the stored text as is; nothing here turns it into a boolean, so callers compare the
     * string themselves.
     */
    public String getIsMust() {
        return isMust == null ? "" : isMust;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getOperatTime() {
        return operatTime == null ? "" : operatTime;
    }

    public String getOperator() {
        return operator == null ? "" : operator;
    }

    public String getParentFromId() {
        return parentFromId == null ? "" : parentFromId;
    }

    public String getRootId() {
        return rootId == null ? "" : rootId;
    }

    /**
     * Setters do no checks: null, empty or blank text is stored as given and only masked later by
     * the getter.
     */
    public void setBelongStruId(String belongStruId) {
        this.belongStruId = belongStruId;
    }

    public void setBelongStruName(String belongStruName) {
        this.belongStruName = belongStruName;
    }

    public void setCode(String code) {
        this.code = code;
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

    public void setIsMust(String isMust) {
        this.isMust = isMust;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOperatTime(String operatTime) {
        this.operatTime = operatTime;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setParentFromId(String parentFromId) {
        this.parentFromId = parentFromId;
    }

    public void setRootId(String rootId) {
        this.rootId = rootId;
    }

    @Override
    public String toString() {
        // Concatenates the raw fields in declaration order, so a null field prints as the word
        // null: with only name set to "A", the output ends with ", formId='null', name='A'}".
        return "WorkFlowFormListBean{" +
                "operatTime='" + operatTime + '\'' +
                ", belongStruId='" + belongStruId + '\'' +
                ", formType='" + formType + '\'' +
                ", rootId='" + rootId + '\'' +
                ", parentFromId='" + parentFromId + '\'' +
                ", belongStruName='" + belongStruName + '\'' +
                ", code='" + code + '\'' +
                ", formUrl='" + formUrl + '\'' +
                ", operator='" + operator + '\'' +
                ", isMust='" + isMust + '\'' +
                ", inUse='" + inUse + '\'' +
                ", formId='" + formId + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
