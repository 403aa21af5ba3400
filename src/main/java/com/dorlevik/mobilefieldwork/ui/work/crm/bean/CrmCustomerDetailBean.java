/*
 * Wraps the customer detail answer around its one custInfo object.
 */
package com.dorlevik.mobilefieldwork.ui.work.crm.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

/**
 * CRM-客户详情
 */
public class CrmCustomerDetailBean implements RsJsonTag {
    public CrmCustomerInfoBean custInfo; // 客户信息
}
