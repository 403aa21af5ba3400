/*
 * Holds one contact's profile as a mutable set of fields, each with a getter and a setter, plus a
 * toString that prints every field. It has no logic of its own: each value is returned exactly as
 * it was last set. It implements RsJsonTag from the rssdk library.
 */
package com.dorlevik.mobilefieldwork.ui.contacts.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

/**
 * 类描述：联系人
 */
public class ContactDetailBean implements RsJsonTag{
    /**
     * Until set, String fields stay null and int fields stay 0, so a reader cannot tell an unset
     * int count from a real zero.
     */
    private String deptName;
    /**
     * level, followNum, integral and shareNum are ints, while fansNum below is a String. Code that
     * compares or adds these counts must convert fansNum itself.
     */
    private int level;
    private int followNum;
    private String belongUnitOrgId;
    private String postName;
    /**
     * isMutual and isMe are Strings, not booleans, and no allowed values are enforced here, so
     * callers must match whatever text was stored.
     */
    private String isMutual;
    private String birthday;
    private String userId;
    private String staffId;
    private String callPerson;
    private String eMail;
    private String mobile;
    private String userPhoto;
    private String userName;
    /**
     * A String, unlike the other counters, so it can hold non-numeric or empty text.
     */
    private String fansNum;
    private String callPhone;
    private String chenhao;
    private String isMe;
    private int integral;
    private String bossName;
    private String livePlace;
    private String joinDate;
    private String signature;
    private String deptId;
    private int shareNum;
    private String chatId;
    private String belongUnitOrgName;
    private String rootId;

    /**
     * Each getter returns the stored value as is, with no default substituted for null.
     */
    public String getBelongUnitOrgId() {
        return belongUnitOrgId;
    }

    public String getBelongUnitOrgName() {
        return belongUnitOrgName;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getBossName() {
        return bossName;
    }

    public String getCallPerson() {
        return callPerson;
    }

    public String getCallPhone() {
        return callPhone;
    }

    public String getChatId() {
        return chatId;
    }

    public String getChenhao() {
        return chenhao;
    }

    public String getDeptId() {
        return deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getFansNum() {
        return fansNum;
    }

    public int getFollowNum() {
        return followNum;
    }

    public int getIntegral() {
        return integral;
    }

    public String getIsMe() {
        return isMe;
    }

    public String getIsMutual() {
        return isMutual;
    }

    public String getJoinDate() {
        return joinDate;
    }

    public int getLevel() {
        return level;
    }

    public String getLivePlace() {
        return livePlace;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPostName() {
        return postName;
    }

    public String getRootId() {
        return rootId;
    }

    public int getShareNum() {
        return shareNum;
    }

    public String getSignature() {
        return signature;
    }

    public String getStaffId() {
        return staffId;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    /**
     * The lowercase e after get keeps the derived JavaBeans property name equal to the field name
     * eMail. A getter named getEMail would derive the property name EMail instead.
     */
    public String geteMail() {
        return eMail;
    }

    /**
     * The setters accept any value, including null and empty strings, without checks.
     */
    public void setBelongUnitOrgId(String belongUnitOrgId) {
        this.belongUnitOrgId = belongUnitOrgId;
    }

    public void setBelongUnitOrgName(String belongUnitOrgName) {
        this.belongUnitOrgName = belongUnitOrgName;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setBossName(String bossName) {
        this.bossName = bossName;
    }

    public void setCallPerson(String callPerson) {
        this.callPerson = callPerson;
    }

    public void setCallPhone(String callPhone) {
        this.callPhone = callPhone;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setChenhao(String chenhao) {
        this.chenhao = chenhao;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setFansNum(String fansNum) {
        this.fansNum = fansNum;
    }

    public void setFollowNum(int followNum) {
        this.followNum = followNum;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public void setIsMe(String isMe) {
        this.isMe = isMe;
    }

    public void setIsMutual(String isMutual) {
        this.isMutual = isMutual;
    }

    public void setJoinDate(String joinDate) {
        this.joinDate = joinDate;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLivePlace(String livePlace) {
        this.livePlace = livePlace;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPostName(String postName) {
        this.postName = postName;
    }

    public void setRootId(String rootId) {
        this.rootId = rootId;
    }

    public void setShareNum(int shareNum) {
        this.shareNum = shareNum;
    }

    public void setSignature(String signature) {
        this.signature = signature;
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
     * Named to pair with geteMail, so the getter and setter derive the same property name.
     */
    public void seteMail(String eMail) {
        this.eMail = eMail;
    }

    @Override
    public String toString() {
        // Wraps each String field in single quotes and leaves ints bare, so an unset contact
        // prints as deptName='null', level=0 and so on. A field added to the class must also be
        // added here to appear.
        return "ContactDetailBean{" +
                "deptName='" + deptName + '\'' +
                ", level=" + level +
                ", followNum=" + followNum +
                ", belongUnitOrgId='" + belongUnitOrgId + '\'' +
                ", postName='" + postName + '\'' +
                ", isMutual='" + isMutual + '\'' +
                ", birthday='" + birthday + '\'' +
                ", userId='" + userId + '\'' +
                ", staffId='" + staffId + '\'' +
                ", callPerson='" + callPerson + '\'' +
                ", eMail='" + eMail + '\'' +
                ", mobile='" + mobile + '\'' +
                ", userPhoto='" + userPhoto + '\'' +
                ", userName='" + userName + '\'' +
                ", fansNum='" + fansNum + '\'' +
                ", callPhone='" + callPhone + '\'' +
                ", chenhao='" + chenhao + '\'' +
                ", isMe='" + isMe + '\'' +
                ", integral=" + integral +
                ", bossName='" + bossName + '\'' +
                ", livePlace='" + livePlace + '\'' +
                ", joinDate='" + joinDate + '\'' +
                ", signature='" + signature + '\'' +
                ", deptId='" + deptId + '\'' +
                ", shareNum=" + shareNum +
                ", chatId='" + chatId + '\'' +
                ", belongUnitOrgName='" + belongUnitOrgName + '\'' +
                ", rootId='" + rootId + '\'' +
                '}';
    }
}
