package com.dorlevik.mobilefieldwork.ui.work.crm.schedule.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

/**
 * 功能： CRM-日程关联数据（客户、联系人、商机）
 * <p>
 * relateType "1" is a customer, "2" a contact, "3" a business. Sent to the server as one entry of
 * relateList or as flat keys.
 */
public class WorkCrmScheduleRelateBean implements RsJsonTag {
    public String baseType; // 日程类型
    public String baseDataId; // 日程id
    public String relateType; // 关联类型
    public String relateDataId; // 关联数据id
    public String relateDataName; // 关联数据名称
    public String operatorId; // 联系人id
    public String creator;
    public String char1;
    public String char2;
}
