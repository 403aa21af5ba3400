/*
 * Describes one entry of a completed workflow list, with 27 text fields covering the process, its
 * form and the users who created and last changed it. Every getter returns "" in place of null,
 * and every setter stores its argument as given. toMap and toString each cover 25 of the fields,
 * in the same sequence; toMap keeps raw nulls, while toString prints them as empty text. Even
 * count-like or time-like values such as num1, version and startTime are Strings, so nothing here
 * parses them or checks their ranges.
 */
package com.dorlevik.mobilefieldwork.ui.work.workflow.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

import java.util.HashMap;
import java.util.Map;

/**
 * No constructor is declared, so all 27 fields start as null, and a new bean reports "" from every
 * getter until its setters run.
 */
public class WorkFlowCompletedListBean implements RsJsonTag {
	private String flowType;
	private String char1;
	private String char2;
	private String processName;
	private String defProcessId;
	private String businessKey;
	private String version;
	private String processType;
	private String processId;
	private String packageId;
	/**
	 * num1 and num2 are held as text like the rest, so "" from their getters means unset, not
	 * zero.
	 */
	private String num1;
	private String inUse;
	private String startTime;
	private String belongStruId;
	private String operatTime;
	/**
	 * Kept as text, so no date format is checked or converted; the getter returns whatever string
	 * was set, or "" if none was.
	 */
	private String lastModifiedDate;
	private String createUserId;
	private String operator;
	private String formId;
	private String userPhoto;
	private String lastModifiedUserId;
	private String currentHandle;
	private String currentState;
	private String createUserDeptName;
	private String title;
	private String num2;
	private String createUserName;

	/**
	 * Returns "" for a null field, so code using the getters cannot tell an unset field from one
	 * explicitly set to "".
	 */
	public String getBelongStruId() {
		return belongStruId == null ? "" : belongStruId;
	}

	public String getBusinessKey() {
		return businessKey == null ? "" : businessKey;
	}

	public String getChar1() {
		return char1 == null ? "" : char1;
	}

	public String getChar2() {
		return char2 == null ? "" : char2;
	}

	public String getCreateUserDeptName() {
		return createUserDeptName == null ? "" : createUserDeptName;
	}

	public String getCreateUserId() {
		return createUserId == null ? "" : createUserId;
	}

	public String getCreateUserName() {
		return createUserName == null ? "" : createUserName;
	}

	public String getCurrentHandle() {
		return currentHandle == null ? "" : currentHandle;
	}

	public String getCurrentState() {
		return currentState == null ? "" : currentState;
	}

	public String getDefProcessId() {
		return defProcessId == null ? "" : defProcessId;
	}

	public String getFlowType() {
		return flowType == null ? "" : flowType;
	}

	public String getFormId() {
		return formId == null ? "" : formId;
	}

	public String getInUse() {
		return inUse == null ? "" : inUse;
	}

	public String getLastModifiedDate() {
		return lastModifiedDate == null ? "" : lastModifiedDate;
	}

	public String getLastModifiedUserId() {
		return lastModifiedUserId == null ? "" : lastModifiedUserId;
	}

	public String getNum1() {
		return num1 == null ? "" : num1;
	}

	public String getNum2() {
		return num2 == null ? "" : num2;
	}

	public String getOperatTime() {
		return operatTime == null ? "" : operatTime;
	}

	public String getOperator() {
		return operator == null ? "" : operator;
	}

	public String getPackageId() {
		return packageId == null ? "" : packageId;
	}

	public String getProcessId() {
		return processId == null ? "" : processId;
	}

	public String getProcessName() {
		return processName == null ? "" : processName;
	}

	public String getProcessType() {
		return processType == null ? "" : processType;
	}

	public String getStartTime() {
		return startTime == null ? "" : startTime;
	}

	public String getTitle() {
		return title == null ? "" : title;
	}

	public String getUserPhoto() {
		return userPhoto == null ? "" : userPhoto;
	}

	public String getVersion() {
		return version == null ? "" : version;
	}

	/**
	 * Setters accept null, which resets the field so that its getter returns "" again.
	 */
	public void setBelongStruId(String belongStruId) {
		this.belongStruId = belongStruId;
	}

	public void setBusinessKey(String businessKey) {
		this.businessKey = businessKey;
	}

	public void setChar1(String char1) {
		this.char1 = char1;
	}

	public void setChar2(String char2) {
		this.char2 = char2;
	}

	public void setCreateUserDeptName(String createUserDeptName) {
		this.createUserDeptName = createUserDeptName;
	}

	public void setCreateUserId(String createUserId) {
		this.createUserId = createUserId;
	}

	public void setCreateUserName(String createUserName) {
		this.createUserName = createUserName;
	}

	public void setCurrentHandle(String currentHandle) {
		this.currentHandle = currentHandle;
	}

	public void setCurrentState(String currentState) {
		this.currentState = currentState;
	}

	public void setDefProcessId(String defProcessId) {
		this.defProcessId = defProcessId;
	}

	public void setFlowType(String flowType) {
		this.flowType = flowType;
	}

	public void setFormId(String formId) {
		this.formId = formId;
	}

	public void setInUse(String inUse) {
		this.inUse = inUse;
	}

	public void setLastModifiedDate(String lastModifiedDate) {
		this.lastModifiedDate = lastModifiedDate;
	}

	public void setLastModifiedUserId(String lastModifiedUserId) {
		this.lastModifiedUserId = lastModifiedUserId;
	}

	public void setNum1(String num1) {
		this.num1 = num1;
	}

	public void setNum2(String num2) {
		this.num2 = num2;
	}

	public void setOperatTime(String operatTime) {
		this.operatTime = operatTime;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}

	public void setPackageId(String packageId) {
		this.packageId = packageId;
	}

	public void setProcessId(String processId) {
		this.processId = processId;
	}

	public void setProcessName(String processName) {
		this.processName = processName;
	}

	public void setProcessType(String processType) {
		this.processType = processType;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUserPhoto(String userPhoto) {
		this.userPhoto = userPhoto;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	/**
	 * Builds a fresh HashMap on each call with 25 entries, one key per field except two. Values
	 * are the raw fields, so an unset field becomes a key mapped to null rather than an absent
	 * key. For example, with only title set to "Leave", the map has 25 keys: "title" maps to
	 * "Leave" and the other 24 map to null. Setting userPhoto changes nothing in the result.
	 */
	public Map<String, String> toMap() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("flowType", flowType);
		map.put("operatTime", operatTime);
		map.put("belongStruId", belongStruId);
		map.put("processId", processId);
		map.put("currentState", currentState);
		map.put("businessKey", businessKey);
		map.put("processName", processName);
		map.put("packageId", packageId);
		map.put("version", version);
		map.put("startTime", startTime);
		map.put("title", title);
		map.put("createUserName", createUserName);
		map.put("inUse", inUse);
		map.put("formId", formId);
		map.put("createUserDeptName", createUserDeptName);
		map.put("lastModifiedUserId", lastModifiedUserId);
		map.put("createUserId", createUserId);
		map.put("operator", operator);
		map.put("processType", processType);
		map.put("char1", char1);
		map.put("lastModifiedDate", lastModifiedDate);
		map.put("defProcessId", defProcessId);
		map.put("num2", num2);
		map.put("num1", num1);
		map.put("char2", char2);
		return map;
	}

	/**
	 * Mirrors toMap's order and likewise leaves out userPhoto and currentHandle. The getters are
	 * used, so unset fields print as empty values.
	 */
	@Override
	public String toString() {
		// Each value is appended without escaping between literal quote pieces, and the text
		// starts with a space before the opening brace.
		StringBuffer sb = new StringBuffer();
		sb.append(" {\"flowType\":\"").append(getFlowType());
		sb.append("\",\"operatTime\":\"").append(getOperatTime());
		sb.append("\",\"belongStruId\":\"").append(getBelongStruId());
		sb.append("\",\"processId\":\"").append(getProcessId());
		sb.append("\",\"currentState\":\"").append(getCurrentState());
		sb.append("\",\"businessKey\":\"").append(getBusinessKey());
		sb.append("\",\"processName\":\"").append(getProcessName());
		sb.append("\",\"packageId\":\"").append(getPackageId());
		sb.append("\",\"version\":\"").append(getVersion());
		sb.append("\",\"startTime\":\"").append(getStartTime());
		sb.append("\",\"title\":\"").append(getTitle());
		sb.append("\",\"createUserName\":\"").append(getCreateUserName());
		sb.append("\",\"inUse\":\"").append(getInUse());
		sb.append("\",\"formId\":\"").append(getFormId());
		sb.append("\",\"createUserDeptName\":\"").append(getCreateUserDeptName());
		sb.append("\",\"lastModifiedUserId\":\"").append(getLastModifiedUserId());
		sb.append("\",\"createUserId\":\"").append(getCreateUserId());
		sb.append("\",\"operator\":\"").append(getOperator());
		sb.append("\",\"processType\":\"").append(getProcessType());
		sb.append("\",\"char1\":\"").append(getChar1());
		sb.append("\",\"lastModifiedDate\":\"").append(getLastModifiedDate());
		sb.append("\",\"defProcessId\":\"").append(getDefProcessId());
		sb.append("\",\"num2\":\"").append(getNum2());
		sb.append("\",\"num1\":\"").append(getNum1());
		sb.append("\",\"char2\":\"").append(getChar2());
		// Closes the last value's quote and then the object, giving 25 key-value pairs. With every
		// field unset, the output pairs each of those 25 keys with "".
		sb.append("\"}");
		return sb.toString();
	}

}
