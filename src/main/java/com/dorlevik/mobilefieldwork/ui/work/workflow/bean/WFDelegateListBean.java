package com.dorlevik.mobilefieldwork.ui.work.workflow.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

/**
 * 委托待办列表项
 */
public class WFDelegateListBean implements RsJsonTag {

    /**
     * 任务id
     */
    private String taskId;
    /**
     * 流程实例id
     */
    private String processId;
    /**
     * 流程名称
     */
    private String processName;
    /**
     * 表单id
     */
    private String formId;
    /**
     * 表单名称
     */
    private String formName;
    /**
     * 业务主键
     */
    private String businessKey;
    /**
     * 标题
     */
    private String title;
    /**
     * 当前环节
     */
    private String activityName;
    /**
     * 当前状态
     */
    private String currentState;
    /**
     * 办理人
     */
    private String participantName;
    /**
     * 发起人
     */
    private String createUserName;
    /**
     * 发起时间
     */
    private String createTime;

    public String getTaskId() {
        return taskId == null ? "" : taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getProcessId() {
        return processId == null ? "" : processId;
    }

    public void setProcessId(String processId) {
        this.processId = processId;
    }

    public String getProcessName() {
        return processName == null ? "" : processName;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    public String getFormId() {
        return formId == null ? "" : formId;
    }

    public void setFormId(String formId) {
        this.formId = formId;
    }

    public String getFormName() {
        return formName == null ? "" : formName;
    }

    public void setFormName(String formName) {
        this.formName = formName;
    }

    public String getBusinessKey() {
        return businessKey == null ? "" : businessKey;
    }

    public void setBusinessKey(String businessKey) {
        this.businessKey = businessKey;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getActivityName() {
        return activityName == null ? "" : activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getCurrentState() {
        return currentState == null ? "" : currentState;
    }

    public void setCurrentState(String currentState) {
        this.currentState = currentState;
    }

    public String getParticipantName() {
        return participantName == null ? "" : participantName;
    }

    public void setParticipantName(String participantName) {
        this.participantName = participantName;
    }

    public String getCreateUserName() {
        return createUserName == null ? "" : createUserName;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public String getCreateTime() {
        return createTime == null ? "" : createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
