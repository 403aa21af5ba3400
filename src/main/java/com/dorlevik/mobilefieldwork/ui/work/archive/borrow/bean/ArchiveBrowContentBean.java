/*
 * Describes one archive type as a tree node: typeList holds child types of this same class. The
 * public fields carry selection and grouping state that other code sets and reads. The getters
 * give "" for null strings, but return typeList as stored.
 */
package com.dorlevik.mobilefieldwork.ui.work.archive.borrow.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

import java.util.List;

/**
 * <p>档案类型详情</p>
 */
public class ArchiveBrowContentBean implements  RsJsonTag{
	
    private String fi_type_id;	// id
    private String fi_name;		// 档案类型名字
    private String fi_type_pid;	// pid
    
    private List<ArchiveBrowContentBean> typeList;	// 子类数组
    
    // ViewPager分组Title（拼音首字母）
    public String pyFirstStr;
    /**
     * Both selection flags start out false on each new instance and change only through direct
     * field writes.
     */
    public boolean isSelected = false;			// 二层是否被选中
    public String parent_fi_name;
    public boolean isParentSelected = false;	// 一层是否全部被选中
    
	public String getFi_name() {
		return fi_name == null ? "" : fi_name;
	}
	public String getFi_type_id() {
		return fi_type_id == null ? "" : fi_type_id;
	}
	public String getFi_type_pid() {
		return fi_type_pid == null ? "" : fi_type_pid;
	}
	public List<ArchiveBrowContentBean> getTypeList() {
		return typeList;
	}
	public void setFi_name(String fi_name) {
		this.fi_name = fi_name;
	}
	public void setFi_type_id(String fi_type_id) {
		this.fi_type_id = fi_type_id;
	}
	public void setFi_type_pid(String fi_type_pid) {
		this.fi_type_pid = fi_type_pid;
	}
	public void setTypeList(List<ArchiveBrowContentBean> typeList) {
		this.typeList = typeList;
	}
	@Override
	public String toString() {
		// Reads the raw fields rather than the getters, so a null name prints as null instead of
		// "". typeList is printed through List.toString, which prints each child with this same
		// method.
		return "ArchiveBrowContentBean{" +
				"fi_type_id='" + fi_type_id + '\'' +
				", fi_name='" + fi_name + '\'' +
				", typeList=" + typeList +
				", fi_type_pid='" + fi_type_pid + '\'' +
				", pyFirstStr='" + pyFirstStr + '\'' +
				", isSelected=" + isSelected +
				", parent_fi_name='" + parent_fi_name + '\'' +
				", isParentSelected=" + isParentSelected +
				'}';
	}
}
