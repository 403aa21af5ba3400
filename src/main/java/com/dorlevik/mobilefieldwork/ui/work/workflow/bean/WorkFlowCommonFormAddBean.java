/*
 * Holds the inputs for adding a workflow form as seven String fields set only through setters:
 * user, process definition, version, type, title, content and file IDs. Getters return "" for
 * null, and toMap copies the raw values under field-name keys, so unset fields map to null.
 * toString writes the same seven keys in toMap's order as JSON-style text built on the getters.
 */
package com.dorlevik.mobilefieldwork.ui.work.workflow.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

import java.util.HashMap;
import java.util.Map;

/**
 * 工作流表单
 */
public class WorkFlowCommonFormAddBean implements RsJsonTag {

	/**人员ID*/
	private String userId;

	/**内容*/
	private String content;

	/**流程定义ID*/
	private String defProcessId;

	private String version;

	/**流程类型*/
	private String processType;

	/**标题*/
	private String title;

	private String fileIds;

	public String getContent() {
		return content == null ? "" : content;
	}

	public String getDefProcessId() {
		return defProcessId == null ? "" : defProcessId;
	}

	public String getFileIds() {
		return fileIds == null ? "" : fileIds;
	}

	public String getProcessType() {
		return processType == null ? "" : processType;
	}

	public String getTitle() {
		return title == null ? "" : title;
	}

	public String getUserId() {
		return userId == null ? "" : userId;
	}

	public String getVersion() {
		return version == null ? "" : version;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setDefProcessId(String defProcessId) {
		this.defProcessId = defProcessId;
	}

	public void setFileIds(String fileIds) {
		this.fileIds = fileIds;
	}

	public void setProcessType(String processType) {
		this.processType = processType;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	/**
	 * Reads the fields directly, so a bean with only title set gives title plus six keys mapped to
	 * null; each call returns a new map.
	 */
	public Map<String, String> toMap() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("userId", userId);
		map.put("defProcessId", defProcessId);
		map.put("version", version);
		map.put("processType", processType);
		map.put("title", title);
		map.put("content", content);
		map.put("fileIds", fileIds);
		return map;
	}

	/**
	 * Nulls print as "" and values go in unescaped; with only title set to "A" the text is
	 * {"userId":"",…,"title":"A",…,"fileIds":""}.
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append(" {\"userId\":\"").append(getUserId());
		sb.append("\",\"defProcessId\":\"").append(getDefProcessId());
		sb.append("\",\"version\":\"").append(getVersion());
		sb.append("\",\"processType\":\"").append(getProcessType());
		sb.append("\",\"title\":\"").append(getTitle());
		sb.append("\",\"content\":\"").append(getContent());
		sb.append("\",\"fileIds\":\"").append(getFileIds());
		sb.append("\"}");
		return sb.toString();
	}

}
