/*
 * Holds a set of per-user counters plus a login time in an RsJsonTag bean, with plain getters and
 * setters and a toString for display. The counters are ints, so any that are left unset read as 0.
 * Unlike the other beans here, the one String field is returned as stored, possibly null. There is
 * no toMap, so toString is the only way the bean renders itself.
 */
package com.dorlevik.mobilefieldwork.ui.home.understaff.beans;

import com.dorlevik.rssdk.bean.RsJsonTag;

public class PersonMsgNumBean implements RsJsonTag {
    /**
     * Every int counter starts at 0 and stays 0 unless its setter is called, so a zero cannot be
     * told apart from a value that was never supplied.
     */
    private int affairNum;
    private int approveNum;
    private int dailyNum;
    private int leaveApprovalNum;
    /**
     * This is the only non-numeric field; it may stay null, and its getter does not replace that.
     */
    private String loginTime;
    private int newCustNum;
    private int overtimeApprovalNum;
    private int travelApprovalNum;
    private int unreadMessagesNum;
    private int unreadNoticeNum;
    private int visitNum;
    private int weeklyNum;
    private int workFlowNum;
    private int writeDailyNum;
    private int writeWeeklyNum;

    public int getAffairNum() {
        return this.affairNum;
    }

    public int getApproveNum() {
        return this.approveNum;
    }

    public int getDailyNum() {
        return this.dailyNum;
    }

    public int getLeaveApprovalNum() {
        return this.leaveApprovalNum;
    }

    /**
     * Returns null when unset, so callers must handle it; UnderStaffDetailActivity substitutes an
     * empty string before adding it to the title.
     */
    public String getLoginTime() {
        return this.loginTime;
    }

    public int getNewCustNum() {
        return this.newCustNum;
    }

    public int getOvertimeApprovalNum() {
        return this.overtimeApprovalNum;
    }

    public int getTravelApprovalNum() {
        return this.travelApprovalNum;
    }

    public int getUnreadMessagesNum() {
        return this.unreadMessagesNum;
    }

    public int getUnreadNoticeNum() {
        return this.unreadNoticeNum;
    }

    public int getVisitNum() {
        return this.visitNum;
    }

    public int getWeeklyNum() {
        return this.weeklyNum;
    }

    public int getWorkFlowNum() {
        return this.workFlowNum;
    }

    public int getWriteDailyNum() {
        return this.writeDailyNum;
    }

    public int getWriteWeeklyNum() {
        return this.writeWeeklyNum;
    }

    /**
     * The setters store the value as given, with no range check, so a negative count passes
     * through unchanged.
     */
    public void setAffairNum(int affairNum) {
        this.affairNum = affairNum;
    }

    public void setApproveNum(int approveNum) {
        this.approveNum = approveNum;
    }

    public void setDailyNum(int dailyNum) {
        this.dailyNum = dailyNum;
    }

    public void setLeaveApprovalNum(int leaveApprovalNum) {
        this.leaveApprovalNum = leaveApprovalNum;
    }

    public void setLoginTime(String loginTime) {
        this.loginTime = loginTime;
    }

    public void setNewCustNum(int newCustNum) {
        this.newCustNum = newCustNum;
    }

    public void setOvertimeApprovalNum(int overtimeApprovalNum) {
        this.overtimeApprovalNum = overtimeApprovalNum;
    }

    public void setTravelApprovalNum(int travelApprovalNum) {
        this.travelApprovalNum = travelApprovalNum;
    }

    public void setUnreadMessagesNum(int unreadMessagesNum) {
        this.unreadMessagesNum = unreadMessagesNum;
    }

    public void setUnreadNoticeNum(int unreadNoticeNum) {
        this.unreadNoticeNum = unreadNoticeNum;
    }

    public void setVisitNum(int visitNum) {
        this.visitNum = visitNum;
    }

    public void setWeeklyNum(int weeklyNum) {
        this.weeklyNum = weeklyNum;
    }

    public void setWorkFlowNum(int workFlowNum) {
        this.workFlowNum = workFlowNum;
    }

    public void setWriteDailyNum(int writeDailyNum) {
        this.writeDailyNum = writeDailyNum;
    }

    public void setWriteWeeklyNum(int writeWeeklyNum) {
        this.writeWeeklyNum = writeWeeklyNum;
    }

    @Override
    public String toString() {
        // Lists every field in declaration order, except that writeDailyNum and writeWeeklyNum
        // come before workFlowNum; loginTime is quoted, so an unset value prints as
        // loginTime='null'.
        return "PersonMsgNumBean{affairNum=" + this.affairNum + ", approveNum=" + this.approveNum + ", dailyNum=" + this.dailyNum + ", leaveApprovalNum=" + this.leaveApprovalNum + ", loginTime='" + this.loginTime + "', newCustNum=" + this.newCustNum + ", overtimeApprovalNum=" + this.overtimeApprovalNum + ", travelApprovalNum=" + this.travelApprovalNum + ", unreadMessagesNum=" + this.unreadMessagesNum + ", unreadNoticeNum=" + this.unreadNoticeNum + ", visitNum=" + this.visitNum + ", weeklyNum=" + this.weeklyNum + ", writeDailyNum=" + this.writeDailyNum + ", writeWeeklyNum=" + this.writeWeeklyNum + ", workFlowNum=" + this.workFlowNum + "}";
    }
}
