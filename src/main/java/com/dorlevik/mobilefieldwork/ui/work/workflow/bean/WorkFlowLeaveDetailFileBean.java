package com.dorlevik.mobilefieldwork.ui.work.workflow.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

/**
 * 请假附件
 */
public class WorkFlowLeaveDetailFileBean implements RsJsonTag {

    /**
     * 文件名
     */
    private String fileName;
    /**
     * 文件地址
     */
    private String filePath;

    public String getFileName() {
        return fileName == null ? "" : fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath == null ? "" : filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
