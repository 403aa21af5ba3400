package com.dorlevik.mobilefieldwork.ui.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

/**
 * 文件上传结果: what the server returned for the uploaded files, each value a comma-joined list
 * in upload order.
 */
public class FileUploadBean implements RsJsonTag {

    public String hrefUrl;  // 访问地址
    public String savePath; // 服务器保存路径
    public String fileId;   // 文件ID
    public String fileName; // 文件名

    @Override
    public String toString() {
        return "FileUploadBean{hrefUrl='" + hrefUrl + "', savePath='" + savePath + "', fileId='" + fileId
                + "', fileName='" + fileName + "'}";
    }
}
