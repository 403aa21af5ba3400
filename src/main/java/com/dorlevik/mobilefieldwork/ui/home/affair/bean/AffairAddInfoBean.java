/*
 * Holds the values for a new affair as plain strings and offers them in two forms: toMap gives the
 * raw fields, and toString gives JSON-style text built through the getters. Setters store values
 * without checks, and each getter turns a null field into an empty string. Because toMap reads the
 * fields directly while toString reads the getters, an unset field shows up as a null map value
 * but as an empty string in the text.
 */
package com.dorlevik.mobilefieldwork.ui.home.affair.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

import java.util.HashMap;
import java.util.Map;

/**
 * 决策新增参数Bean
 */
public class AffairAddInfoBean implements RsJsonTag {

    private String affairFile; // 附件Id
    private String affairType;
    private String content;
    private String deptStruId;
    private String doTime;
    private String filenames; // 附件名称
    private String sendUserId;
    private String title;
    private String toUserId;
    private String userId;
    private String weightLevel;

    public AffairAddInfoBean() {
        super();
    }

    /**
     * Like every getter in this class, returns "" rather than null, so callers can use the value
     * without a null check; toString relies on this, since appending a null String would print the
     * word null.
     */
    public String getAffairFile() {
        return affairFile == null ? "" : affairFile;
    }

    public String getAffairType() {
        return affairType == null ? "" : affairType;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public String getDeptStruId() {
        return deptStruId == null ? "" : deptStruId;
    }

    public String getDoTime() {
        return doTime == null ? "" : doTime;
    }

    public String getFilenames() {
        return filenames == null ? "" : filenames;
    }

    public String getSendUserId() {
        return sendUserId == null ? "" : sendUserId;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getToUserId() {
        return toUserId == null ? "" : toUserId;
    }

    public String getUserId() {
        return userId == null ? "" : userId;
    }

    public String getWeightLevel() {
        return weightLevel == null ? "" : weightLevel;
    }

    public void setAffairFile(String affairFile) {
        this.affairFile = affairFile;
    }

    public void setAffairType(String affairType) {
        this.affairType = affairType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDeptStruId(String deptStruId) {
        this.deptStruId = deptStruId;
    }

    public void setDoTime(String doTime) {
        this.doTime = doTime;
    }

    public void setFilenames(String filenames) {
        this.filenames = filenames;
    }

    public void setSendUserId(String sendUserId) {
        this.sendUserId = sendUserId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWeightLevel(String weightLevel) {
        this.weightLevel = weightLevel;
    }

    /**
     * Each key matches its field name and each value is the raw field, so unset fields map to
     * null, which HashMap accepts. Iteration order of the result follows hashing, not the order of
     * the put calls.
     */
    public Map<String, String> toMap() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", userId);
        map.put("sendUserId", sendUserId);
        map.put("deptStruId", deptStruId);
        map.put("toUserId", toUserId);
        map.put("title", title);
        map.put("affairFile", affairFile);
        map.put("filenames", filenames);
        map.put("doTime", doTime);
        map.put("content", content);
        map.put("affairType", affairType);
        map.put("weightLevel", weightLevel);
        return map;
    }

    @Override
    public String toString() {
        // The text starts with a space and wraps each value in double quotes; with only title set
        // to A, it reads  {"userId":"","sendUserId":"",...,"title":"A",...,"weightLevel":""}.
        StringBuffer sb = new StringBuffer();
        sb.append(" {\"userId\":\"").append(getUserId());
        sb.append("\",\"sendUserId\":\"").append(getSendUserId());
        sb.append("\",\"deptStruId\":\"").append(getDeptStruId());
        sb.append("\",\"toUserId\":\"").append(getToUserId());
        sb.append("\",\"title\":\"").append(getTitle());
        sb.append("\",\"affairFile\":\"").append(getAffairFile());
        sb.append("\",\"filenames\":\"").append(getFilenames());
        sb.append("\",\"doTime\":\"").append(getDoTime());
        sb.append("\",\"content\":\"").append(getContent());
        sb.append("\",\"affairType\":\"").append(getAffairType());
        sb.append("\",\"weightLevel\":\"").append(getWeightLevel());
        // Closes the quote opened for the last value, then the object brace.
        sb.append("\"}");
        return sb.toString();
    }
}
