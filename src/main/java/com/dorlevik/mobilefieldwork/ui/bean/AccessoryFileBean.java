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

    @Override
    public String toString() {
        return "AccessoryFileBean{fileName='" + fileName + "', filePath='" + filePath + "'}";
    }
}
