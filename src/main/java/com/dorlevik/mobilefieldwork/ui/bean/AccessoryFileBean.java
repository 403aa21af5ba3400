package com.dorlevik.mobilefieldwork.ui.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

/**
 * 审批附件
 */
public class AccessoryFileBean implements RsJsonTag {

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

    @Override
    public String toString() {
        return "AccessoryFileBean{fileName='" + fileName + "', filePath='" + filePath + "'}";
    }
}
