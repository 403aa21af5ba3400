/*
 * Holds one meeting attachment's file name and download address.
 */
package com.dorlevik.mobilefieldwork.ui.work.sitemanage.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

/**
 * 会议附件
 */
public class WorkMeetingFileBean implements RsJsonTag {
    public String fileName; // 文件名
    public String hrefUrl; // 下载地址
}
