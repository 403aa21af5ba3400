/*
 * Holds one workflow application entry as 26 String fields. The fields are filled only through
 * setters and read back three ways. The getters return "" in place of null, and toMap copies the
 * raw values under keys equal to the field names. toString writes a JSON-style text through the
 * getters, so an unset field shows as null in the map but as "" everywhere else. No field is
 * derived from another, no setter checks its input, and currentHandle stands apart: its getter
 * returns null as stored and it is left out of both toMap and toString.
 */
package com.dorlevik.mobilefieldwork.ui.work.workflow.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

import java.util.HashMap;
import java.util.Map;

/**
 * 工作流申请列表
 */
public class WorkFlowApplyListBean implements RsJsonTag {

	/**
	 * 流程类型
	 */
	private String flowType;
	private String packageId;

	/**操作时间*/
	private String operatTime;

	/**所属用户结构ID*/
	private String belongStruId;

	/**流程ID*/
	private String processId;

	/**当前状态*/
	private String currentState;

	/**业务ID=表单ID*/
	private String businessKey;

	/**用户照片*/
	private String userPhoto;

	/**表单名称*/
	private String processName;
	private String version;

	/**申请日期*/
	private String startTime;

	/**标题*/
	private String title;

	/**发起人名称*/
	private String createUserName;

	/**是否使用*/
	private String inUse;

	/**表单ID*/
	private String formId;

	/**最后修改人ID*/
	private String lastModifiedUserId;

	/**发起人ID*/
	private String createUserId;

	/**操作人*/
	private String operator;

	/**流程类型*/
	private String processType;

	private String char1;

	/**最后修改时间*/
	private String lastModifiedDate;

	/**流程定义ID*/
	private String defProcessId;
	/**
	 * num2 comes before num1 here and in both outputs; toString follows its own append order,
	 * while the HashMap from toMap keeps no order at all.
	 */
	private String num2;
	private String num1;
	private String char2;

	/**
	 * Read and written only through its own getter and setter; since neither output method covers
	 * it, a value set here never reaches a map or text built from this bean.
	 */
	private String currentHandle;

	/**
	 * Like every getter in this class except getCurrentHandle, this swaps a null field for "", so
	 * a value never set and one set to "" read back the same; the field itself stays null.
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

	public String getCreateUserId() {
		return createUserId == null ? "" : createUserId;
	}

	public String getCreateUserName() {
		return createUserName == null ? "" : createUserName;
	}

	/**
	 * Returns the field as stored, so it yields null until setCurrentHandle is given a value;
	 * callers that compare or concatenate it need their own null check.
	 */
	public String getCurrentHandle() {
		return currentHandle;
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
	 * Setters store the given reference with no check or trimming; passing null clears the field,
	 * which then reads as "" through its getter but as null in toMap.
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
	 * Reads the fields directly rather than through the getters, so all 25 keys are present even
	 * when unset and then map to null, which HashMap accepts. A bean with only title set to "A"
	 * gives title→"A" and 24 keys→null. Each call builds a new map, so changes to it do not reach
	 * the bean.
	 */
	public Map<String, String> toMap() {
		Map<String, String> map = new HashMap<>();
		map.put("flowType", flowType);
		map.put("operatTime", operatTime);
		map.put("belongStruId", belongStruId);
		map.put("processId", processId);
		map.put("currentState", currentState);
		map.put("businessKey", businessKey);
		map.put("userPhoto", userPhoto);
		map.put("processName", processName);
		map.put("packageId", packageId);
		map.put("version", version);
		map.put("startTime", startTime);
		map.put("title", title);
		map.put("createUserName", createUserName);
		map.put("inUse", inUse);
		map.put("formId", formId);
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
	 * Builds the text in the same key order as toMap, using the getters so a null prints as an
	 * empty string. Each append starts by closing the previous value's quote, which is why the
	 * first piece opens with a space and a bare brace and the last append supplies the final quote
	 * and brace. With only title set to "A" the result is
	 * {"flowType":"",…,"title":"A",…,"char2":""}. Values are inserted as is, with no escaping.
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append(" {\"flowType\":\"").append(getFlowType());
		sb.append("\",\"operatTime\":\"").append(getOperatTime());
		sb.append("\",\"belongStruId\":\"").append(getBelongStruId());
		sb.append("\",\"processId\":\"").append(getProcessId());
		sb.append("\",\"currentState\":\"").append(getCurrentState());
		sb.append("\",\"businessKey\":\"").append(getBusinessKey());
		sb.append("\",\"userPhoto\":\"").append(getUserPhoto());
		sb.append("\",\"processName\":\"").append(getProcessName());
		sb.append("\",\"packageId\":\"").append(getPackageId());
		sb.append("\",\"version\":\"").append(getVersion());
		sb.append("\",\"startTime\":\"").append(getStartTime());
		sb.append("\",\"title\":\"").append(getTitle());
		sb.append("\",\"createUserName\":\"").append(getCreateUserName());
		sb.append("\",\"inUse\":\"").append(getInUse());
		sb.append("\",\"formId\":\"").append(getFormId());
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
		sb.append("\"}");
		return sb.toString();
	}
}
