/*
 * Holds one record made of seventeen string fields, each with a getter and a setter and no other
 * logic. Getters replace null with an empty string, setters store whatever they receive, and
 * toString reads the fields directly. As a result, the same unset field shows as an empty string
 * through its getter but as null in the printed text.
 */
package com.dorlevik.mobilefieldwork.ui.work.workflow.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

public class WFDelegateSetListBean implements RsJsonTag {

    private String dataid;
    private String dataname;
    /**
     * Its accessors are getDescription and setDescription, so anything that matches by accessor
     * name sees description, while anything that matches by field name sees des.
     */
    private String des;
    /**
     * Held as plain text, like startTime; nothing in this class parses either value or checks that
     * one comes before the other.
     */
    private String endTime;
    private String flag;
    private String fromUserId;
    private String fromUserName;
    private String id;
    private String note;
    private String note2;
    private String note3;
    private String packageId;
    private String startTime;
    private String toUserId;
    private String toUserName;
    private String type;
    /**
     * Independent of id: setting either one leaves the other unchanged, and both getters fall back
     * to an empty string.
     */
    private String delegateId;

    public String getDataid() {
        // Every getter in this class follows this pattern, so a caller never needs a null check on
        // the result but cannot tell a field that was never set from one set to an empty string.
        return dataid == null ? "" : dataid;
    }

    public String getDataname() {
        return dataname == null ? "" : dataname;
    }

    public String getDelegateId() {
        return delegateId == null ? "" : delegateId;
    }

    public String getDescription() {
        return des == null ? "" : des;
    }

    public String getEndTime() {
        return endTime == null ? "" : endTime;
    }

    public String getFlag() {
        return flag == null ? "" : flag;
    }

    public String getFromUserId() {
        return fromUserId == null ? "" : fromUserId;
    }

    public String getFromUserName() {
        return fromUserName == null ? "" : fromUserName;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public String getNote() {
        return note == null ? "" : note;
    }

    public String getNote2() {
        return note2 == null ? "" : note2;
    }

    public String getNote3() {
        return note3 == null ? "" : note3;
    }

    public String getPackageId() {
        return packageId == null ? "" : packageId;
    }

    public String getStartTime() {
        return startTime == null ? "" : startTime;
    }

    public String getToUserId() {
        return toUserId == null ? "" : toUserId;
    }

    public String getToUserName() {
        return toUserName == null ? "" : toUserName;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    /**
     * Setters store the argument as given, including null; null is masked only later, when the
     * matching getter is read.
     */
    public void setDataid(String dataid) {
        this.dataid = dataid;
    }

    public void setDataname(String dataname) {
        this.dataname = dataname;
    }

    public void setDelegateId(String delegateId) {
        this.delegateId = delegateId;
    }

    public void setDescription(String des) {
        this.des = des;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public void setFromUserName(String fromUserName) {
        this.fromUserName = fromUserName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setNote2(String note2) {
        this.note2 = note2;
    }

    public void setNote3(String note3) {
        this.note3 = note3;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public void setToUserName(String toUserName) {
        this.toUserName = toUserName;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Concatenates the raw fields rather than calling the getters, so an unset field prints as
        // null; des appears under its field name, not as description.
        return "WFDelegateSetListBean{" +
                "dataid='" + dataid + '\'' +
                ", dataname='" + dataname + '\'' +
                ", des='" + des + '\'' +
                ", endTime='" + endTime + '\'' +
                ", flag='" + flag + '\'' +
                ", fromUserId='" + fromUserId + '\'' +
                ", fromUserName='" + fromUserName + '\'' +
                ", id='" + id + '\'' +
                ", note='" + note + '\'' +
                ", note2='" + note2 + '\'' +
                ", note3='" + note3 + '\'' +
                ", packageId='" + packageId + '\'' +
                ", startTime='" + startTime + '\'' +
                ", toUserId='" + toUserId + '\'' +
                ", toUserName='" + toUserName + '\'' +
                ", type='" + type + '\'' +
                ", delegateId='" + delegateId + '\'' +
                '}';
    }
}
