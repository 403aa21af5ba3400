package com.dorlevik.mobilefieldwork.ui.work.crm.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

/**
 * CRM-客户联系人
 */
public class CrmCusContacterBean implements RsJsonTag {
    public String contacterId; // 联系人id
    public String customerId; // 客户id
    public String customerName; // 客户名称
    public String contacterName; // 姓名
    public String pyFirstStr; // 拼音首字母，分组用
    public String contacterPost; // 职务
    public String contacterMobilephone; // 手机
    public String contacterTel; // 电话
    public String contacterFax; // 传真
    public String contacterEmail; // 邮箱
    public String contacterBirth; // 生日
    public String contacterSex; // 性别
    public String hobby; // 爱好
    public String relationship; // 关系
    public String contacterDesc; // 说明
    public String isMainContacter; // "1"为主联系人
}
