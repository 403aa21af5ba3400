package com.dorlevik.mobilefieldwork.ui.work.crm.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

/**
 * CRM-开票信息
 */
public class CrmInvoiceInfoBean implements RsJsonTag {
    public String invoiceId; // 开票信息id
    public String customerId; // 客户id
    public String invoiceTitle; // 发票抬头
    public String taxpayerId; // 纳税人识别号
    public String accountName; // 开户名
    public String bankName; // 开户行
    public String account; // 账号
    public String content; // 开票内容
    public String type; // 发票类型
    public String remark; // 备注
}
