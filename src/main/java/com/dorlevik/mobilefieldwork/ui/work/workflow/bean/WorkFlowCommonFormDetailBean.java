/*
 * Carries the detail of one workflow form: eighteen text fields about the process and the
 * applicant, plus a list of attached file items. Text getters return "" for null, but getFileList
 * hands back the stored list itself, which can be null. toMap and toString cover only the eighteen
 * text fields and leave the attachment list out, so neither output shows files. toMap keeps nulls,
 * while toString prints them as empty text.
 */
package com.dorlevik.mobilefieldwork.ui.work.workflow.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class WorkFlowCommonFormDetailBean implements RsJsonTag {

	private String id;
	private String content;
	private String inUse;// 是否可用
	private String operator;
	private String operatTime;
	private String processType;
	private String processId;
	private String defProcessId;
	private String packageId;// 流程包ID
	private String applyUserId;
	private String applyUserName;
	private String belongStruId;
	private String applyUserDeptName;
	private String applyUserPhoto;
	private String title;
	private String note;
	private String note2;
	private String note3;
	/**
	 * Each element is a WorkFlowCommonFormFileItemBean. The field stays null until setFileList
	 * runs, and nothing here creates an empty list in its place.
	 */
	private ArrayList<WorkFlowCommonFormFileItemBean> fileList;

	/**
	 * Like every text getter in this class, maps null to "" so callers can concatenate or compare
	 * the result without a null check.
	 */
	public String getApplyUserDeptName() {
		return applyUserDeptName == null ? "" : applyUserDeptName;
	}

	public String getApplyUserId() {
		return applyUserId == null ? "" : applyUserId;
	}

	public String getApplyUserName() {
		return applyUserName == null ? "" : applyUserName;
	}

	public String getApplyUserPhoto() {
		return applyUserPhoto == null ? "" : applyUserPhoto;
	}

	public String getBelongStruId() {
		return belongStruId == null ? "" : belongStruId;
	}

	public String getContent() {
		return content == null ? "" : content;
	}

	public String getDefProcessId() {
		return defProcessId == null ? "" : defProcessId;
	}

	/**
	 * Unlike the text getters, returns the field as stored: null if it was never set, otherwise
	 * the same list object. Adding or removing items through the result therefore changes this
	 * bean's list.
	 */
	public ArrayList<WorkFlowCommonFormFileItemBean> getFileList() {
		return fileList;
	}

	public String getId() {
		return id == null ? "" : id;
	}

	public String getInUse() {
		return inUse == null ? "" : inUse;
	}

	public String getNote() {
		return note == null ? "" : note;
	}

	public String getNote2() {
		return note2 == null ? "" : note2;
	}

	public String getNote3() {
		return note3 == null ? "" : note3;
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

	public String getProcessType() {
		return processType == null ? "" : processType;
	}

	public String getTitle() {
		return title == null ? "" : title;
	}

	public void setApplyUserDeptName(String applyUserDeptName) {
		this.applyUserDeptName = applyUserDeptName;
	}

	public void setApplyUserId(String applyUserId) {
		this.applyUserId = applyUserId;
	}

	public void setApplyUserName(String applyUserName) {
		this.applyUserName = applyUserName;
	}

	public void setApplyUserPhoto(String applyUserPhoto) {
		this.applyUserPhoto = applyUserPhoto;
	}

	public void setBelongStruId(String belongStruId) {
		this.belongStruId = belongStruId;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setDefProcessId(String defProcessId) {
		this.defProcessId = defProcessId;
	}

	/**
	 * Keeps the caller's list object rather than a copy, so later changes the caller makes to that
	 * list show up here too.
	 */
	public void setFileList(ArrayList<WorkFlowCommonFormFileItemBean> fileList) {
		this.fileList = fileList;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setInUse(String inUse) {
		this.inUse = inUse;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public void setNote2(String note2) {
		this.note2 = note2;
	}

	public void setNote3(String note3) {
		this.note3 = note3;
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

	public void setProcessType(String processType) {
		this.processType = processType;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Adds one entry per text field, 18 in all, read from the raw fields, so unset fields appear
	 * as keys mapped to null. fileList gets no entry, since the map holds only string values.
	 */
	public Map<String, String> toMap() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("operatTime", operatTime);
		map.put("belongStruId", belongStruId);
		map.put("processId", processId);
		map.put("applyUserPhoto", applyUserPhoto);
		map.put("packageId", packageId);
		map.put("operator", operator);
		map.put("processType", processType);
		map.put("content", content);
		map.put("id", id);
		map.put("title", title);
		map.put("applyUserId", applyUserId);
		map.put("applyUserDeptName", applyUserDeptName);
		map.put("inUse", inUse);
		map.put("applyUserName", applyUserName);
		map.put("note3", note3);
		map.put("note2", note2);
		map.put("defProcessId", defProcessId);
		map.put("note", note);
		return map;
	}

	@Override
	public String toString() {
		// Uses the same keys in the same sequence as toMap but takes each value from its getter.
		// For a bean with only id set to "7", "id" prints "7" and the other 17 values print as
		// empty strings. Values are appended without escaping.
		StringBuffer sb = new StringBuffer();
		sb.append(" {\"operatTime\":\"").append(getOperatTime());
		sb.append("\",\"belongStruId\":\"").append(getBelongStruId());
		sb.append("\",\"processId\":\"").append(getProcessId());
		sb.append("\",\"applyUserPhoto\":\"").append(getApplyUserPhoto());
		sb.append("\",\"packageId\":\"").append(getPackageId());
		sb.append("\",\"operator\":\"").append(getOperator());
		sb.append("\",\"processType\":\"").append(getProcessType());
		sb.append("\",\"content\":\"").append(getContent());
		sb.append("\",\"id\":\"").append(getId());
		sb.append("\",\"title\":\"").append(getTitle());
		sb.append("\",\"applyUserId\":\"").append(getApplyUserId());
		sb.append("\",\"applyUserDeptName\":\"").append(getApplyUserDeptName());
		sb.append("\",\"inUse\":\"").append(getInUse());
		sb.append("\",\"applyUserName\":\"").append(getApplyUserName());
		sb.append("\",\"note3\":\"").append(getNote3());
		sb.append("\",\"note2\":\"").append(getNote2());
		sb.append("\",\"defProcessId\":\"").append(getDefProcessId());
		sb.append("\",\"note\":\"").append(getNote());
		// Closes the final quoted value and the object. The attachment list is never appended, so
		// a bean with files prints the same as one without.
		sb.append("\"}");
		return sb.toString();
	}
}
