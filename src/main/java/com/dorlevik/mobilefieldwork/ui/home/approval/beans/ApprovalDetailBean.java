/*
 * Holds one approval document's detail: fourteen String fields, an int document type and a list of
 * reply beans. It has no toString or toMap of its own, only getters and setters. Each String
 * getter returns "" in place of null, while the int and the list are returned as stored.
 */
package com.dorlevik.mobilefieldwork.ui.home.approval.beans;

import com.dorlevik.rssdk.bean.RsJsonTag;

import java.util.ArrayList;

/**
 * 审核详情页
 */
public class ApprovalDetailBean implements RsJsonTag {
    private String docuId;          // 文档ID
    private String docuNo;          // 文档号码
    private String inputDate;       // 录入时间
    private String toUserId;
    private String toUserName;
    private String fromUserName;
    private String title;           // 文档标题
    private String content;         // 文档内容
    private String fileClass;       // 文档分类
    private String docpath;         // 上传文件路径
    private String docpathname;     // 上传文件名称
    private String auditType;       // 审核类型
    private String isDone;
    private String fromUserPhoto;   // 发送人头像
    /**
     * As a primitive int this cannot be null, so a bean whose setter is never called reads 0.
     */
    private int docuType;           // 文档类型
    /**
     * The list reference itself is stored and handed out with no copy. Items added or removed
     * through the getter's result change the bean's list too.
     */
    private ArrayList<ApprovalDetailReplyBean> audiList;    // 审核件回复

    public String getDocuId() {
        // A null docuId comes back as "", so the getter cannot tell an unset value from an empty
        // one; every String getter here works the same way.
        return docuId == null ? "" : docuId;
    }

    public void setDocuId(String docuId) {
        this.docuId = docuId;
    }

    public String getDocuNo() {
        return docuNo == null ? "" : docuNo;
    }

    public void setDocuNo(String docuNo) {
        this.docuNo = docuNo;
    }

    public String getInputDate() {
        return inputDate == null ? "" : inputDate;
    }

    public void setInputDate(String inputDate) {
        this.inputDate = inputDate;
    }

    public String getToUserId() {
        return toUserId == null ? "" : toUserId;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public String getToUserName() {
        return toUserName == null ? "" : toUserName;
    }

    public void setToUserName(String toUserName) {
        this.toUserName = toUserName;
    }

    public String getFromUserName() {
        return fromUserName == null ? "" : fromUserName;
    }

    public void setFromUserName(String fromUserName) {
        this.fromUserName = fromUserName;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFileClass() {
        return fileClass == null ? "" : fileClass;
    }

    public void setFileClass(String fileClass) {
        this.fileClass = fileClass;
    }

    public String getDocpath() {
        return docpath == null ? "" : docpath;
    }

    public void setDocpath(String docpath) {
        this.docpath = docpath;
    }

    public String getDocpathname() {
        return docpathname == null ? "" : docpathname;
    }

    public void setDocpathname(String docpathname) {
        this.docpathname = docpathname;
    }

    public String getAuditType() {
        return auditType == null ? "" : auditType;
    }

    public void setAuditType(String auditType) {
        this.auditType = auditType;
    }

    public String getIsDone() {
        return isDone == null ? "" : isDone;
    }

    public void setIsDone(String isDone) {
        this.isDone = isDone;
    }

    public String getFromUserPhoto() {
        return fromUserPhoto == null ? "" : fromUserPhoto;
    }

    public void setFromUserPhoto(String fromUserPhoto) {
        this.fromUserPhoto = fromUserPhoto;
    }

    public int getDocuType() {
        return docuType;
    }

    public void setDocuType(int docuType) {
        this.docuType = docuType;
    }

    public ArrayList<ApprovalDetailReplyBean> getAudiList() {
        // Unlike the String getters, there is no null check here. If setAudiList was never called
        // or was given null, this returns null, so callers must check before iterating.
        return audiList;
    }

    public void setAudiList(ArrayList<ApprovalDetailReplyBean> audiList) {
        // Stores the given reference, so later changes to the caller's list show through
        // getAudiList.
        this.audiList = audiList;
    }
}
