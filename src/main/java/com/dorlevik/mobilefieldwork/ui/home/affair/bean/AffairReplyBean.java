/*
 * Gathers the values of a reply to an affair: the affair and user IDs, the reply text, attachment
 * IDs and names, progress text, and a handler's ID and name. toMap returns the raw fields, and
 * toString returns JSON-style text built through the getters, so unset fields are null in the map
 * but "" in the text. manageToUserName goes into neither output; only its getter and setter use
 * it.
 */
package com.dorlevik.mobilefieldwork.ui.home.affair.bean;

import android.text.TextUtils;

import com.dorlevik.rssdk.bean.RsJsonTag;

import java.util.HashMap;
import java.util.Map;

/**
 * 决策回复bean
 */
public class AffairReplyBean implements RsJsonTag {

    private String affairBody;
    private String affairDetailFile;
    private String affairId;
    private String affairProcess;
    private String filenames;
    private String manageToUserId;
    /**
     * Only read through its getter; toMap and toString carry the handler's ID, not this name.
     */
    private String manageToUserName;
    private String userId;

    public AffairReplyBean() {
        super();
    }

    public String getAffairBody() {
        return affairBody == null ? "" : affairBody;
    }

    public String getAffairDetailFile() {
        return affairDetailFile == null ? "" : affairDetailFile;
    }

    public String getAffairId() {
        return affairId == null ? "" : affairId;
    }

    public String getAffairProcess() {
        return affairProcess == null ? "" : affairProcess;
    }

    public String getFilenames() {
        return filenames == null ? "" : filenames;
    }

    public String getManageToUserId() {
        return manageToUserId == null ? "" : manageToUserId;
    }

    public String getManageToUserName() {
        // TextUtils.isEmpty is true for both null and "", so this returns "" in either case, the
        // same result as the null checks in the other getters.
        return TextUtils.isEmpty(manageToUserName) ? "" : manageToUserName;
    }

    public String getUserId() {
        return userId == null ? "" : userId;
    }

    public void setAffairBody(String affairBody) {
        this.affairBody = affairBody;
    }

    public void setAffairDetailFile(String affairDetailFile) {
        this.affairDetailFile = affairDetailFile;
    }

    public void setAffairId(String affairId) {
        this.affairId = affairId;
    }

    public void setAffairProcess(String affairProcess) {
        this.affairProcess = affairProcess;
    }

    public void setFilenames(String filenames) {
        this.filenames = filenames;
    }

    public void setManageToUserId(String manageToUserId) {
        this.manageToUserId = manageToUserId;
    }

    public void setManageToUserName(String manageToUserName) {
        this.manageToUserName = manageToUserName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Map<String, String> toMap() {
        // Holds seven entries, one per field except manageToUserName; unset fields are stored as
        // null values.
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("affairId", affairId);
        map.put("affairBody", affairBody);
        map.put("manageToUserId", manageToUserId);
        map.put("affairDetailFile", affairDetailFile);
        map.put("filenames", filenames);
        map.put("affairProcess", affairProcess);
        return map;
    }

    @Override
    public String toString() {
        // With only affairId set to 7, the result is
        // {"userId":"","affairId":"7","affairBody":"",...,"affairProcess":""}, leading space
        // included.
        StringBuffer sb = new StringBuffer();
        sb.append(" {\"userId\":\"").append(getUserId());
        sb.append("\",\"affairId\":\"").append(getAffairId());
        sb.append("\",\"affairBody\":\"").append(getAffairBody());
        sb.append("\",\"manageToUserId\":\"").append(getManageToUserId());
        sb.append("\",\"affairDetailFile\":\"").append(getAffairDetailFile());
        sb.append("\",\"filenames\":\"").append(getFilenames());
        sb.append("\",\"affairProcess\":\"").append(getAffairProcess());
        sb.append("\"}");
        return sb.toString();
    }

}
