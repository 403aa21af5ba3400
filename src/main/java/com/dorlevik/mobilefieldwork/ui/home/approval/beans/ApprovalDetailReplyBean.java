/*
 * Holds one reply on an approval document as fourteen String fields with getters and setters. Of
 * all the getters, only getAuditUserName swaps null for ""; every other getter returns the stored
 * value, null included. toString reads the fields directly, so an unset field prints as the text
 * null. There is no toMap.
 */
package com.dorlevik.mobilefieldwork.ui.home.approval.beans;

import com.dorlevik.rssdk.bean.RsJsonTag;

/**
 * 审核回复
 */
public class ApprovalDetailReplyBean implements RsJsonTag {
    /**
     * Capitalised, unlike every other field here; the setter relies on that case difference.
     */
    private String DocAuditFile;        // 回复上传文件路径
    private String auditUserName;
    private String filenames;           // 回复上传文件名称
    private String replyUserId;         // 回复人ID
    private String replyDate;           // 回复时间
    private String receiveUserName;     // 感知人姓名
    private String audiId;              // 审核件ID
    private String auditUserId;
    private String replyContent;        // 回复内容
    private String receiveUserid;       // 感知人ID
    private String isNextAudit;         // 是否为下级审核
    private String replyUserName;       // 回复人名称
    private String replyUserPhoto;      // 回复人头像
    private String replyUserDept;       // 回复人所属部门

    @Override
    public String toString() {
        // Concatenates every field in declaration order, each in single quotes. With nothing set
        // the result is ApprovalDetailReplyBean{DocAuditFile='null', auditUserName='null', and so
        // on to replyUserDept='null'}. This happens because the raw fields, not the getters, are
        // used.
        return "ApprovalDetailReplyBean{" +
                "DocAuditFile='" + DocAuditFile + '\'' +
                ", auditUserName='" + auditUserName + '\'' +
                ", filenames='" + filenames + '\'' +
                ", replyUserId='" + replyUserId + '\'' +
                ", replyDate='" + replyDate + '\'' +
                ", receiveUserName='" + receiveUserName + '\'' +
                ", audiId='" + audiId + '\'' +
                ", auditUserId='" + auditUserId + '\'' +
                ", replyContent='" + replyContent + '\'' +
                ", receiveUserid='" + receiveUserid + '\'' +
                ", isNextAudit='" + isNextAudit + '\'' +
                ", replyUserName='" + replyUserName + '\'' +
                ", replyUserPhoto='" + replyUserPhoto + '\'' +
                ", replyUserDept='" + replyUserDept + '\'' +
                '}';
    }

    public String getDocAuditFile() {
        // Returns the field as stored, so with no path set this gives null, not "".
        return DocAuditFile;
    }

    public void setDocAuditFile(String docAuditFile) {
        // Without "this.", DocAuditFile resolves to the field because Java names are
        // case-sensitive and the parameter is docAuditFile. Renaming either to match the other
        // would make this line assign the parameter to itself.
        DocAuditFile = docAuditFile;
    }

    public String getAuditUserName() {
        // The only getter in this class that turns null into ""; all the others may return null.
        return auditUserName == null ? "" : auditUserName;
    }

    public void setAuditUserName(String auditUserName) {
        this.auditUserName = auditUserName;
    }

    public String getFilenames() {
        // May return null when never set, as may every getter from here to the end of the class.
        return filenames;
    }

    public void setFilenames(String filenames) {
        this.filenames = filenames;
    }

    public String getReplyUserId() {
        return replyUserId;
    }

    public void setReplyUserId(String replyUserId) {
        this.replyUserId = replyUserId;
    }

    public String getReplyDate() {
        return replyDate;
    }

    public void setReplyDate(String replyDate) {
        this.replyDate = replyDate;
    }

    public String getReceiveUserName() {
        return receiveUserName;
    }

    public void setReceiveUserName(String receiveUserName) {
        this.receiveUserName = receiveUserName;
    }

    public String getAudiId() {
        return audiId;
    }

    public void setAudiId(String audiId) {
        this.audiId = audiId;
    }

    public String getAuditUserId() {
        return auditUserId;
    }

    public void setAuditUserId(String auditUserId) {
        this.auditUserId = auditUserId;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public String getReceiveUserid() {
        return receiveUserid;
    }

    public void setReceiveUserid(String receiveUserid) {
        this.receiveUserid = receiveUserid;
    }

    public String getIsNextAudit() {
        return isNextAudit;
    }

    public void setIsNextAudit(String isNextAudit) {
        this.isNextAudit = isNextAudit;
    }

    public String getReplyUserName() {
        return replyUserName;
    }

    public void setReplyUserName(String replyUserName) {
        this.replyUserName = replyUserName;
    }

    public String getReplyUserPhoto() {
        return replyUserPhoto;
    }

    public void setReplyUserPhoto(String replyUserPhoto) {
        this.replyUserPhoto = replyUserPhoto;
    }

    public String getReplyUserDept() {
        return replyUserDept;
    }

    public void setReplyUserDept(String replyUserDept) {
        this.replyUserDept = replyUserDept;
    }
}
