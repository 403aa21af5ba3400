package com.dorlevik.mobilefieldwork.ui.work.crm.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;
import java.util.List;

/**
 * CRM-客户信息
 */
public class CrmCustomerInfoBean implements RsJsonTag {
    public String customerId; // 客户id
    public String customerName; // 客户名称
    public String shortName; // 简称
    public String customerKind; // 客户类别
    public String customerTypeName; // 客户类型名称
    public String customerAddr; // 地址
    public String customerTel; // 电话
    public String customerEmail; // 邮箱
    public String customerWebsate; // 网址
    public String customerDesc; // 说明
    public String customerPhoto; // 客户图片
    public String shareType; // 共享类型，"0"为不共享
    public String sharePeople; // 共享人员id，逗号分隔
    public String peopleScale; // 规模
    public String customerFrom; // 来源
    public String customerManager; // 客户经理id
    public String customerManagerName; // 客户经理
    public String contacterId; // 主联系人id
    public String contacterName; // 主联系人
    public String contacterPhone; // 主联系人电话
    public String nowPhase; // 阶段
    public String operatTime; // 最后操作时间
    public String bz1; // 备注
    public String distance; // 距离（米）
    public String longitude; // 经度
    public String latitude; // 纬度
    public List<WorkCrmSharePeopleBean> sharePeopleList; // 共享人员
}
