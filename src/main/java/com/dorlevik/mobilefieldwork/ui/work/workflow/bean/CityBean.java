/*
 * Holds one city as two public fields that are set and read directly, with no accessors.
 */
package com.dorlevik.mobilefieldwork.ui.work.workflow.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

/**
 * 城市
 */
public class CityBean implements RsJsonTag {
    public String name; // 城市名
    public String pyFirstStr; // 拼音首字母，分组用
}
