/*
 * Carries one person's profile strings, such as names, organisation names, contact fields, a photo
 * and a chat ID. They are offered in two forms: toMap with the raw field values, and toString with
 * JSON-style text built from the getters. Setters keep whatever they are given, and getters
 * replace null with an empty string. The two outputs therefore differ for unset fields: null in
 * the map, "" in the text.
 */
package com.dorlevik.mobilefieldwork.ui.home.affair.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

import java.util.HashMap;
import java.util.Map;

/**
 * 决策我的办理默认Bean
 */
public class AffairDefaultHandlerBean implements RsJsonTag {

    private String belongUnitOrgName;
    private String chatId;
    private String deptName;
    /**
     * Its accessors are named getEMail and setEMail, while the map and the text use the key eMail,
     * matching the field.
     */
    private String eMail;
    private String mobile;
    private String postOrgName;
    private String staffId;
    private String userId;
    private String userName;
    private String userPhoto;

    public AffairDefaultHandlerBean() {
        super();
    }

    /**
     * Each getter here substitutes "" for null, which toString depends on so that it never prints
     * the word null.
     */
    public String getBelongUnitOrgName() {
        return belongUnitOrgName == null ? "" : belongUnitOrgName;
    }

    public String getChatId() {
        return chatId == null ? "" : chatId;
    }

    public String getDeptName() {
        return deptName == null ? "" : deptName;
    }

    public String getEMail() {
        return eMail == null ? "" : eMail;
    }

    public String getMobile() {
        return mobile == null ? "" : mobile;
    }

    public String getPostOrgName() {
        return postOrgName == null ? "" : postOrgName;
    }

    public String getStaffId() {
        return staffId == null ? "" : staffId;
    }

    public String getUserId() {
        return userId == null ? "" : userId;
    }

    public String getUserName() {
        return userName == null ? "" : userName;
    }

    public String getUserPhoto() {
        return userPhoto == null ? "" : userPhoto;
    }

    public void setBelongUnitOrgName(String belongUnitOrgName) {
        this.belongUnitOrgName = belongUnitOrgName;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setEMail(String eMail) {
        this.eMail = eMail;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPostOrgName(String postOrgName) {
        this.postOrgName = postOrgName;
    }

    public void setStaffId(String staffId) {
        this.staffId = staffId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    /**
     * Keys are the field names, and values come straight from the fields, so unset ones become
     * null entries rather than missing keys.
     */
    public Map<String, String> toMap() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", userId);
        map.put("staffId", staffId);
        map.put("userPhoto", userPhoto);
        map.put("mobile", mobile);
        map.put("postOrgName", postOrgName);
        map.put("belongUnitOrgName", belongUnitOrgName);
        map.put("eMail", eMail);
        map.put("userName", userName);
        map.put("deptName", deptName);
        map.put("chatId", chatId);
        return map;
    }

    @Override
    public String toString() {
        // The layout is a leading space, then each key and quoted value in the order below, closed
        // by a quote and a brace; with all fields unset it gives
        // {"userId":"","staffId":"",...,"chatId":""}.
        StringBuffer sb = new StringBuffer();
        sb.append(" {\"userId\":\"").append(getUserId());
        sb.append("\",\"staffId\":\"").append(getStaffId());
        sb.append("\",\"userPhoto\":\"").append(getUserPhoto());
        sb.append("\",\"mobile\":\"").append(getMobile());
        sb.append("\",\"postOrgName\":\"").append(getPostOrgName());
        sb.append("\",\"belongUnitOrgName\":\"").append(getBelongUnitOrgName());
        sb.append("\",\"eMail\":\"").append(getEMail());
        sb.append("\",\"userName\":\"").append(getUserName());
        sb.append("\",\"deptName\":\"").append(getDeptName());
        sb.append("\",\"chatId\":\"").append(getChatId());
        sb.append("\"}");
        return sb.toString();
    }
}
