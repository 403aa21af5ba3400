/*
 * Serializable holder for one row of the notice list. Each getter returns "" when its field is
 * null, so list display code can bind the values without null checks.
 */
package com.dorlevik.mobilefieldwork.ui.work.notice.bean;

import java.io.Serializable;

/**
 * @function 通知公告，列表 bean
 */
public class NoticeListBean implements Serializable {
    /**
     * The setters keep null as given; only the getters mask it.
     */
    private String affairId;
    private String belongUnitStruId;
    private String formId;
    private String groupOaId;
    /**
     * Kept as text like the other fields; numeric use needs parsing, and an unset value reads as
     * "", which Integer.parseInt rejects.
     */
    private String hits;
    private String imgUrl;
    /**
     * A String rather than a boolean, so its true and false values depend on the data that fills
     * it; compare against those values.
     */
    private String isTop;
    private String publishDate;
    private String publishUserPhoto;
    private String replyDate;
    private String title;
    private String userId;
    private String userName;

    public String getAffairId() {
        // Returns "" for an unset value, as every getter in this class does, so "" and a missing
        // value look the same to callers.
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

    public String getFormId() {
        return formId == null ? "" : formId;
    }

    public void setFormId(String formId) {
        this.formId = formId;
    }

    public String getGroupOaId() {
        return groupOaId == null ? "" : groupOaId;
    }

    public void setGroupOaId(String groupOaId) {
        this.groupOaId = groupOaId;
    }

    public String getHits() {
        return hits == null ? "" : hits;
    }

    public void setHits(String hits) {
        this.hits = hits;
    }

    public String getImgUrl() {
        return imgUrl == null ? "" : imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getIsTop() {
        return isTop == null ? "" : isTop;
    }

    public void setIsTop(String isTop) {
        this.isTop = isTop;
    }

    public String getPublishDate() {
        return publishDate == null ? "" : publishDate;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public String getPublishUserPhoto() {
        return publishUserPhoto == null ? "" : publishUserPhoto;
    }

    public void setPublishUserPhoto(String publishUserPhoto) {
        this.publishUserPhoto = publishUserPhoto;
    }

    public String getReplyDate() {
        return replyDate == null ? "" : replyDate;
    }

    public void setReplyDate(String replyDate) {
        this.replyDate = replyDate;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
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
