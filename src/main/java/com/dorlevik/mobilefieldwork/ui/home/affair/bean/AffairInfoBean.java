/*
 * Holds the summary of one affair: its IDs, title, content, times, type, a read flag, and the
 * initiator's name, photo and department. Getters return "" for null, except getIsRead, which can
 * return null. toString builds a readable dump straight from the fields rather than through the
 * getters, so unset values appear as the word null.
 */
package com.dorlevik.mobilefieldwork.ui.home.affair.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

/**
 * 信息Bean类
 */
public class AffairInfoBean implements RsJsonTag {

    private String affairId;
    private String content;
    private String initialUerId;
    private String initiateUserDeptName;// 发起人部门名称
    private String initiateUserName;// 发起人名称
    private String initiateUserPhoto;// 发起人图片
    private String inputDate;
    /**
     * Stored as a string rather than a boolean; its getter is the only one here without a null
     * fallback.
     */
    private String isRead;
    private String time;
    private String title;
    private String type;

    public AffairInfoBean() {
        super();
    }

    public String getAffairId() {
        return affairId == null ? "" : affairId;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    /**
     * Uses the spelling initialUerId, while the initiator's other fields use the initiate prefix.
     */
    public String getInitialUerId() {
        return initialUerId == null ? "" : initialUerId;
    }

    public String getInitiateUserDeptName() {
        return initiateUserDeptName == null ? "" : initiateUserDeptName;
    }

    public String getInitiateUserName() {
        return initiateUserName == null ? "" : initiateUserName;
    }

    public String getInitiateUserPhoto() {
        return initiateUserPhoto == null ? "" : initiateUserPhoto;
    }

    public String getInputDate() {
        return inputDate == null ? "" : inputDate;
    }

    /**
     * Returns the field unchanged, so an unset read flag comes back as null rather than "".
     */
    public String getIsRead() {
        return isRead;
    }

    public String getTime() {
        return time == null ? "" : time;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public void setAffairId(String affairId) {
        this.affairId = affairId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setInitialUerId(String initialUerId) {
        this.initialUerId = initialUerId;
    }

    public void setInitiateUserDeptName(String initiateUserDeptName) {
        this.initiateUserDeptName = initiateUserDeptName;
    }

    public void setInitiateUserName(String initiateUserName) {
        this.initiateUserName = initiateUserName;
    }

    public void setInitiateUserPhoto(String initiateUserPhoto) {
        this.initiateUserPhoto = initiateUserPhoto;
    }

    public void setInputDate(String inputDate) {
        this.inputDate = inputDate;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Concatenates the raw fields, so an unset field prints as null. With only title set to X,
        // the text starts AffairInfoBean{content='null', affairId='null' and includes title='X'.
        // Fields appear here in a different order from their declarations.
        return "AffairInfoBean{" +
                "content='" + content + '\'' +
                ", affairId='" + affairId + '\'' +
                ", inputDate='" + inputDate + '\'' +
                ", initialUerId='" + initialUerId + '\'' +
                ", time='" + time + '\'' +
                ", type='" + type + '\'' +
                ", title='" + title + '\'' +
                ", initiateUserName='" + initiateUserName + '\'' +
                ", initiateUserPhoto='" + initiateUserPhoto + '\'' +
                ", initiateUserDeptName='" + initiateUserDeptName + '\'' +
                ", isRead='" + isRead + '\'' +
                '}';
    }
}
