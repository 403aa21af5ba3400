/*
 * Holds one customer visit record of the CRM screens as public string fields, keyed by its
 * schedule id.
 */
package com.dorlevik.mobilefieldwork.ui.work.crm.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

/**
 * CRM-客户拜访记录
 */
public class CrmCusVisitRecordBean implements RsJsonTag {
    public String scheduleId; // 拜访日程id
    public String customerName; // 客户名称
    public String contacterName; // 联系人
    public String visitTime; // 拜访时间
    public String visitType; // 拜访方式
    public String nowPhase; // 阶段
}
