/*
 * Carries the form data for a new borrow request as strings. Getters return "" for null, and the
 * data can be turned into a request form map or a JSON-like print. toMap and toString both cover
 * all 15 fields in the same order, starting with userId and ending with staffId. toMap keeps null
 * fields as null map values, while toString goes through the getters and prints them as empty
 * strings.
 */
package com.dorlevik.mobilefieldwork.ui.work.archive.borrow.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>借阅申请字段提交</p>
 */
public class ArchiveBrowAddActivity implements RsJsonTag {
    
    private String applicantDeptName; // 部门
    private String applicantId;       // 员工id
    private String applicantName;     // 员工名字
    private String belongUnitStruId;  // 所属单位
    private String borrowText;        // 备注
    /**
     * borrowTypes and borrowTypesName each get their own map key, so each must be set on its own
     * for the map to carry a non-null value.
     */
    private String borrowTypes;       // 档案类别
    private String borrowTypesName;   // 档案类别
    private String borrowUsers;       // 传阅人
    private String borrowUsersName;   // 传阅人名字
    private String endTime;           // 归还日期
    private String handlePersonDeptName; // 所属单位名字
    private String handlerPerson;     // 经办人id
    private String handlerPersonName; // 经办人名字
    private String staffId;
    private String userId;            // id

	/**
	 * Null becomes "", so callers can concatenate or compare the result without a null check;
	 * every getter in this class does the same.
	 */
	public String getApplicantDeptName() {
		return applicantDeptName == null ? "": applicantDeptName;
	}

	public String getApplicantId() {
		return applicantId == null ? "" : applicantId;
	}

	public String getApplicantName() {
		return applicantName == null ? "" : applicantName;
	}

	public String getBelongUnitStruId() {
		return belongUnitStruId == null ? "" : belongUnitStruId;
	}

	public String getBorrowText() {
		return borrowText == null ? "" : borrowText;
	}

	public String getBorrowTypes() {
		return borrowTypes == null ? "" : borrowTypes;
	}

	public String getBorrowTypesName() {
		return borrowTypesName == null ? "" : borrowTypesName;
	}

	public String getBorrowUsers() {
		return borrowUsers == null ? "" : borrowUsers;
	}

	public String getBorrowUsersName() {
		return borrowUsersName == null ? "" : borrowUsersName;
	}

	public String getEndTime() {
		return endTime == null ? "" : endTime;
	}

	public String getHandlePersonDeptName() {
		return handlePersonDeptName == null ? "" : handlePersonDeptName;
	}

	public String getHandlerPerson() {
		return handlerPerson == null ? "" : handlerPerson;
	}

	public String getHandlerPersonName() {
		return handlerPersonName == null ? "" : handlerPersonName;
	}

	public String getStaffId() {
		return staffId == null ? "" : staffId;
	}

	public String getUserId() {
		return userId == null ? "" : userId;
	}

	/**
	 * Setters store the value as given; a null set here reaches toMap as a null value, not as "".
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

	public void setBelongUnitStruId(String belongUnitStruId) {
		this.belongUnitStruId = belongUnitStruId;
	}

	public void setBorrowText(String borrowText) {
		this.borrowText = borrowText;
	}

	public void setBorrowTypes(String borrowTypes) {
		this.borrowTypes = borrowTypes;
	}

	public void setBorrowTypesName(String borrowTypesName) {
		this.borrowTypesName = borrowTypesName;
	}

	public void setBorrowUsers(String borrowUsers) {
		this.borrowUsers = borrowUsers;
	}

	public void setBorrowUsersName(String borrowUsersName) {
		this.borrowUsersName = borrowUsersName;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setHandlePersonDeptName(String handlePersonDeptName) {
		this.handlePersonDeptName = handlePersonDeptName;
	}

	public void setHandlerPerson(String handlerPerson) {
		this.handlerPerson = handlerPerson;
	}

	public void setHandlerPersonName(String handlerPersonName) {
		this.handlerPersonName = handlerPersonName;
	}

	public void setStaffId(String staffId) {
		this.staffId = staffId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
	
    /**
     * <p>转成Map</p>
     */
    public Map<String, String> toMap() {
        // Each key matches its field name letter for letter, including handlePersonDeptName next
        // to handlerPerson and handlerPersonName. Renaming a field therefore leaves the key
        // unchanged unless the string here is changed as well. For example, with only userId "u1"
        // set, the map holds 15 entries: userId maps to "u1" and the other 14 map to null.
        Map<String, String> formMap = new HashMap<>();

        formMap.put("userId", this.userId);		            
        formMap.put("borrowText", this.borrowText);		            
        formMap.put("endTime", this.endTime);		            
        formMap.put("belongUnitStruId", this.belongUnitStruId);		            
        formMap.put("applicantId", this.applicantId);		            
        formMap.put("applicantName", this.applicantName);		            
        formMap.put("applicantDeptName", this.applicantDeptName);		            
        formMap.put("borrowTypes", this.borrowTypes);	
        formMap.put("borrowTypesName", this.borrowTypesName);	            
        formMap.put("borrowUsersName", this.borrowUsersName);	            
        formMap.put("borrowUsers", this.borrowUsers);		            
        formMap.put("handlerPerson", this.handlerPerson);		            
        formMap.put("handlerPersonName", this.handlerPersonName);		            
        formMap.put("handlePersonDeptName", this.handlePersonDeptName);		            
        formMap.put("staffId", this.staffId);	
        
        return formMap;
    }
    
    /**
     * <p>打印</p>
     */
    @Override
    public String toString() {
        // Keys come in the same order as in toMap, so the two outputs line up entry by entry. Each
        // append closes the previous value's quote first, and the final append closes the last
        // quote and the brace. With only userId "u1" set, the text is
        // {"userId":"u1","borrowText":"",... ending in "staffId":""}, with a leading space.
        StringBuffer sb = new StringBuffer();
        
		sb.append(" {\"userId\":\"").append(this.getUserId());
		sb.append("\",\"borrowText\":\"").append(this.getBorrowText());
		sb.append("\",\"endTime\":\"").append(this.getEndTime());
		sb.append("\",\"belongUnitStruId\":\"").append(this.getBelongUnitStruId());
		sb.append("\",\"applicantId\":\"").append(this.getApplicantId());
		sb.append("\",\"applicantName\":\"").append(this.getApplicantName());
		sb.append("\",\"applicantDeptName\":\"").append(this.getApplicantDeptName());
		sb.append("\",\"borrowTypes\":\"").append(this.getBorrowTypes());
		sb.append("\",\"borrowTypesName\":\"").append(this.getBorrowTypesName());
		sb.append("\",\"borrowUsersName\":\"").append(this.getBorrowUsersName());
		sb.append("\",\"borrowUsers\":\"").append(this.getBorrowUsers());
		sb.append("\",\"handlerPerson\":\"").append(this.getHandlerPerson());
		sb.append("\",\"handlerPersonName\":\"").append(this.getHandlerPersonName());
		sb.append("\",\"handlePersonDeptName\":\"").append(this.getHandlePersonDeptName());
		sb.append("\",\"staffId\":\"").append(this.getStaffId());
		sb.append("\"}");
        
        return sb.toString();
    }
	
}
