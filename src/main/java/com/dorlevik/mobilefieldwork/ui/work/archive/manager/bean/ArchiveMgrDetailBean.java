/*
 * An archive type with its counts. ArchiveBrowDetailActivity builds one from only a type id and
 * name to open ArchiveContentActivity, which reads the name for its title and the id for its file
 * query.
 */
package com.dorlevik.mobilefieldwork.ui.work.archive.manager.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

/**
 * <p>档案类型及其数量</p>
 */
public class ArchiveMgrDetailBean implements RsJsonTag {

    /**
     * 档案类型id
     */
    private String fi_type_id;
    /**
     * 档案类型名字
     */
    private String fi_name;
    /**
     * 未分类文件数量
     */
    private String wfl_wjsl;
    /**
     * 文件数量
     */
    private String wjsl;
    /**
     * 小类数量
     */
    private String xlsl;

    /**
     * Each getter returns an empty string in place of null, and each setter stores the value as
     * given.
     */
    public String getFi_type_id() {
        return fi_type_id == null ? "" : fi_type_id;
    }

    public void setFi_type_id(String fi_type_id) {
        this.fi_type_id = fi_type_id;
    }

    public String getFi_name() {
        return fi_name == null ? "" : fi_name;
    }

    public void setFi_name(String fi_name) {
        this.fi_name = fi_name;
    }

    /**
     * wfl_wjsl and wjsl have setters but no getters in this class.
     */
    public void setWfl_wjsl(String wfl_wjsl) {
        this.wfl_wjsl = wfl_wjsl;
    }

    public void setWjsl(String wjsl) {
        this.wjsl = wjsl;
    }

    public String getXlsl() {
        return xlsl == null ? "" : xlsl;
    }

    public void setXlsl(String xlsl) {
        this.xlsl = xlsl;
    }
}
