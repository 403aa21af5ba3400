/*
 * A node of the archive type tree. ArchiveMgrAddActivity sends a node with a non-empty typeList
 * back for a further pick, and keeps a leaf, whose fi_type_pid and fi_type_id it passes on.
 */
package com.dorlevik.mobilefieldwork.ui.work.archive.manager.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;
import java.util.List;

/**
 * <p>档案类型（树）</p>
 */
public class ArchiveMgrTypeBean implements RsJsonTag {

    /**
     * id
     */
    private String fi_type_id;
    /**
     * 档案类型名字
     */
    private String fi_name;
    /**
     * pid
     */
    private String fi_type_pid;
    /**
     * 子类数组
     */
    private List<ArchiveMgrTypeBean> typeList;

    public String getFi_type_id() {
        return fi_type_id == null ? "" : fi_type_id;
    }

    public String getFi_name() {
        return fi_name == null ? "" : fi_name;
    }

    public String getFi_type_pid() {
        return fi_type_pid == null ? "" : fi_type_pid;
    }

    /**
     * Returned as is and may be null, so callers check for null as well as empty.
     */
    public List<ArchiveMgrTypeBean> getTypeList() {
        return typeList;
    }
}
