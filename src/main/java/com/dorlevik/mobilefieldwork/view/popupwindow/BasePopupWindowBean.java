/*
 * Plain data for one popup row: a type value, a name, and an optional icon.
 */
package com.dorlevik.mobilefieldwork.view.popupwindow;

import com.dorlevik.rssdk.bean.RsJsonTag;

/**
 * 弹窗列表项：类型值、名称、图标
 */
public class BasePopupWindowBean implements RsJsonTag {
    public int type; // 类型值
    public String name; // 名称
    public int imgId; // 图标资源，0为无图标
}
