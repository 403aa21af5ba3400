package com.dorlevik.mobilefieldwork.ui.work.crm.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

/**
 * CRM-客户商机
 */
public class CrmCusBussinessBean implements RsJsonTag {
    public String businessId; // 商机id
    public String customerId; // 客户id
    public String customerName; // 客户名称
    public String opportunity; // 商机名称
    public String nowPhase; // 当前阶段值
    public String nowPhaseStr; // 当前阶段名称，由nowPhase查出
    public String planSignDate; // 预计签单日期
    public String planMoney; // 预计金额
    public String findDate; // 发现日期
    public String busiDesc; // 说明
    public String busiFrom; // 来源
    public String busiType; // 类型
}
