package com.dorlevik.mobilefieldwork.ui.work.crm.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;
import java.util.List;

/**
 * CRM-客户合同
 */
public class CrmCusContractBean implements RsJsonTag {
    public String contractId; // 合同id
    public String contractNo; // 合同编号
    public String contractTitle; // 合同标题
    public String contractType; // 合同类型
    public String contractStatus; // 合同状态
    public String customerId; // 客户id
    public String customerName; // 客户名称
    public String contacterName; // 联系人
    public String opportunity; // 商机
    public String contractMoney; // 合同金额
    public String contractDiscount; // 折扣
    public String invoiceMoney; // 开票金额
    public String payMode; // 付款方式
    public String signDate; // 签约日期
    public String beginDate; // 开始日期
    public String endDate; // 结束日期
    public List<CrmCusExecuteSectionBean> executeSectionList; // 执行阶段
    public List<CrmCusBackSectionBean> backSectionList; // 回款阶段
}
