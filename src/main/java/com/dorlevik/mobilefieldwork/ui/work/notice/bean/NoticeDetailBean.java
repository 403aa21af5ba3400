/*
 * Serializable holder for one notice's details, including its list of replies. Every String getter
 * returns "" in place of null, so display code needs no null checks, but getReplyContextList
 * returns the list as stored, which may be null.
 */
package com.dorlevik.mobilefieldwork.ui.work.notice.bean;

import java.io.Serializable;
import java.util.List;

/**
 * @function 通知公告详情 bean
 */
public class NoticeDetailBean implements Serializable {
    /**
     * Setters store values as given, null included; the null-to-"" substitution happens only when
     * reading.
     */
    private String affairFile;
    private String affairId;
    private String content;
    private String filenames;
    /**
     * hits is kept as text, so numeric use needs parsing, and an unset value reads as "", which
     * Integer.parseInt rejects.
     */
    private String hits;
    private String isTop;
    private String publishDate;
    private String publishUserPhoto;
    private String releaseDate;
    /**
     * Java serialization of this bean succeeds only if the list object assigned here and every
     * reply in it are serializable; NoticeReplyBean is.
     */
    private List<NoticeReplyBean> replyContextList;
    private String swfFile;
    private String title;
    private String userId;
    private String userName;

    public String getAffairFile() {
        // Unset fields read as "" here and in the other String getters, so "" cannot be told apart
        // from a missing value.
        return affairFile == null ? "" : affairFile;
    }

    public void setAffairFile(String affairFile) {
        this.affairFile = affairFile;
    }

    public String getAffairId() {
        return affairId == null ? "" : affairId;
    }

    public void setAffairId(String affairId) {
        this.affairId = affairId;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFilenames() {
        return filenames == null ? "" : filenames;
    }

    public void setFilenames(String filenames) {
        this.filenames = filenames;
    }

    public String getHits() {
        return hits == null ? "" : hits;
    }

    public void setHits(String hits) {
        this.hits = hits;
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

    public String getReleaseDate() {
        return releaseDate == null ? "" : releaseDate;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public List<NoticeReplyBean> getReplyContextList() {
        // The only getter without a null fallback; iterate it only after a null check.
        return replyContextList;
    }

    public void setReplyContextList(List<NoticeReplyBean> replyContextList) {
        this.replyContextList = replyContextList;
    }

    public String getSwfFile() {
        return swfFile == null ? "" : swfFile;
    }

    public void setSwfFile(String swfFile) {
        this.swfFile = swfFile;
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
