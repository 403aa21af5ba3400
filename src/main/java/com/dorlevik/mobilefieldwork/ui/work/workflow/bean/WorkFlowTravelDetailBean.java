/*
 * Holds the details of one trip application, including a list of WFLocationBean entries, through
 * getter and setter pairs. String getters turn null into an empty string, but getLocationList
 * returns the field as is, so it may be null. toMap copies the string fields into a new HashMap
 * under keys matching the field names, leaves out the location list, and puts unset fields as
 * null. toString reads through the getters and writes a JSON-shaped text that includes the list in
 * its toString form.
 */
package com.dorlevik.mobilefieldwork.ui.work.workflow.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WorkFlowTravelDetailBean implements RsJsonTag {
    /**
     * 申请人员
     */
    private String applyStaffName;
    /**
     * 申请时间
     */
    private String applyTime;
    /**
     * 结束时间
     */
    private String endTime;
    /**
     * Stored and returned unchanged, like the other strings; the getter reads null back as an
     * empty string.
     */
    private String handleId;
    /**
     * 是否存在领导标识
     */
    private String hasLeader;
    /**
     * The only field that is not a String; it is held by reference, so a list passed to
     * setLocationList and later changed by the caller changes here too.
     */
    private List<WFLocationBean> locationList;
    private String recordType;
    /**
     * 开始时间
     */
    private String startTime;
    /**
     * 状态
     */
    private String status;
    /**
     * 出发地址
     */
    private String tripFromAddr;
    /**
     * 申请ID
     */
    private String tripId;
    /**
     * 申请标题
     */
    private String tripTitle;
    /**
     * 到达地址
     */
    private String tripToAddr;


    /**
     * Does nothing beyond Object's constructor, so every field starts null: string getters report
     * empty strings and getLocationList reports null until set.
     */
    public WorkFlowTravelDetailBean() {
        super();
    }


    public String getApplyStaffName() {
        return applyStaffName == null ? "" : applyStaffName;
    }


    public String getApplyTime() {
        return applyTime == null ? "" : applyTime;
    }


    public String getEndTime() {
        return endTime == null ? "" : endTime;
    }


    public String getHandleId() {
        return handleId == null ? "" : handleId;
    }


    public String getHasLeader() {
        return hasLeader == null ? "" : hasLeader;
    }


    /**
     * No null substitution here, unlike the other getters: a caller that iterates the result
     * without a null check gets a NullPointerException when the list was never set.
     */
    public List<WFLocationBean> getLocationList() {
        return locationList;
    }


    public String getRecordType() {
        return recordType == null ? "" : recordType;
    }


    public String getStartTime() {
        return startTime == null ? "" : startTime;
    }


    public String getStatus() {
        return status == null ? "" : status;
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


    public void setApplyStaffName(String applyStaffName) {
        this.applyStaffName = applyStaffName;
    }


    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }


    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }


    public void setHandleId(String handleId) {
        this.handleId = handleId;
    }


    public void setHasLeader(String hasLeader) {
        this.hasLeader = hasLeader;
    }


    public void setLocationList(List<WFLocationBean> locationList) {
        this.locationList = locationList;
    }


    public void setRecordType(String recordType) {
        this.recordType = recordType;
    }


    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }


    public void setStatus(String status) {
        this.status = status;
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


    /**
     * locationList is left out because the map holds only String values; with nothing set, every
     * key is still present and every value is null.
     */
    public Map<String, String> toMap() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("applyStaffName", applyStaffName);
        map.put("applyTime", applyTime);
        map.put("endTime", endTime);
        map.put("handleId", handleId);
        map.put("hasLeader", hasLeader);
        map.put("recordType", recordType);
        map.put("startTime", startTime);
        map.put("status", status);
        map.put("tripFromAddr", tripFromAddr);
        map.put("tripId", tripId);
        map.put("tripTitle", tripTitle);
        map.put("tripToAddr", tripToAddr);
        return map;
    }


    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append(" {\"applyStaffName\":\"").append(getApplyStaffName());
        buffer.append("\",\"applyTime\":\"").append(getApplyTime());
        buffer.append("\",\"endTime\":\"").append(getEndTime());
        buffer.append("\",\"handleId\":\"").append(getHandleId());
        buffer.append("\",\"hasLeader\":\"").append(getHasLeader());
        // StringBuffer.append(Object) writes the list's own toString, or the four letters null
        // when the field is null, so an unset list reads "locationList":"null" rather than empty
        // quotes.
        buffer.append("\",\"locationList\":\"").append(getLocationList());
        buffer.append("\",\"recordType\":\"").append(getRecordType());
        buffer.append("\",\"startTime\":\"").append(getStartTime());
        buffer.append("\",\"status\":\"").append(getStatus());
        buffer.append("\",\"tripFromAddr\":\"").append(getTripFromAddr());
        buffer.append("\",\"tripId\":\"").append(getTripId());
        buffer.append("\",\"tripTitle\":\"").append(getTripTitle());
        buffer.append("\",\"tripToAddr\":\"").append(getTripToAddr());
        buffer.append("\"}");

        return buffer.toString();
    }

}
