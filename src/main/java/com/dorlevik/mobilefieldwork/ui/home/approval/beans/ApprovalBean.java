/*
 * Carries the fields of a reply to an approval document as ten Strings, each with a getter and
 * setter. Setters keep null as given, while the getters return "" instead. toString renders the
 * fields as JSON-shaped text through the getters. toMap copies the raw fields into a fresh map
 * keyed by the field names, so an unset field is "" in the text but null in the map.
 */
package com.dorlevik.mobilefieldwork.ui.home.approval.beans;

import com.dorlevik.rssdk.bean.RsJsonTag;

import java.util.HashMap;
import java.util.Map;

/**
 * 审核回复接口数据结构
 */
public class ApprovalBean implements RsJsonTag{
    private String userId;          // 当前用户ID
    private String docuId;          // 文档ID
    private String userName;        // 当前用户名称
    private String audiContent;     // 回复内容
    /**
     * Kept as a String, not a boolean; whatever value is set passes unchanged into both toString
     * and toMap.
     */
    private String isNextAudit;     // 是否为下级审核
    private String auditUserId;     // 下级审核人Id
    private String auditUserName;   // 下级审核人名称
    private String receiveUserid;   // 感知人ID
    private String docAuditFile;    // 上传文件服务器存放路径
    private String docpathname;     // 上传文件名称

    @Override
    public String toString() {
        // Each append closes the previous value's quote before writing the next key, so only the
        // first value is opened at the start and the last is closed by the final append. With only
        // docuId set to 7, the text begins with a space and reads
        // {"userId":"","docuId":"7","userName":"", continuing to "docpathname":""}.
        StringBuffer buffer = new StringBuffer();
        buffer.append(" {\"userId\":\"").append(getUserId());
        buffer.append("\",\"docuId\":\"").append(getDocuId());
        buffer.append("\",\"userName\":\"").append(getUserName());
        buffer.append("\",\"audiContent\":\"").append(getAudiContent());
        buffer.append("\",\"isNextAudit\":\"").append(getIsNextAudit());
        buffer.append("\",\"auditUserId\":\"").append(getAuditUserId());
        buffer.append("\",\"auditUserName\":\"").append(getAuditUserName());
        buffer.append("\",\"receiveUserid\":\"").append(getReceiveUserid());
        buffer.append("\",\"docAuditFile\":\"").append(getDocAuditFile());
        buffer.append("\",\"docpathname\":\"").append(getDocpathname());
        buffer.append("\"}");
        return buffer.toString();
    }

    public Map<String, String> toMap() {
        // Reads the fields, not the getters, so the map always holds all ten keys and a field
        // never set maps to null. The map is new on each call, and editing it leaves the bean
        // unchanged.
        Map<String, String> reMap = new HashMap<>();
        reMap.put("userId", userId);
        reMap.put("docuId",docuId);
        reMap.put("userName",userName);
        reMap.put("audiContent",audiContent);
        reMap.put("isNextAudit",isNextAudit);
        reMap.put("auditUserId",auditUserId);
        reMap.put("auditUserName",auditUserName);
        reMap.put("receiveUserid",receiveUserid);
        reMap.put("docAuditFile",docAuditFile);
        reMap.put("docpathname",docpathname);
        return reMap;
    }

    public String getUserId() {
        // Null comes back as "", while userId itself stays null; every getter in the class works
        // the same way.
        return userId == null ? "" : userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDocuId() {
        return docuId == null ? "" : docuId;
    }

    public void setDocuId(String docuId) {
        this.docuId = docuId;
    }

    public String getUserName() {
        return userName == null ? "" : userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAudiContent() {
        return audiContent == null ? "" : audiContent;
    }

    public void setAudiContent(String audiContent) {
        this.audiContent = audiContent;
    }

    public String getIsNextAudit() {
        return isNextAudit == null ? "" : isNextAudit;
    }

    public void setIsNextAudit(String isNextAudit) {
        this.isNextAudit = isNextAudit;
    }

    public String getAuditUserId() {
        return auditUserId == null ? "" : auditUserId;
    }

    public void setAuditUserId(String auditUserId) {
        this.auditUserId = auditUserId;
    }

    public String getAuditUserName() {
        return auditUserName == null ? "" : auditUserName;
    }

    public void setAuditUserName(String auditUserName) {
        this.auditUserName = auditUserName;
    }

    public String getReceiveUserid() {
        return receiveUserid == null ? "" : receiveUserid;
    }

    public void setReceiveUserid(String receiveUserid) {
        this.receiveUserid = receiveUserid;
    }

    public String getDocAuditFile() {
        return docAuditFile == null ? "" : docAuditFile;
    }

    public void setDocAuditFile(String docAuditFile) {
        this.docAuditFile = docAuditFile;
    }

    public String getDocpathname() {
        return docpathname == null ? "" : docpathname;
    }

    public void setDocpathname(String docpathname) {
        this.docpathname = docpathname;
    }
}
