/*
 * Holds one configured shift: its id and its name.
 */
package com.dorlevik.mobilefieldwork.ui.work.sitemanage.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

/**
 * 交接班设置（班次）
 */
public class WorkShiftsSetListBean implements RsJsonTag {
    public String bcId; // 班次id
    public String bcName; // 班次名称
}
