package com.dorlevik.mobilefieldwork.ui.work.workflow.bean;

/**
 * 流程审批人: the user (id, name, department) as a copied-to user has them, and the step and
 * group that he approves in.
 */
public class WFApproveUserBean extends WFApproveCCBean {

    /**
     * 流程环节id
     */
    private String defActivityId;
    /**
     * 分组id
     */
    private int groupId;
    /**
     * 分组名称
     */
    private String groupName;
    /**
     * "1"为需全部审批
     */
    private String needAllcomplete;
    /**
     * 该环节尚未选择审批人
     */
    private boolean noValue;

    public String getDefActivityId() {
        return defActivityId == null ? "" : defActivityId;
    }

    public void setDefActivityId(String defActivityId) {
        this.defActivityId = defActivityId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setNeedAllcomplete(String needAllcomplete) {
        this.needAllcomplete = needAllcomplete;
    }

    public void setNoValue(boolean noValue) {
        this.noValue = noValue;
    }
}
