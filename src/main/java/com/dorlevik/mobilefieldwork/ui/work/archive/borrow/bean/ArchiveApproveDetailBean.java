/*
 * Holds one borrow request's approval details as strings, plus a list of reply records. Getters
 * turn a null field into an empty string, while toMap copies the raw fields. A missing value
 * therefore shows up as "" through the getters and toString, but as a null map value in toMap.
 * toString builds JSON-like text from the getters. The reply list can only be reached through
 * getmListReply and setmListReply, and neither toMap nor toString includes it.
 */
package com.dorlevik.mobilefieldwork.ui.work.archive.borrow.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>档案审批借阅详情</p>
 */
public class ArchiveApproveDetailBean implements RsJsonTag {
	
    private String borrowId;			// id
    private String borrowStatus;		// 状态
    private String borrowText;			// 备注
    private String belongUnitStruId;	// 申请人部门id
    private String applicantDeptName;	// 申请人部门
    private String applicantId;			// 申请人id
    private String applicantName;		// 申请人名字
    private String applyTime;			// 申请时间
    private String endTime;				// 归还时间
    private String recordPersonId;		// 记录人id
    private String recordPersonName;	// 记录人名字
    private String recordTime;			// 记录时间
    private String typeNames;			// 档案类别名字
    private String staffNames;			// 档案类别员工名字
    
    /**
     * Unlike the string fields, this list is handed back as stored, so callers can receive null.
     */
    private List<ArchiveApproveReplyBean> mListReply;			// 档案审批批复记录
    
	public String getApplicantDeptName() {
		// Every string getter here follows the same rule: null becomes "", and any other value is
		// returned unchanged.
		return applicantDeptName == null ? "" : applicantDeptName;
	}
	public String getApplicantId() {
		return applicantId == null ? "" : applicantId;
	}
	public String getApplicantName() {
		return applicantName == null ? "" : applicantName;
	}
	public String getApplyTime() {
		return applyTime == null ? "" : applyTime;
	}
	public String getBelongUnitStruId() {
		return belongUnitStruId == null ? "" : belongUnitStruId;
	}
	public String getBorrowId() {
		return borrowId == null ? "" : borrowId;
	}
	public String getBorrowStatus() {
		return borrowStatus == null ? "" : borrowStatus;
	}
	public String getBorrowText() {
		return borrowText == null ? "" : borrowText;
	}
	public String getEndTime() {
		return endTime == null ? "" : endTime;
	}
	public String getRecordPersonId() {
		return recordPersonId == null ? "" : recordPersonId;
	}
	public String getRecordPersonName() {
		return recordPersonName == null ? "" : recordPersonName;
	}
	public String getRecordTime() {
		return recordTime == null ? "" : recordTime;
	}
	public String getStaffNames() {
		return staffNames == null ? "" : staffNames;
	}
	public String getTypeNames() {
		return typeNames == null ? "" : typeNames;
	}
	/**
	 * Returns the stored reference itself, so changes the caller makes to the list are seen by
	 * this bean too.
	 */
	public List<ArchiveApproveReplyBean> getmListReply() {
		return mListReply;
	}
	/**
	 * Setters store the value as given, null included; only the getters replace null.
	 */
	public void setApplicantDeptName(String applicantDeptName) {
		this.applicantDeptName = applicantDeptName;
	}
	public void setApplicantId(String applicantId) {
		this.applicantId = applicantId;
	}
	public void setApplicantName(String applicantName) {
		this.applicantName = applicantName;
	}
	public void setApplyTime(String applyTime) {
		this.applyTime = applyTime;
	}
	public void setBelongUnitStruId(String belongUnitStruId) {
		this.belongUnitStruId = belongUnitStruId;
	}
	public void setBorrowId(String borrowId) {
		this.borrowId = borrowId;
	}
	public void setBorrowStatus(String borrowStatus) {
		this.borrowStatus = borrowStatus;
	}
	public void setBorrowText(String borrowText) {
		this.borrowText = borrowText;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	public void setRecordPersonId(String recordPersonId) {
		this.recordPersonId = recordPersonId;
	}
	public void setRecordPersonName(String recordPersonName) {
		this.recordPersonName = recordPersonName;
	}
	public void setRecordTime(String recordTime) {
		this.recordTime = recordTime;
	}
	public void setStaffNames(String staffNames) {
		this.staffNames = staffNames;
	}
	public void setTypeNames(String typeNames) {
		this.typeNames = typeNames;
	}
	public void setmListReply(List<ArchiveApproveReplyBean> mListReply) {
		this.mListReply = mListReply;
	}
	
    /**
     * <p>转成Map</p>
     */
    public Map<String, String> toMap() {
        // Builds a fresh HashMap with 14 keys spelled exactly like the fields. A null field is
        // stored as a null value, which HashMap accepts, so the key is present even when nothing
        // was set. For example, with only borrowId "7" set, the map still has 14 entries: borrowId
        // maps to "7" and the other 13 map to null.
        Map<String, String> formMap = new HashMap<>();
        
        formMap.put("borrowId", this.borrowId);		            
        formMap.put("borrowStatus", this.borrowStatus);		            
        formMap.put("borrowText", this.borrowText);		            
        formMap.put("belongUnitStruId", this.belongUnitStruId);		            
        formMap.put("applicantDeptName", this.applicantDeptName);		            
        formMap.put("applicantId", this.applicantId);		            
        formMap.put("applicantName", this.applicantName);		            
        formMap.put("applyTime", this.applyTime);		            
        formMap.put("endTime", this.endTime);		            
        formMap.put("recordPersonId", this.recordPersonId);		            
        formMap.put("recordPersonName", this.recordPersonName);		            
        formMap.put("recordTime", this.recordTime);		            
        formMap.put("typeNames", this.typeNames);		            
        formMap.put("staffNames", this.staffNames);		            
        
        return formMap;
    }
    
    /**
     * <p>打印</p>
     */
    @Override
    public String toString() {
        // Each append closes the previous value's quote before writing the next key, and the last
        // append closes the final quote and the brace. For example, with borrowId "7" and every
        // other field null, the text is {"borrowId":"7","borrowStatus":"",... ending in
        // "staffNames":""} with a leading space. Values are written as they are.
        StringBuffer sb = new StringBuffer();
        
		sb.append(" {\"borrowId\":\"").append(this.getBorrowId());
		sb.append("\",\"borrowStatus\":\"").append(this.getBorrowStatus());
		sb.append("\",\"borrowText\":\"").append(this.getBorrowText());
		sb.append("\",\"belongUnitStruId\":\"").append(this.getBelongUnitStruId());
		sb.append("\",\"applicantDeptName\":\"").append(this.getApplicantDeptName());
		sb.append("\",\"applicantId\":\"").append(this.getApplicantId());
		sb.append("\",\"applicantName\":\"").append(this.getApplicantName());
		sb.append("\",\"applyTime\":\"").append(this.getApplyTime());
		sb.append("\",\"endTime\":\"").append(this.getEndTime());
		sb.append("\",\"recordPersonId\":\"").append(this.getRecordPersonId());
		sb.append("\",\"recordPersonName\":\"").append(this.getRecordPersonName());
		sb.append("\",\"recordTime\":\"").append(this.getRecordTime());
		sb.append("\",\"typeNames\":\"").append(this.getTypeNames());
		sb.append("\",\"staffNames\":\"").append(this.getStaffNames());
		sb.append("\"}");
        
        return sb.toString();
    }
}
