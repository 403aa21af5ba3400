/*
 * Bundles seven strings, an untyped detail object and a Class value, with plain getters and
 * setters and no other logic. Six getters replace null with an empty string, while getCurState,
 * getHandler and getJumpClass return the field unchanged and can yield null.
 */
package com.dorlevik.mobilefieldwork.ui.work.workflow.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

/**
 * <p>
 * 功能描述：工作流外部条目跳转
 */

public class WFIntentJumpBean implements RsJsonTag {
    /**
     * 流程Id
     */
    private String businessKey;
    /**
     * 当前状态
     */
    private String curState;
    /**
     * DetailBean
     */
    private Object DetailBean;
    /**
     * 流程定义id
     */
    private String formId;
    /**
     * 当前处理人ID
     */
    private String handler;
    /**
     * 跳转的目标页面类
     */
    private Class jumpClass;
    /**
     * 流程id
     */
    private String processId;
    /**
     * 任务id
     */
    private String taskId;
    /**
     * 流程所在的目录类型
     */
    private String type;

    public String getBusinessKey() {
        return businessKey == null ? "" : businessKey;
    }

    public String getCurState() {
        return curState;
    }

    public Object getDetailBean() {
        // Returns an empty String in place of null, so the result is either the stored object or a
        // String. Casting it to a specific type throws ClassCastException when nothing was set.
        return DetailBean == null ? "" : DetailBean;
    }

    public String getFormId() {
        return formId == null ? "" : formId;
    }

    public String getHandler() {
        return handler;
    }

    public Class getJumpClass() {
        return jumpClass;
    }

    public String getProcessId() {
        return processId == null ? "" : processId;
    }

    public String getTaskId() {
        return taskId == null ? "" : taskId;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public void setBusinessKey(String businessKey) {
        this.businessKey = businessKey;
    }

    public void setCurState(String curState) {
        this.curState = curState;
    }

    public void setDetailBean(Object detailBean) {
        // Writes the field named DetailBean; the parameter differs only in the case of its first
        // letter, so no this qualifier is needed.
        DetailBean = detailBean;
    }

    public void setFormId(String formId) {
        this.formId = formId;
    }

    public void setHandler(String handler) {
        this.handler = handler;
    }

    public void setJumpClass(Class jumpClass) {
        this.jumpClass = jumpClass;
    }

    public void setProcessId(String processId) {
        this.processId = processId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
