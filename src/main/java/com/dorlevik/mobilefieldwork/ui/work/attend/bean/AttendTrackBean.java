/*
 * Holds one point of an attendance track: a position with its time span, distance, speed, address
 * and upload state. The three nested enums give the codes for addr_type, speed_type and
 * uploadStatus, each kept as the enum's ordinal turned into a string. String getters return an
 * empty string for a null field, while the numeric fields read 0 until set.
 */
package com.dorlevik.mobilefieldwork.ui.work.attend.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

/**
 * 轨迹点：一次定位或一段停留，存于本地track表，稍后上传
 */
public class AttendTrackBean implements RsJsonTag {

    /**
     * 本地记录id
     */
    private int id;
    /**
     * Who and which department the point belongs to. A missing value reads as an empty string
     * through its getter.
     */
    private String userId;
    private String stru_id;
    private String staff_id;
    /**
     * 考勤数据id
     */
    private String kq_data_id;
    /**
     * 序号
     */
    private String seq_num;
    /**
     * Plain doubles, so an unset coordinate reads 0.0 rather than an empty value.
     */
    private double longitude;
    private double latitude;
    /**
     * 到达时间
     */
    private String arrive_time;
    /**
     * 离开时间
     */
    private String leave_time;
    /**
     * 停留秒数
     */
    private int keep_time;
    /**
     * 与上一点的距离（米）
     */
    private String distince;
    /**
     * 速度
     */
    private String speed;
    /**
     * AttendAddrType的ordinal
     */
    private String addr_type;
    /**
     * 地址
     */
    private String address;
    /**
     * 门牌号
     */
    private String streetNum;
    /**
     * 定位类型
     */
    private String loc_type;
    /**
     * AttendSpeedType的ordinal
     */
    private String speed_type;
    private String content;
    /**
     * 1为停留点
     */
    private int stopLocus;
    /**
     * 创建时间（秒）
     */
    private long creatTime;
    /**
     * AttendUploadStatus的ordinal
     */
    private String uploadStatus;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserId() {
        // Null becomes "", so callers can compare or concatenate without a null check. The setter
        // stores null as given, so the field itself may still be null.
        return userId == null ? "" : userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getStru_id() {
        return stru_id == null ? "" : stru_id;
    }

    public void setStru_id(String stru_id) {
        this.stru_id = stru_id;
    }

    public String getStaff_id() {
        return staff_id == null ? "" : staff_id;
    }

    public void setStaff_id(String staff_id) {
        this.staff_id = staff_id;
    }

    public String getKq_data_id() {
        return kq_data_id == null ? "" : kq_data_id;
    }

    public void setKq_data_id(String kq_data_id) {
        this.kq_data_id = kq_data_id;
    }

    public String getSeq_num() {
        return seq_num == null ? "" : seq_num;
    }

    public void setSeq_num(String seq_num) {
        this.seq_num = seq_num;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getArrive_time() {
        return arrive_time == null ? "" : arrive_time;
    }

    public void setArrive_time(String arrive_time) {
        this.arrive_time = arrive_time;
    }

    public String getLeave_time() {
        return leave_time == null ? "" : leave_time;
    }

    public void setLeave_time(String leave_time) {
        this.leave_time = leave_time;
    }

    public int getKeep_time() {
        // Whole seconds as an int, so a stay of 15 minutes 30 seconds is 930.
        return keep_time;
    }

    public void setKeep_time(int keep_time) {
        this.keep_time = keep_time;
    }

    public String getDistince() {
        return distince == null ? "" : distince;
    }

    public void setDistince(String distince) {
        this.distince = distince;
    }

    public String getSpeed() {
        return speed == null ? "" : speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getAddr_type() {
        return addr_type == null ? "" : addr_type;
    }

    public void setAddr_type(String addr_type) {
        this.addr_type = addr_type;
    }

    public String getAddress() {
        return address == null ? "" : address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getStreetNum() {
        return streetNum == null ? "" : streetNum;
    }

    public void setStreetNum(String streetNum) {
        this.streetNum = streetNum;
    }

    public String getLoc_type() {
        return loc_type == null ? "" : loc_type;
    }

    public void setLoc_type(String loc_type) {
        this.loc_type = loc_type;
    }

    public String getSpeed_type() {
        return speed_type == null ? "" : speed_type;
    }

    public void setSpeed_type(String speed_type) {
        this.speed_type = speed_type;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getStopLocus() {
        // Only 1 marks a stop point; any other value, including the default 0, marks an ordinary
        // point.
        return stopLocus;
    }

    public void setStopLocus(int stopLocus) {
        this.stopLocus = stopLocus;
    }

    public long getCreatTime() {
        // Seconds, not milliseconds, so a value from System.currentTimeMillis must be divided by
        // 1000 before it is set here.
        return creatTime;
    }

    public void setCreatTime(long creatTime) {
        this.creatTime = creatTime;
    }

    public String getUploadStatus() {
        // An unset status reads "", which matches neither "0" (UNUPLOAD) nor "1" (UPLOADED).
        return uploadStatus == null ? "" : uploadStatus;
    }

    public void setUploadStatus(String uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    /**
     * 地点类型
     */
    public enum AttendAddrType {
        /**
         * The only constant, ordinal 0, so addr_type for a track point is "0".
         */
        TRACK // 轨迹点
    }

    /**
     * 移动方式，按速度划分
     */
    public enum AttendSpeedType {
        /**
         * Ordinals run from 0 (STAY) to 6 (RAIL) in the listed order, so BUS is stored as "4" in
         * speed_type. Inserting or reordering constants changes the meaning of codes already
         * stored.
         */
        STAY, // 停留
        STEP, // 步行
        BIKE, // 自行车
        EV, // 电动车
        BUS, // 公交
        CAR, // 汽车
        RAIL // 轨道交通
    }

    /**
     * 上传状态
     */
    public enum AttendUploadStatus {
        /**
         * UNUPLOAD is ordinal 0 and UPLOADED is 1, the values kept in uploadStatus. Their order
         * must not change, for the same reason as the speed codes.
         */
        UNUPLOAD, // 未上传
        UPLOADED // 已上传
    }
}
