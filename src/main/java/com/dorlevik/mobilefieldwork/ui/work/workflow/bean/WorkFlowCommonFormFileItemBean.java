/*
 * Describes one attached file of a workflow form, as held in the detail bean's file list: eleven
 * text properties whose getters turn null into "", plus an int size. It has no toMap or toString
 * of its own, so its values leave the object only through the getters.
 */
package com.dorlevik.mobilefieldwork.ui.work.workflow.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

public class WorkFlowCommonFormFileItemBean implements RsJsonTag {

	private String wid;// 父节点
	private String id;
	private String char1;
	private String fileName;
	private String savePath;
	private String fileSuffix;
	private String operator;
	private String ywType;
	private String description;
	private String herfUrl;
	private String inUse;
	/**
	 * A primitive int, so an unset size reads as 0 rather than null, and the setter cannot accept
	 * a value above Integer.MAX_VALUE.
	 */
	private int fileSize;

	public String getChar1() {
		return char1 == null ? "" : char1;
	}

	public String getDescription() {
		return description == null ? "" : description;
	}

	public String getFileName() {
		return fileName == null ? "" : fileName;
	}

	/**
	 * Returns the stored int directly; unlike the text getters there is no null case to replace.
	 */
	public int getFileSize() {
		return fileSize;
	}

	public String getFileSuffix() {
		return fileSuffix == null ? "" : fileSuffix;
	}

	public String getHerfUrl() {
		return herfUrl == null ? "" : herfUrl;
	}

	public String getId() {
		return id == null ? "" : id;
	}

	public String getInUse() {
		return inUse == null ? "" : inUse;
	}

	public String getOperator() {
		return operator == null ? "" : operator;
	}

	public String getSavePath() {
		return savePath == null ? "" : savePath;
	}

	public String getWid() {
		return wid == null ? "" : wid;
	}

	public String getYwType() {
		return ywType == null ? "" : ywType;
	}

	public void setChar1(String char1) {
		this.char1 = char1;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public void setFileSize(int fileSize) {
		this.fileSize = fileSize;
	}

	public void setFileSuffix(String fileSuffix) {
		this.fileSuffix = fileSuffix;
	}

	public void setHerfUrl(String herfUrl) {
		this.herfUrl = herfUrl;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setInUse(String inUse) {
		this.inUse = inUse;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}

	public void setSavePath(String savePath) {
		this.savePath = savePath;
	}

	public void setWid(String wid) {
		this.wid = wid;
	}

	public void setYwType(String ywType) {
		this.ywType = ywType;
	}

}
