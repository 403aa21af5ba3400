/*
 * Describes one file attached to a CRM customer: its id, name, address, upload time and uploader.
 */
package com.dorlevik.mobilefieldwork.ui.work.crm.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

/**
 * CRM-客户相关文件
 */
public class CrmRelateFileBean implements RsJsonTag {
    public String fileId; // 文件id
    public String fileName; // 文件名
    public String fileUrl; // 文件地址
    public String createTime; // 上传时间
    public String creator; // 上传人
}
