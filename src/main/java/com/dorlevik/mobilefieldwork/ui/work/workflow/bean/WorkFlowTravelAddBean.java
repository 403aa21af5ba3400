/*
 * Holds the data for a new trip application as plain strings and turns it into two other forms.
 * Each getter reports an unset field as an empty string, while each setter stores its argument as
 * given, null included. toMap copies the raw fields into a new HashMap under keys spelled like the
 * field names, so unset fields appear there as null values rather than empty strings. toString
 * goes through the getters instead and builds a JSON-shaped text, so unset fields show there as
 * empty quotes. No method depends on another having been called first.
 */
package com.dorlevik.mobilefieldwork.ui.work.workflow.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

import java.util.HashMap;
import java.util.Map;

/**
 * Every field is a String and starts as null; nothing is validated or converted on the way in or
 * out, so dates, coordinates and identifiers are kept exactly as the caller supplies them.
 */
public class WorkFlowTravelAddBean implements RsJsonTag {
    private String applyStaff;
    private String applyStaffDeptName;
    private String applyStaffId;
    private String applyTime;
    private String endTime;
    private String fromAddrDetail;
    /**
     * Latitude and longitude, for both ends of the trip, are text: the class never parses them, so
     * a value such as "abc" is accepted and returned unchanged.
     */
    private String fromLatitude;
    private String fromLongitude;
    private String orgId;
    private String recordPerson;
    private String recordPersonName;
    private String startTime;
    private String status;
    private String toAddrDetail;
    private String toLatitude;
    private String toLongitude;
    private String tripFromAddr;
    private String tripId;
    private String tripTitle;
    private String tripToAddr;
    /**
     * userIds and userNames are each one string; the class never splits, counts or matches them
     * against each other.
     */
    private String userIds;
    private String userNames;
    private String userPhoto;

    /**
     * Like every getter here, maps null to an empty string so callers can compare or display
     * without a null check; an empty string that was set on purpose reads the same as a field
     * never set.
     */
    public String getApplyStaff() {
        return applyStaff == null ? "" : applyStaff;
    }

    public String getApplyStaffDeptName() {
        return applyStaffDeptName == null ? "" : applyStaffDeptName;
    }

    public String getApplyStaffId() {
        return applyStaffId == null ? "" : applyStaffId;
    }

    public String getApplyTime() {
        return applyTime == null ? "" : applyTime;
    }

    public String getEndTime() {
        return endTime == null ? "" : endTime;
    }

    public String getFromAddrDetail() {
        return fromAddrDetail == null ? "" : fromAddrDetail;
    }

    public String getFromLatitude() {
        return fromLatitude == null ? "" : fromLatitude;
    }

    public String getFromLongitude() {
        return fromLongitude == null ? "" : fromLongitude;
    }

    public String getOrgId() {
        return orgId == null ? "" : orgId;
    }

    public String getRecordPerson() {
        return recordPerson == null ? "" : recordPerson;
    }

    public String getRecordPersonName() {
        return recordPersonName == null ? "" : recordPersonName;
    }

    public String getStartTime() {
        return startTime == null ? "" : startTime;
    }

    public String getStatus() {
        return status == null ? "" : status;
    }

    public String getToAddrDetail() {
        return toAddrDetail == null ? "" : toAddrDetail;
    }

    public String getToLatitude() {
        return toLatitude == null ? "" : toLatitude;
    }

    public String getToLongitude() {
        return toLongitude == null ? "" : toLongitude;
    }

    public String getTripFromAddr() {
        return tripFromAddr == null ? "" : tripFromAddr;
    }

    public String getTripId() {
        return tripId == null ? "" : tripId;
    }

    public String getTripTitle() {
        return tripTitle == null ? "" : tripTitle;
    }

    public String getTripToAddr() {
        return tripToAddr == null ? "" : tripToAddr;
    }

    public String getUserIds() {
        return userIds == null ? "" : userIds;
    }

    public String getUserNames() {
        return userNames == null ? "" : userNames;
    }

    public String getUserPhoto() {
        return userPhoto == null ? "" : userPhoto;
    }

    /**
     * Setters take null without complaint; the getter will then report an empty string, but toMap
     * will carry the null.
     */
    public void setApplyStaff(String applyStaff) {
        this.applyStaff = applyStaff;
    }

    public void setApplyStaffDeptName(String applyStaffDeptName) {
        this.applyStaffDeptName = applyStaffDeptName;
    }

    public void setApplyStaffId(String applyStaffId) {
        this.applyStaffId = applyStaffId;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setFromAddrDetail(String fromAddrDetail) {
        this.fromAddrDetail = fromAddrDetail;
    }

    public void setFromLatitude(String fromLatitude) {
        this.fromLatitude = fromLatitude;
    }

    public void setFromLongitude(String fromLongitude) {
        this.fromLongitude = fromLongitude;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setRecordPerson(String recordPerson) {
        this.recordPerson = recordPerson;
    }

    public void setRecordPersonName(String recordPersonName) {
        this.recordPersonName = recordPersonName;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setToAddrDetail(String toAddrDetail) {
        this.toAddrDetail = toAddrDetail;
    }

    public void setToLatitude(String toLatitude) {
        this.toLatitude = toLatitude;
    }

    public void setToLongitude(String toLongitude) {
        this.toLongitude = toLongitude;
    }

    public void setTripFromAddr(String tripFromAddr) {
        this.tripFromAddr = tripFromAddr;
    }

    public void setTripId(String tripId) {
        this.tripId = tripId;
    }

    public void setTripTitle(String tripTitle) {
        this.tripTitle = tripTitle;
    }

    public void setTripToAddr(String tripToAddr) {
        this.tripToAddr = tripToAddr;
    }

    public void setUserIds(String userIds) {
        this.userIds = userIds;
    }

    public void setUserNames(String userNames) {
        this.userNames = userNames;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    /**
     * Builds a fresh map on each call, so changing it does not touch the bean. It reads the fields
     * directly, not through the getters: with only tripId set to "T1", get("tripId") is "T1" while
     * get("applyStaff") is null, yet containsKey("applyStaff") is still true because every key is
     * put on every call.
     */
    public Map<String, String> toMap() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("applyStaff", applyStaff);
        map.put("applyStaffDeptName", applyStaffDeptName);
        map.put("applyStaffId", applyStaffId);
        map.put("applyTime", applyTime);
        map.put("endTime", endTime);
        map.put("fromAddrDetail", fromAddrDetail);
        map.put("fromLatitude", fromLatitude);
        map.put("fromLongitude", fromLongitude);
        map.put("orgId", orgId);
        map.put("recordPerson", recordPerson);
        map.put("recordPersonName", recordPersonName);
        map.put("startTime", startTime);
        map.put("status", status);
        map.put("toAddrDetail", toAddrDetail);
        map.put("toLatitude", toLatitude);
        map.put("toLongitude", toLongitude);
        map.put("tripFromAddr", tripFromAddr);
        map.put("tripId", tripId);
        map.put("tripTitle", tripTitle);
        map.put("tripToAddr", tripToAddr);
        map.put("userIds", userIds);
        map.put("userNames", userNames);
        map.put("userPhoto", userPhoto);
        return map;
    }

    /**
     * Reads through the getters, so nulls become empty quotes. Each append closes the previous
     * value's quote and opens the next key, which is why the first line starts with a space and
     * brace and every later key starts with a quote and comma. For a bean with only tripId "T1"
     * set, the text begins with {"applyStaff":"", and contains "tripId":"T1".
     */
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append(" {\"applyStaff\":\"").append(getApplyStaff());
        buffer.append("\",\"applyStaffDeptName\":\"").append(getApplyStaffDeptName());
        buffer.append("\",\"applyStaffId\":\"").append(getApplyStaffId());
        buffer.append("\",\"applyTime\":\"").append(getApplyTime());
        buffer.append("\",\"endTime\":\"").append(getEndTime());
        buffer.append("\",\"fromAddrDetail\":\"").append(getFromAddrDetail());
        buffer.append("\",\"fromLatitude\":\"").append(getFromLatitude());
        buffer.append("\",\"fromLongitude\":\"").append(getFromLongitude());
        buffer.append("\",\"orgId\":\"").append(getOrgId());
        buffer.append("\",\"recordPerson\":\"").append(getRecordPerson());
        buffer.append("\",\"recordPersonName\":\"").append(getRecordPersonName());
        buffer.append("\",\"startTime\":\"").append(getStartTime());
        buffer.append("\",\"status\":\"").append(getStatus());
        buffer.append("\",\"toAddrDetail\":\"").append(getToAddrDetail());
        buffer.append("\",\"toLatitude\":\"").append(getToLatitude());
        buffer.append("\",\"toLongitude\":\"").append(getToLongitude());
        buffer.append("\",\"tripFromAddr\":\"").append(getTripFromAddr());
        buffer.append("\",\"tripId\":\"").append(getTripId());
        buffer.append("\",\"tripTitle\":\"").append(getTripTitle());
        buffer.append("\",\"tripToAddr\":\"").append(getTripToAddr());
        buffer.append("\",\"userIds\":\"").append(getUserIds());
        buffer.append("\",\"userNames\":\"").append(getUserNames());
        buffer.append("\",\"userPhoto\":\"").append(getUserPhoto());
        // Closes the last value's quote and the object; without it the text would end inside an
        // open string.
        buffer.append("\"}");
        return buffer.toString();
    }
}
