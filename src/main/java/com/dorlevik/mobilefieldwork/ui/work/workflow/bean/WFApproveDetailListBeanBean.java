/*
 * Holds one approval record for display: step, approver, result, opinion and time. Four of the
 * five fields have getters and the time has none here; each getter returns an empty string in
 * place of null, so display text can be built from them directly.
 */
package com.dorlevik.mobilefieldwork.ui.work.workflow.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

/**
 * 流程审批记录
 */
public class WFApproveDetailListBeanBean implements RsJsonTag {

    /**
     * 环节
     */
    private String activityName;
    /**
     * 审批人
     */
    private String userName;
    /**
     * 审批结果
     */
    private String approveResult;
    /**
     * 审批意见
     */
    private String approveOpinion;
    /**
     * 审批时间
     */
    private String approveTime;

    public String getActivityName() {
        return activityName == null ? "" : activityName;
    }

    public String getUserName() {
        return userName == null ? "" : userName;
    }

    public String getApproveResult() {
        return approveResult == null ? "" : approveResult;
    }

    public String getApproveOpinion() {
        return approveOpinion == null ? "" : approveOpinion;
    }
}
