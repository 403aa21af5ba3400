/*
 * Holds one site photo's file path, name, capture date and a selected flag. The selected flag is
 * flipped by the grid's check boxes. The path and name getters return "" in place of null, so
 * callers never have to check them.
 */
package com.dorlevik.mobilefieldwork.ui.work.sitemanage.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

/**
 * 一张现场照片：路径、名称、日期、是否选中
 */
public class PhotoInfoBean implements RsJsonTag {

    /**
     * 文件路径
     */
    private String path;
    /**
     * 文件名
     */
    private String name;
    /**
     * 拍摄日期
     */
    private String createDate;
    /**
     * 是否选中
     */
    private boolean isSelect;

    public String getPath() {
        return path == null ? "" : path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
