/*
 * Holds one row of an approval list as fourteen String fields. Getters and setters pass values
 * through unchanged, so any field never set reads as null, and none of them substitutes "".
 * toString prints every field from the raw values.
 */
package com.dorlevik.mobilefieldwork.ui.home.approval.beans;

import com.dorlevik.rssdk.bean.RsJsonTag;

/**
 * 审核列表接口数据结构
 */
public class ApprovalListBean implements RsJsonTag {
    private String docuId;          // 文档ID
    private String isDone;
    private String docuNo;          // 文档编号
    /**
     * Like previousDate, this date is kept as the raw String given; the class neither parses nor
     * checks it.
     */
    private String inputDate;       // 发起时间
    private String toUserPhoto;     // 回复人头像
    private String fromUserPhoto;   // 发送人头像
    private String title;           // 标题
    private String fromUserName;    // 发送人名称
    private String toUserName;      // 回复人名称
    private String fromUserId;      // 发送人ID
    private String previousDate;    // 上次回复时间
    /**
     * Kept as a String rather than a boolean, and this class neither checks nor converts its
     * value.
     */
    private String isRead;          // 是否已阅读
    private String toUserId;        // 回复人ID
    private String fileClass;       // 文件分类

    @Override
    public String toString() {
        // Fields are printed in an order unlike their declaration: fileClass and toUserId come
        // first, and inputDate follows toUserPhoto. With nothing set the result is
        // ApprovalListBean{fileClass='null', toUserId='null', docuId='null', and so on to
        // isRead='null'}.
        return "ApprovalListBean{" +
                "fileClass='" + fileClass + '\'' +
                ", toUserId='" + toUserId + '\'' +
                ", docuId='" + docuId + '\'' +
                ", isDone='" + isDone + '\'' +
                ", docuNo='" + docuNo + '\'' +
                ", toUserPhoto='" + toUserPhoto + '\'' +
                ", inputDate='" + inputDate + '\'' +
                ", fromUserPhoto='" + fromUserPhoto + '\'' +
                ", title='" + title + '\'' +
                ", fromUserName='" + fromUserName + '\'' +
                ", toUserName='" + toUserName + '\'' +
                ", fromUserId='" + fromUserId + '\'' +
                ", previousDate='" + previousDate + '\'' +
                ", isRead='" + isRead + '\'' +
                '}';
    }

    public String getDocuId() {
        // Returns the stored value, null included, so callers comparing or displaying it must
        // handle null themselves, as with every getter here.
        return docuId;
    }

    public void setDocuId(String docuId) {
        // Stores the argument as given, with no trimming or check, and the same holds for every
        // setter below.
        this.docuId = docuId;
    }

    public String getIsDone() {
        return isDone;
    }

    public void setIsDone(String isDone) {
        this.isDone = isDone;
    }

    public String getDocuNo() {
        return docuNo;
    }

    public void setDocuNo(String docuNo) {
        this.docuNo = docuNo;
    }

    public String getInputDate() {
        return inputDate;
    }

    public void setInputDate(String inputDate) {
        this.inputDate = inputDate;
    }

    public String getToUserPhoto() {
        return toUserPhoto;
    }

    public void setToUserPhoto(String toUserPhoto) {
        this.toUserPhoto = toUserPhoto;
    }

    public String getFromUserPhoto() {
        return fromUserPhoto;
    }

    public void setFromUserPhoto(String fromUserPhoto) {
        this.fromUserPhoto = fromUserPhoto;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFromUserName() {
        return fromUserName;
    }

    public void setFromUserName(String fromUserName) {
        this.fromUserName = fromUserName;
    }

    public String getToUserName() {
        return toUserName;
    }

    public void setToUserName(String toUserName) {
        this.toUserName = toUserName;
    }

    public String getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public String getPreviousDate() {
        return previousDate;
    }

    public void setPreviousDate(String previousDate) {
        this.previousDate = previousDate;
    }

    public String getIsRead() {
        return isRead;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    public String getToUserId() {
        return toUserId;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public String getFileClass() {
        return fileClass;
    }

    public void setFileClass(String fileClass) {
        this.fileClass = fileClass;
    }
}
