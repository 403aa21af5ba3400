/*
 * Holds the string fields of one workflow form step. Each getter turns an unset (null) field into
 * an empty string, and each setter stores its argument unchanged. Two outputs read the same 18
 * fields in different ways: toMap copies the raw fields, so nulls survive as map values, while
 * toString goes through the getters, so nulls appear as empty text in a JSON-shaped string. No
 * order of calls is required; any getter or output may run before or after any setter.
 */
package com.dorlevik.mobilefieldwork.ui.work.workflow.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

import java.util.HashMap;
import java.util.Map;

/**
 * Every property is a String, including inUse and currentState, so flag-like and state-like values
 * are kept as text without any parsing or checking.
 */
public class WorkFlowCommonFormAddOutputBean implements RsJsonTag {

	private String activityId;// 流程图节点ID
	private String businessKey;// 业务表单Key
	private String taskId;// 任务ID
	private String packageId;// 流程包ID
	private String processId;// 流程ID
	private String activityName;// 节点名称
	private String msgType;// 消息类型
	/**
	 * Like every field here, msg starts as null and stays so until its setter runs.
	 */
	private String msg;

	/**
	 * The fields from here down are handled exactly like those above: each has a null-to-empty
	 * getter, a plain setter, a toMap entry and a toString entry.
	 */
	private String defActivityId;
	private String defProcessId;
	private String applyUserPhoto;
	private String currentState;
	private String inUse;
	private String participantId;
	private String participantName;
	private String participantType;
	private String title;
	private String userPhoto;

	/**
	 * Returns "" when activityId was never set or was set to null, so no getter in this class
	 * returns null. An explicit "" and an unset field therefore look the same through the getters.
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

	public String getCurrentState() {
		return currentState == null ? "" : currentState;
	}

	public String getDefActivityId() {
		return defActivityId == null ? "" : defActivityId;
	}

	public String getDefProcessId() {
		return defProcessId == null ? "" : defProcessId;
	}

	public String getInUse() {
		return inUse == null ? "" : inUse;
	}

	public String getMsg() {
		return msg == null ? "" : msg;
	}

	public String getMsgType() {
		return msgType == null ? "" : msgType;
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

	public String getProcessId() {
		return processId == null ? "" : processId;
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
	 * Stores the reference as given, null included. Neither this setter nor the others trim or
	 * validate, so null only becomes "" later, when a getter is called.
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

	public void setCurrentState(String currentState) {
		this.currentState = currentState;
	}

	public void setDefActivityId(String defActivityId) {
		this.defActivityId = defActivityId;
	}

	public void setDefProcessId(String defProcessId) {
		this.defProcessId = defProcessId;
	}

	public void setInUse(String inUse) {
		this.inUse = inUse;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setMsgType(String msgType) {
		this.msgType = msgType;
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

	public void setProcessId(String processId) {
		this.processId = processId;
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
	 * Builds a fresh HashMap on each call, keyed by the exact field names, with one entry per
	 * field (18 in all). It reads the raw fields rather than the getters, so an unset field yields
	 * a key mapped to null, not a missing key. For example, with only taskId set to "t1", the map
	 * has 18 keys: "taskId" maps to "t1" and the other 17 map to null.
	 */
	public Map<String, String> toMap() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("activityId", activityId);
		map.put("activityName", activityName);
		map.put("applyUserPhoto", applyUserPhoto);
		map.put("businessKey", businessKey);
		map.put("currentState", currentState);
		map.put("defActivityId", defActivityId);
		map.put("defProcessId", defProcessId);
		map.put("inUse", inUse);
		map.put("msg", msg);
		map.put("msgType", msgType);
		map.put("packageId", packageId);
		map.put("participantId", participantId);
		map.put("participantName", participantName);
		map.put("participantType", participantType);
		map.put("processId", processId);
		map.put("taskId", taskId);
		map.put("title", title);
		map.put("userPhoto", userPhoto);
		return map;
	}

	/**
	 * Reads through the getters, so an unset field prints as an empty value rather than "null".
	 * Entries follow the same order as toMap, but that order has no effect on the map, since
	 * HashMap keeps no insertion order.
	 */
	@Override
	public String toString() {
		// Each value is appended as it is, with no escaping, between literal quote pieces. The
		// text starts with a space before the opening brace.
		StringBuffer sb = new StringBuffer();
		sb.append(" {\"activityId\":\"").append(getActivityId());
		sb.append("\",\"activityName\":\"").append(getActivityName());
		sb.append("\",\"applyUserPhoto\":\"").append(getApplyUserPhoto());
		sb.append("\",\"businessKey\":\"").append(getBusinessKey());
		sb.append("\",\"currentState\":\"").append(getCurrentState());
		sb.append("\",\"defActivityId\":\"").append(getDefActivityId());
		sb.append("\",\"defProcessId\":\"").append(getDefProcessId());
		sb.append("\",\"inUse\":\"").append(getInUse());
		sb.append("\",\"msg\":\"").append(getMsg());
		sb.append("\",\"msgType\":\"").append(getMsgType());
		sb.append("\",\"packageId\":\"").append(getPackageId());
		sb.append("\",\"participantId\":\"").append(getParticipantId());
		sb.append("\",\"participantName\":\"").append(getParticipantName());
		sb.append("\",\"participantType\":\"").append(getParticipantType());
		sb.append("\",\"processId\":\"").append(getProcessId());
		sb.append("\",\"taskId\":\"").append(getTaskId());
		sb.append("\",\"title\":\"").append(getTitle());
		sb.append("\",\"userPhoto\":\"").append(getUserPhoto());
		// Closes the last value's quote and then the object. Every earlier append begins by
		// closing the previous value's quote, which is why only the first piece lacks the leading
		// quote and comma.
		sb.append("\"}");
		return sb.toString();
	}
}
