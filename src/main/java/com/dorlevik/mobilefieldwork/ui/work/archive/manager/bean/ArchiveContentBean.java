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

    public String getFile_id() {
        return file_id == null ? "" : file_id;
    }

    public void setFile_id(String file_id) {
        this.file_id = file_id;
    }

    public String getFile_name() {
        return file_name == null ? "" : file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public String getFile_url() {
        return file_url == null ? "" : file_url;
    }

    public void setFile_url(String file_url) {
        this.file_url = file_url;
    }

    public String getUpload_time() {
        return upload_time == null ? "" : upload_time;
    }

    public void setUpload_time(String upload_time) {
        this.upload_time = upload_time;
    }
}
