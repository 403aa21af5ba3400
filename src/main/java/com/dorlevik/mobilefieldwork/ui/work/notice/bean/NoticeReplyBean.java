/*
 * Serializable holder for one reply shown under a notice's details, held in NoticeDetailBean's
 * reply list. Each getter returns "" in place of null, so reply rows can be filled without null
 * checks.
 */
package com.dorlevik.mobilefieldwork.ui.work.notice.bean;

import java.io.Serializable;

/**
 * @function 通知公告详情，回复内容 bean
 */
public class NoticeReplyBean implements Serializable {
    /**
     * Setters store null as given; the fallback to "" is applied only by the getters.
     */
    private String affairBody;
    private String affairDetailId;
    private String affairId;
    private String belongUnitStruId;
    private String groupOaId;
    /**
     * Kept as text, so ordering or date maths needs parsing, and an unset value reads as "".
     */
    private String inputDate;
    private String replyUserPhoto;
    private String userDeptName;
    private String userId;
    private String userName;

    public String getAffairBody() {
        // Returns "" for an unset value, as every getter in this class does, so callers cannot
        // tell an empty body from a missing one.
        return affairBody == null ? "" : affairBody;
    }

    public void setAffairBody(String affairBody) {
        this.affairBody = affairBody;
    }

    public String getAffairDetailId() {
        return affairDetailId == null ? "" : affairDetailId;
    }

    public void setAffairDetailId(String affairDetailId) {
        this.affairDetailId = affairDetailId;
    }

    public String getAffairId() {
        return affairId == null ? "" : affairId;
    }

    public void setAffairId(String affairId) {
        this.affairId = affairId;
    }

    public String getBelongUnitStruId() {
        return belongUnitStruId == null ? "" : belongUnitStruId;
    }

    public void setBelongUnitStruId(String belongUnitStruId) {
        this.belongUnitStruId = belongUnitStruId;
    }

    public String getGroupOaId() {
        return groupOaId == null ? "" : groupOaId;
    }

    public void setGroupOaId(String groupOaId) {
        this.groupOaId = groupOaId;
    }

    public String getInputDate() {
        return inputDate == null ? "" : inputDate;
    }

    public void setInputDate(String inputDate) {
        this.inputDate = inputDate;
    }

    public String getReplyUserPhoto() {
        return replyUserPhoto == null ? "" : replyUserPhoto;
    }

    public void setReplyUserPhoto(String replyUserPhoto) {
        this.replyUserPhoto = replyUserPhoto;
    }

    public String getUserDeptName() {
        return userDeptName == null ? "" : userDeptName;
    }

    public void setUserDeptName(String userDeptName) {
        this.userDeptName = userDeptName;
    }

    public String getUserId() {
        return userId == null ? "" : userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName == null ? "" : userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
