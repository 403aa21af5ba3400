package com.dorlevik.mobilefieldwork.ui.work.crm.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

/**
 * CRM-合同回款阶段
 */
public class CrmCusBackSectionBean implements RsJsonTag {
    public String backId; // 回款id
    public String contractId; // 合同id
    public String backPeroid; // 回款期次
    public String backDate; // 计划回款日期
    public String backMoney; // 计划回款金额
    public String actBackDate; // 实际回款日期
    public String actBackMoney; // 实际回款金额
    public String backDesc; // 说明
    public String createTime; // 创建时间
}
