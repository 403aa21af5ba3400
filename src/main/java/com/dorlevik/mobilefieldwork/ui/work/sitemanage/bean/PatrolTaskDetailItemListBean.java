/*
 * Holds one entry at the lowest level of a patrol task. It carries the same String fields as
 * PatrolTaskDetailItemBean, without the nested list, plus an isModify flag and an int progress.
 * String getters map null to "", except getPatrolResult, which maps null or "" to "0". isModify
 * starts false and progress starts at 0, and only their setters change them.
 */
package com.dorlevik.mobilefieldwork.ui.work.sitemanage.bean;

import android.text.TextUtils;

import com.dorlevik.rssdk.bean.RsJsonTag;

public class PatrolTaskDetailItemListBean implements RsJsonTag {

    private String operator;
    private String patrolStandard;
    private String operateTime;
    private String taskItemId;
    private String patrolResult;
    private String score;

    private String operatorName;
    private String noticeObject;
    private String filePath;
    private String noticeContent;
    private String contentId;
    private String createTime;
    private String itemId;
    private String inUse;
    private String remark;
    private String taskTitleId;
    /**
     * Primitive boolean defaulting to false. It is read through getIsModify rather than an
     * is-prefixed getter.
     */
    private boolean isModify;
    private String contentName;
    private String itemName;
    private String idx;
    private String patrolWay;
    /**
     * Starts at 0, the same as Java's default for an int. No range is enforced, so setProgress
     * stores any value given.
     */
    private int progress = 0;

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
     * TextUtils.isEmpty is true for both null and "", so both yield "0". For example, patrolResult
     * "" reads as "0", while "1" passes through unchanged. The other getters here return "" only
     * for null, so the raw field can differ from what this getter reports.
     */
    public String getPatrolResult() {
        return TextUtils.isEmpty(patrolResult) ? "0" : patrolResult;
    }

    public String getTaskTitleId() {
        return taskTitleId == null ? "" : taskTitleId;
    }

    public boolean getIsModify() {
        return isModify;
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


    public void setTaskTitleId(String taskTitleId) {
        this.taskTitleId = taskTitleId;
    }


    public void setIsModify(boolean isModify) {
        this.isModify = isModify;
    }

    /**
     * score stays text. An unset score reads as "" here, not "0" as patrolResult does.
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

    public String getIdx() {
        return idx == null ? "" : idx;
    }

    public String getPatrolWay() {
        return patrolWay == null ? "" : patrolWay;
    }

    /**
     * Returns the stored int as is. setProgress is its only writer.
     */
    public int getProgress() {
        return progress;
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


    public void setIdx(String idx) {
        this.idx = idx;
    }


    public void setPatrolWay(String patrolWay) {
        this.patrolWay = patrolWay;
    }

    /**
     * Stores any int without range checks.
     */
    public void setProgress(int progress) {
        this.progress = progress;
    }
}
