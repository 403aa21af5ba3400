/*
 * A file as ArchiveContentActivity uses it: the URL fills the grid, and the id goes along with a
 * click.
 */
package com.dorlevik.mobilefieldwork.ui.work.archive.manager.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

/**
 * <p>档案文件</p>
 */
public class ArchiveContentBean implements RsJsonTag {

    /**
     * 文件id
     */
    private String file_id;
    /**
     * 文件名
     */
    private String file_name;
    /**
     * 文件地址
     */
    private String file_url;
    /**
     * 上传时间
     */
    private String upload_time;

    /**
     * Both getters return an empty string in place of null.
     */
    public String getFile_id() {
        return file_id == null ? "" : file_id;
    }

    public String getFile_url() {
        return file_url == null ? "" : file_url;
    }
}
