/*
 * Holds one reply record in a borrow approval flow, with every field a string. Each getter turns a
 * null field into an empty string, so readers never get null from a getter even though the field
 * itself may still be null. The class has no toMap or toString of its own, so printing it gives
 * the default Object text.
 */
package com.dorlevik.mobilefieldwork.ui.work.archive.borrow.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

/**
 * <p>档案审批回复字段</p>
 */
public class ArchiveApproveReplyBean implements RsJsonTag {
	
    /**
     * Names are used as they stand, including processsType; its getter and setter carry the same
     * spelling, so renaming one means renaming all three.
     */
    private String handleId;			// id
    private String handleOpinion;		// 意见
    private String handlePersonDeptName;// 部门
    private String handlePersonId;		// 员工id
    private String handlePersonImg;		// 员工头像
    private String handlePersonName;	// 员工名字
    private String handlePersonPhoto;
    private String handlePid;			// handlePid
    private String handleStatus;		// 状态
    private String handleTime;			// 时间
    private String isContinue;			// isContinue
    private String leaveId;				// leaveId
    private String photo;				// photo
    private String processsType;		// processsType
    
	/**
	 * Null becomes "", and any other value passes through unchanged; every getter below follows
	 * this rule.
	 */
	public String getHandleId() {
		return handleId == null ? "" : handleId;
	}
	public String getHandleOpinion() {
		return handleOpinion == null ? "" : handleOpinion;
	}
	public String getHandlePersonDeptName() {
		return handlePersonDeptName == null ? "" : handlePersonDeptName;
	}
	public String getHandlePersonId() {
		return handlePersonId == null ? "" : handlePersonId;
	}
	public String getHandlePersonImg() {
		return handlePersonImg == null ? "" : handlePersonImg;
	}
	public String getHandlePersonName() {
		return handlePersonName == null ? "" : handlePersonName;
	}
	public String getHandlePersonPhoto() {
		return handlePersonPhoto == null ? "" : handlePersonPhoto;
	}
	public String getHandlePid() {
		return handlePid == null ? "" : handlePid;
	}
	public String getHandleStatus() {
		return handleStatus == null ? "" : handleStatus;
	}
	public String getHandleTime() {
		return handleTime == null ? "" : handleTime;
	}
	public String getIsContinue() {
		return isContinue == null ? "" : isContinue;
	}
	public String getLeaveId() {
		return leaveId == null ? "" : leaveId;
	}
	public String getPhoto() {
		return photo == null ? "" : photo;
	}
	public String getProcesssType() {
		return processsType == null ? "" : processsType;
	}
	/**
	 * Setters store the value as given, null included; only the getters replace null.
	 */
	public void setHandleId(String handleId) {
		this.handleId = handleId;
	}
	public void setHandleOpinion(String handleOpinion) {
		this.handleOpinion = handleOpinion;
	}
	public void setHandlePersonDeptName(String handlePersonDeptName) {
		this.handlePersonDeptName = handlePersonDeptName;
	}
	public void setHandlePersonId(String handlePersonId) {
		this.handlePersonId = handlePersonId;
	}
	public void setHandlePersonImg(String handlePersonImg) {
		this.handlePersonImg = handlePersonImg;
	}
	public void setHandlePersonName(String handlePersonName) {
		this.handlePersonName = handlePersonName;
	}
	public void setHandlePersonPhoto(String handlePersonPhoto) {
		this.handlePersonPhoto = handlePersonPhoto;
	}
	public void setHandlePid(String handlePid) {
		this.handlePid = handlePid;
	}
	public void setHandleStatus(String handleStatus) {
		this.handleStatus = handleStatus;
	}
	public void setHandleTime(String handleTime) {
		this.handleTime = handleTime;
	}
	public void setIsContinue(String isContinue) {
		this.isContinue = isContinue;
	}
	public void setLeaveId(String leaveId) {
		this.leaveId = leaveId;
	}
	public void setPhoto(String photo) {
		this.photo = photo;
	}
	public void setProcesssType(String processsType) {
		this.processsType = processsType;
	}
	
}
