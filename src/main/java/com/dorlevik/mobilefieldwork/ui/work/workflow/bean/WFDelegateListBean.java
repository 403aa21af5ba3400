/*
 * Holds one delegated-task row: the task, its process instance and form, the business key, title,
 * current step and state, handler, starter and start time. Every field has a getter that maps null
 * to an empty string. A row whose reply left out any field still yields plain text for a list and
 * an empty id for a request, never null.
 */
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

    /**
     * The task id names the single waiting task, unlike processId, which names the whole process
     * instance the task belongs to.
     */
    public String getTaskId() {
        return taskId == null ? "" : taskId;
    }

    public String getProcessId() {
        return processId == null ? "" : processId;
    }

    public String getProcessName() {
        return processName == null ? "" : processName;
    }

    public String getFormId() {
        return formId == null ? "" : formId;
    }

    public String getFormName() {
        return formName == null ? "" : formName;
    }

    /**
     * Business key of the record behind the process; a missing key comes back as "", so callers
     * test isEmpty rather than null.
     */
    public String getBusinessKey() {
        return businessKey == null ? "" : businessKey;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getActivityName() {
        return activityName == null ? "" : activityName;
    }

    public String getCurrentState() {
        return currentState == null ? "" : currentState;
    }

    public String getParticipantName() {
        return participantName == null ? "" : participantName;
    }

    public String getCreateUserName() {
        return createUserName == null ? "" : createUserName;
    }

    /**
     * Returned as stored, with no parsing or formatting.
     */
    public String getCreateTime() {
        return createTime == null ? "" : createTime;
    }
}
