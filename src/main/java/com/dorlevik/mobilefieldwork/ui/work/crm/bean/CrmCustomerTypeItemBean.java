/*
 * Pairs a CRM customer type's id with its display name.
 */
package com.dorlevik.mobilefieldwork.ui.work.crm.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

/**
 * CRM-客户类型
 */
public class CrmCustomerTypeItemBean implements RsJsonTag {
    public String typeId; // 类型id
    public String typeName; // 类型名称
}
