/*
 * Records one field change in CRM cooperation activity as its before and after values.
 */
package com.dorlevik.mobilefieldwork.ui.work.crm.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

/**
 * CRM-协作动态中的一项变更
 */
public class WorkCrmCooperationBean implements RsJsonTag {
    public String field; // 变更字段
    public String before; // 变更前
    public String after; // 变更后
}
