/*
 * Holds one carbon-copy workflow entry as 33 String fields set only through setters. Sender,
 * creator, handler and process details sit side by side but are never cross-checked or derived
 * from one another. The entry is read three ways: getters that return "" for null, toMap keyed by
 * field name, and a JSON-style toString built on the getters. toMap uses the raw fields except for
 * formId, so a fresh bean's map holds null for 32 keys and "" for formId, while toString shows ""
 * for all 33. Both outputs list the keys in the same order.
 */
package com.dorlevik.mobilefieldwork.ui.work.workflow.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

import java.util.HashMap;
import java.util.Map;

/**
 * 工作流【抄送】
 */
public class WorkFlowCcListBean implements RsJsonTag {

	/**
	 * Stored apart from userPhoto further down; nothing in the class fills one from the other, and
	 * each goes out under its own key in toMap and toString.
	 */
	private String applyUserPhoto;

	private String msgType;

	private String createUserDeptName;

	private String processEnd;

	/**发起人*/
	private String fromUserId;

	private String processName;

	/**
	 * activityId and activityName here, and fromActivityId and fromActivityName below, are four
	 * independent fields; no method pairs an ID with its name or checks that they match.
	 */
	private String activityId;

	/**流程ID*/
	private String processId;

	private String activityName;

	private String packageId;
	/**
	 * createUserId and createUserName, fromUserId and fromUserName, and participantId and
	 * participantName are all kept as separate fields; no method links an ID to its name or checks
	 * that the pairs agree.
	 */
	private String createUserName;
	private String inUse;

	/**标题*/
	private String title;

	/**流程状态*/
	private String processState;

	private String defProcessId;

	/**创建人ID*/
	private String createUserId;

	/**流程实例ID*/
	private String businessKey;
	/**
	 * Kept alongside processState; the bean derives neither from the other, so whoever fills it
	 * must set both.
	 */
	private String currentState;
	private String num2;
	private String userPhoto;

	/**创建日期*/
	private String createTime;

	/**实际处理人*/
	private String participantName;

	/**申请日期*/
	private String startTime;

	/**优先级*/
	private String priority;

	private String taskId;

	/**发起人姓名*/
	private String fromUserName;
	private String defActivityId;
	private String formId;
	private String num1;

	/**节点名称*/
	private String fromActivityName;

	/**处理人ID*/
	private String participantId;

	/**节点ID*/
	private String fromActivityId;

	/**处理人类型*/
	private String participantType;

	/**
	 * All 33 getters in this class follow this pattern: they return "" for a null field and leave
	 * the field itself null. Code reading through them needs no null check, but an empty result
	 * does not show whether the value was ever set. Code that needs to tell those cases apart must
	 * look at the map from toMap instead, where unset fields other than formId come back as null.
	 */
	public String getActivityId() {
		return activityId == null ? "" : activityId;
	}

	public String getActivityName() {
		return activityName == null ? "" : activityName;
	}

	public String getApplyUserPhoto() {
		return applyUserPhoto == null ? "" : applyUserPhoto;
	}

	public String getBusinessKey() {
		return businessKey == null ? "" : businessKey;
	}

	public String getCreateTime() {
		return createTime == null ? "" : createTime;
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

	public String getCurrentState() {
		return currentState == null ? "" : currentState;
	}

	public String getDefActivityId() {
		return defActivityId == null ? "" : defActivityId;
	}

	public String getDefProcessId() {
		return defProcessId == null ? "" : defProcessId;
	}

	public String getFormId() {
		return formId == null ? "" : formId;
	}

	public String getFromActivityId() {
		return fromActivityId == null ? "" : fromActivityId;
	}

	public String getFromActivityName() {
		return fromActivityName == null ? "" : fromActivityName;
	}

	public String getFromUserId() {
		return fromUserId == null ? "" : fromUserId;
	}

	public String getFromUserName() {
		return fromUserName == null ? "" : fromUserName;
	}

	public String getInUse() {
		return inUse == null ? "" : inUse;
	}

	public String getMsgType() {
		return msgType == null ? "" : msgType;
	}

	public String getNum1() {
		return num1 == null ? "" : num1;
	}

	public String getNum2() {
		return num2 == null ? "" : num2;
	}

	public String getPackageId() {
		return packageId == null ? "" : packageId;
	}

	public String getParticipantId() {
		return participantId == null ? "" : participantId;
	}

	public String getParticipantName() {
		return participantName == null ? "" : participantName;
	}

	public String getParticipantType() {
		return participantType == null ? "" : participantType;
	}

	public String getPriority() {
		return priority == null ? "" : priority;
	}

	public String getProcessEnd() {
		return processEnd == null ? "" : processEnd;
	}

	public String getProcessId() {
		return processId == null ? "" : processId;
	}

	public String getProcessName() {
		return processName == null ? "" : processName;
	}

	public String getProcessState() {
		return processState == null ? "" : processState;
	}

	public String getStartTime() {
		return startTime == null ? "" : startTime;
	}

	public String getTaskId() {
		return taskId == null ? "" : taskId;
	}

	public String getTitle() {
		return title == null ? "" : title;
	}

	public String getUserPhoto() {
		return userPhoto == null ? "" : userPhoto;
	}

	/**
	 * Setters store the reference unchanged, null included, with no validation; a null reads back
	 * as "" from the getter yet stays null in toMap for every key but formId.
	 */
	public void setActivityId(String activityId) {
		this.activityId = activityId;
	}

	public void setActivityName(String activityName) {
		this.activityName = activityName;
	}

	public void setApplyUserPhoto(String applyUserPhoto) {
		this.applyUserPhoto = applyUserPhoto;
	}

	public void setBusinessKey(String businessKey) {
		this.businessKey = businessKey;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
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

	public void setCurrentState(String currentState) {
		this.currentState = currentState;
	}

	public void setDefActivityId(String defActivityId) {
		this.defActivityId = defActivityId;
	}

	public void setDefProcessId(String defProcessId) {
		this.defProcessId = defProcessId;
	}

	public void setFormId(String formId) {
		this.formId = formId;
	}

	public void setFromActivityId(String fromActivityId) {
		this.fromActivityId = fromActivityId;
	}

	public void setFromActivityName(String fromActivityName) {
		this.fromActivityName = fromActivityName;
	}

	public void setFromUserId(String fromUserId) {
		this.fromUserId = fromUserId;
	}

	public void setFromUserName(String fromUserName) {
		this.fromUserName = fromUserName;
	}

	public void setInUse(String inUse) {
		this.inUse = inUse;
	}

	public void setMsgType(String msgType) {
		this.msgType = msgType;
	}

	public void setNum1(String num1) {
		this.num1 = num1;
	}

	public void setNum2(String num2) {
		this.num2 = num2;
	}

	public void setPackageId(String packageId) {
		this.packageId = packageId;
	}

	public void setParticipantId(String participantId) {
		this.participantId = participantId;
	}

	public void setParticipantName(String participantName) {
		this.participantName = participantName;
	}

	public void setParticipantType(String participantType) {
		this.participantType = participantType;
	}

	public void setPriority(String priority) {
		this.priority = priority;
	}

	public void setProcessEnd(String processEnd) {
		this.processEnd = processEnd;
	}

	public void setProcessId(String processId) {
		this.processId = processId;
	}

	public void setProcessName(String processName) {
		this.processName = processName;
	}

	public void setProcessState(String processState) {
		this.processState = processState;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUserPhoto(String userPhoto) {
		this.userPhoto = userPhoto;
	}

	/**
	 * Builds a new HashMap with one key per field, named after the field, reading the raw values
	 * so unset fields map to null. A bean with only title set to "A" yields 33 entries: title→"A",
	 * formId→"" and 31 keys→null. Each call returns a new map, so edits to it do not reach the
	 * bean.
	 */
	public Map<String, String> toMap() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("createTime", createTime);
		map.put("processEnd", processEnd);
		map.put("processId", processId);
		map.put("businessKey", businessKey);
		map.put("currentState", currentState);
		map.put("userPhoto", userPhoto);
		map.put("processName", processName);
		map.put("packageId", packageId);
		map.put("startTime", startTime);
		map.put("activityId", activityId);
		map.put("defActivityId", defActivityId);
		map.put("title", title);
		map.put("createUserName", createUserName);
		map.put("participantName", participantName);
		map.put("inUse", inUse);
		// The only key filled through a getter, so formId maps to "" rather than null here when
		// the field is unset.
		map.put("formId", getFormId());
		map.put("priority", priority);
		map.put("createUserDeptName", createUserDeptName);
		map.put("processState", processState);
		map.put("createUserId", createUserId);
		map.put("taskId", taskId);
		map.put("applyUserPhoto", applyUserPhoto);
		map.put("participantId", participantId);
		map.put("fromActivityId", fromActivityId);
		map.put("fromActivityName", fromActivityName);
		map.put("fromUserId", fromUserId);
		map.put("participantType", participantType);
		map.put("num2", num2);
		map.put("msgType", msgType);
		map.put("defProcessId", defProcessId);
		map.put("fromUserName", fromUserName);
		map.put("num1", num1);
		map.put("activityName", activityName);
		return map;
	}

	/**
	 * Writes the 33 keys in the same order as toMap, using the getters so null prints as "". Each
	 * append begins by closing the previous value's quote, hence the leading space and bare brace
	 * on the first piece. For a bean with only title set to "A" the text is
	 * {"createTime":"",…,"title":"A",…,"activityName":""}. Values are inserted as is, with no
	 * escaping.
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append(" {\"createTime\":\"").append(getCreateTime());
		sb.append("\",\"processEnd\":\"").append(getProcessEnd());
		sb.append("\",\"processId\":\"").append(getProcessId());
		sb.append("\",\"businessKey\":\"").append(getBusinessKey());
		sb.append("\",\"currentState\":\"").append(getCurrentState());
		sb.append("\",\"userPhoto\":\"").append(getUserPhoto());
		sb.append("\",\"processName\":\"").append(getProcessName());
		sb.append("\",\"packageId\":\"").append(getPackageId());
		sb.append("\",\"startTime\":\"").append(getStartTime());
		sb.append("\",\"activityId\":\"").append(getActivityId());
		sb.append("\",\"defActivityId\":\"").append(getDefActivityId());
		sb.append("\",\"title\":\"").append(getTitle());
		sb.append("\",\"createUserName\":\"").append(getCreateUserName());
		sb.append("\",\"participantName\":\"").append(getParticipantName());
		sb.append("\",\"inUse\":\"").append(getInUse());
		sb.append("\",\"formId\":\"").append(getFormId());
		sb.append("\",\"priority\":\"").append(getPriority());
		sb.append("\",\"createUserDeptName\":\"").append(getCreateUserDeptName());
		sb.append("\",\"processState\":\"").append(getProcessState());
		sb.append("\",\"createUserId\":\"").append(getCreateUserId());
		sb.append("\",\"taskId\":\"").append(getTaskId());
		sb.append("\",\"applyUserPhoto\":\"").append(getApplyUserPhoto());
		sb.append("\",\"participantId\":\"").append(getParticipantId());
		sb.append("\",\"fromActivityId\":\"").append(getFromActivityId());
		sb.append("\",\"fromActivityName\":\"").append(getFromActivityName());
		sb.append("\",\"fromUserId\":\"").append(getFromUserId());
		sb.append("\",\"participantType\":\"").append(getParticipantType());
		sb.append("\",\"num2\":\"").append(getNum2());
		sb.append("\",\"msgType\":\"").append(getMsgType());
		sb.append("\",\"defProcessId\":\"").append(getDefProcessId());
		sb.append("\",\"fromUserName\":\"").append(getFromUserName());
		sb.append("\",\"num1\":\"").append(getNum1());
		sb.append("\",\"activityName\":\"").append(getActivityName());
		// Closes the last value's quote and the brace; without it the text would end inside an
		// open string.
		sb.append("\"}");
		return sb.toString();
	}
}
