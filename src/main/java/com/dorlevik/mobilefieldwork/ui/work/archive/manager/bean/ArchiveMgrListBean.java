/*
 * One staff member's archive entry: id, name, avatar URL and the three counts, all kept as
 * strings.
 */
package com.dorlevik.mobilefieldwork.ui.work.archive.manager.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

/**
 * <p>人员档案列表项</p>
 */
public class ArchiveMgrListBean implements RsJsonTag {

    /**
     * 人员id
     */
    private String staff_id;
    /**
     * 人员
     */
    private String staff_name;
    /**
     * 头像
     */
    private String img_url;
    /**
     * 必填数量
     */
    private String bt_num;
    /**
     * 已填数量
     */
    private String st_num;
    /**
     * 文件数量
     */
    private String f_num;

    /**
     * Every getter returns an empty string in place of null; the counts are never parsed here.
     */
    public String getStaff_id() {
        return staff_id == null ? "" : staff_id;
    }

    public String getStaff_name() {
        return staff_name == null ? "" : staff_name;
    }

    public String getImg_url() {
        return img_url == null ? "" : img_url;
    }

    public String getBt_num() {
        return bt_num == null ? "" : bt_num;
    }

    public String getSt_num() {
        return st_num == null ? "" : st_num;
    }

    public String getF_num() {
        return f_num == null ? "" : f_num;
    }
}
