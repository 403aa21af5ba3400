/*
 * Holds one item of a patrol task together with its own list of PatrolTaskDetailItemListBean
 * entries. Every String getter maps a null field to an empty string. getTaskItemList returns the
 * stored list reference, which stays null until set. The class has no conversion methods of its
 * own and is filled through its setters.
 */
package com.dorlevik.mobilefieldwork.ui.work.sitemanage.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

import java.util.List;

public class PatrolTaskDetailItemBean implements RsJsonTag {

    private String operator;
    private String patrolStandard;
    private String operateTime;
    private String taskItemId;
    private String patrolResult;
    /**
     * Child entries of this item. The list is not copied on set and not replaced by an empty list
     * on get, so null passes straight through getTaskItemList.
     */
    private List<PatrolTaskDetailItemListBean> taskItemList;
    private String taskTitleId;

    /**
     * Maps null to "". Every String getter below does the same, so through the getters an unset
     * field cannot be told from an empty one.
     */
    public String getOperator() {
        return operator == null ? "" : operator;
    }

    public String getPatrolStandard() {
        return patrolStandard == null ? "" : patrolStandard;
    }

    public String getOperateTime() {
        return operateTime == null ? "" : operateTime;
    }

    public String getTaskItemId() {
        return taskItemId == null ? "" : taskItemId;
    }

    /**
     * Returns "" when patrolResult is null. PatrolTaskDetailItemListBean.getPatrolResult instead
     * returns "0" for null or empty, so the same missing value reads differently at the two
     * levels.
     */
    public String getPatrolResult() {
        return patrolResult == null ? "" : patrolResult;
    }

    public List<PatrolTaskDetailItemListBean> getTaskItemList() {
        return taskItemList;
    }

    public String getTaskTitleId() {
        return taskTitleId == null ? "" : taskTitleId;
    }


    public void setOperator(String operator) {
        this.operator = operator;
    }


    public void setPatrolStandard(String patrolStandard) {
        this.patrolStandard = patrolStandard;
    }


    public void setOperateTime(String operateTime) {
        this.operateTime = operateTime;
    }


    public void setTaskItemId(String taskItemId) {
        this.taskItemId = taskItemId;
    }


    public void setPatrolResult(String patrolResult) {
        this.patrolResult = patrolResult;
    }


    /**
     * Keeps the caller's list reference, so later edits to that list show up in this item.
     */
    public void setTaskItemList(List<PatrolTaskDetailItemListBean> taskItemList) {
        this.taskItemList = taskItemList;
    }


    public void setTaskTitleId(String taskTitleId) {
        this.taskTitleId = taskTitleId;
    }

    /**
     * These fields are declared after the first group's accessors but behave the same way. Each of
     * them, like every String field of this class, also appears under the same name in
     * PatrolTaskDetailItemListBean.
     */
    private String score;

    private String operatorName;

    private String noticeObject;

    private String idx;

    private String patrolWay;

    private String filePath;

    private String noticeContent;

    private String contentId;

    private String createTime;

    private String itemId;

    private String inUse;

    private String remark;

    private String contentName;

    private String itemName;

    /**
     * score is kept as text and the getter does no numeric parsing, so an unset score comes back
     * as "" rather than 0.
     */
    public String getScore() {
        return score == null ? "" : score;
    }

    public String getOperatorName() {
        return operatorName == null ? "" : operatorName;
    }

    public String getNoticeObject() {
        return noticeObject == null ? "" : noticeObject;
    }

    public String getIdx() {
        return idx == null ? "" : idx;
    }

    public String getPatrolWay() {
        return patrolWay == null ? "" : patrolWay;
    }

    public String getFilePath() {
        return filePath == null ? "" : filePath;
    }

    public String getNoticeContent() {
        return noticeContent == null ? "" : noticeContent;
    }

    public String getContentId() {
        return contentId == null ? "" : contentId;
    }

    public String getCreateTime() {
        return createTime == null ? "" : createTime;
    }

    public String getItemId() {
        return itemId == null ? "" : itemId;
    }

    public String getInUse() {
        return inUse == null ? "" : inUse;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public String getContentName() {
        return contentName == null ? "" : contentName;
    }

    public String getItemName() {
        return itemName == null ? "" : itemName;
    }
    public void setScore(String score) {
        this.score = score;
    }


    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }


    public void setNoticeObject(String noticeObject) {
        this.noticeObject = noticeObject;
    }


    public void setIdx(String idx) {
        this.idx = idx;
    }


    public void setPatrolWay(String patrolWay) {
        this.patrolWay = patrolWay;
    }


    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }


    public void setNoticeContent(String noticeContent) {
        this.noticeContent = noticeContent;
    }


    public void setContentId(String contentId) {
        this.contentId = contentId;
    }


    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }


    public void setItemId(String itemId) {
        this.itemId = itemId;
    }


    public void setInUse(String inUse) {
        this.inUse = inUse;
    }


    public void setRemark(String remark) {
        this.remark = remark;
    }


    public void setContentName(String contentName) {
        this.contentName = contentName;
    }


    public void setItemName(String itemName) {
        this.itemName = itemName;
    }


}
