/*
 * Carries the fields sent when an approval is started, as nine Strings, each with a getter and
 * setter. Setters store values as given, null included, and every getter returns "" in place of
 * null. toString renders the fields as JSON-shaped text through the getters. toMap copies the raw
 * fields into a map keyed by the field names. So an unset field reads as "" in the text but as a
 * null map value.
 */
package com.dorlevik.mobilefieldwork.ui.home.approval.beans;

import com.dorlevik.rssdk.bean.RsJsonTag;

import java.util.HashMap;
import java.util.Map;

/**
 * 发起审核提交接口数据结构
 */
public class ApprovalAddBean implements RsJsonTag {
    private String userId;  // 当前用户ID
    private String nextAuditUserId; // 下级审核人id
    private String toUserId;    // 感知人ID
    private String title;   // 文档标题
    private String content; // 文档正文
    private String auditType;   // 审核流程Id
    private String fileClass;   // 文件类别
    private String docpath; // 上传文件服务器存放路径
    private String docpathname; // 上传文件名称

    @Override
    public String toString() {
        // Each append writes the previous value's closing quote, a comma, the next key and its
        // opening quote. So only the first value is opened at the start, and the last is closed by
        // the final append. Values are appended as they are. With only title set to A, the text
        // starts with a space and reads
        // {"userId":"","nextAuditUserId":"","toUserId":"","title":"A", continuing to
        // "docpathname":""}.
        StringBuffer buffer = new StringBuffer();
        buffer.append(" {\"userId\":\"").append(getUserId());
        buffer.append("\",\"nextAuditUserId\":\"").append(getNextAuditUserId());
        buffer.append("\",\"toUserId\":\"").append(getToUserId());
        buffer.append("\",\"title\":\"").append(getTitle());
        buffer.append("\",\"content\":\"").append(getContent());
        buffer.append("\",\"auditType\":\"").append(getAuditType());
        buffer.append("\",\"fileClass\":\"").append(getFileClass());
        buffer.append("\",\"docpath\":\"").append(getDocpath());
        buffer.append("\",\"docpathname\":\"").append(getDocpathname());
        buffer.append("\"}");
        return buffer.toString();
    }

    public Map<String, String> toMap() {
        // A new HashMap is built on each call, so edits to it do not reach the bean. All nine keys
        // are always present, and a field never set is stored as a null value rather than "".
        Map<String, String> reMap = new HashMap<>();
        reMap.put("userId", userId);
        reMap.put("nextAuditUserId",nextAuditUserId);
        reMap.put("toUserId",toUserId);
        reMap.put("title",title);
        reMap.put("content",content);
        reMap.put("auditType",auditType);
        reMap.put("fileClass",fileClass);
        reMap.put("docpath",docpath);
        reMap.put("docpathname",docpathname);
        return reMap;
    }

    public String getUserId() {
        // Only the returned value changes, and the field itself stays null; every getter below
        // follows this rule.
        return userId == null ? "" : userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNextAuditUserId() {
        return nextAuditUserId == null ? "" : nextAuditUserId;
    }

    public void setNextAuditUserId(String nextAuditUserId) {
        this.nextAuditUserId = nextAuditUserId;
    }

    public String getToUserId() {
        return toUserId == null ? "" : toUserId;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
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

    public String getAuditType() {
        return auditType == null ? "" : auditType;
    }

    public void setAuditType(String auditType) {
        this.auditType = auditType;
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
}
