package com.dorlevik.mobilefieldwork.view.popupwindow;

import com.dorlevik.rssdk.bean.RsJsonTag;

/**
 * 提醒方式列表项
 */
public class RemindTypePopupWindowItemBean implements RsJsonTag {
    public String title; // 名称
    public String remark; // 说明
    public int ImgResId; // 图标资源
    public String remindMothed; // 提醒方式值
    public boolean isSelected = false; // 是否选中
    /**
     * A forced item stays selected whatever the user taps.
     */
    public boolean isForceSelected = false;
}
