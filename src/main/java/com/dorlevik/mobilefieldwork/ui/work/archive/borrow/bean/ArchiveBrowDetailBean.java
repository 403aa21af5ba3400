/*
 * Holds one archive record under a borrow detail, with string getters that return "" in place of
 * null.
 */
package com.dorlevik.mobilefieldwork.ui.work.archive.borrow.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

/**
 * <p>借阅详情下档案记录</p>
 */

public class ArchiveBrowDetailBean implements RsJsonTag {
	
    private String fi_name;		// 档案名字
    private String fi_type_id; 	// 档案类型id
    private String fileNum;		// 档号
    private String stNum;		// 全宗号
    private String stNum2;
    /**
     * Public, with no getter or setter unlike the other fields, so it is read and written directly
     * and can be null.
     */
    public String borrow_id;	// 档案id
    
	public String getFi_name() {
		return fi_name == null ? "" : fi_name;
	}
	public String getFi_type_id() {
		return fi_type_id == null ? "" : fi_type_id;
	}
	public String getFileNum() {
		return fileNum == null ? "" : fileNum;
	}
	public String getStNum() {
		return stNum == null ? "" : stNum;
	}
	public String getStNum2() {
		return stNum2 == null ? "" : stNum2;
	}
	public void setFi_name(String fi_name) {
		this.fi_name = fi_name;
	}
	public void setFi_type_id(String fi_type_id) {
		this.fi_type_id = fi_type_id;
	}
	public void setFileNum(String fileNum) {
		this.fileNum = fileNum;
	}
	public void setStNum(String stNum) {
		this.stNum = stNum;
	}
	public void setStNum2(String stNum2) {
		this.stNum2 = stNum2;
	}
	
}
