/*
 * Holds one copied-to user (id, name, department), set through setters; of the three, only the id
 * can be read back here.
 */
package com.dorlevik.mobilefieldwork.ui.work.workflow.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

/**
 * 流程抄送人; an approver (WFApproveUserBean) has the same three fields.
 */
public class WFApproveCCBean implements RsJsonTag {

    /**
     * 抄送人id
     */
    private String userId;
    /**
     * 抄送人
     */
    private String userName;
    /**
     * 部门
     */
    private String deptOrgName;

    /**
     * Callers get "" rather than null, so an id that was never set still compares and concatenates
     * without a null check.
     */
    public String getUserId() {
        return userId == null ? "" : userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setDeptOrgName(String deptOrgName) {
        this.deptOrgName = deptOrgName;
    }
}
