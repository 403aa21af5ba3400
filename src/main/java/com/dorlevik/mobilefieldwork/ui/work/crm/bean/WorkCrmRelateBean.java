/*
 * Describes one item in a CRM related-content list: the kind of record it points to, its id, a
 * remark and an operation time, plus icon and empty-hint resource ids for display.
 */
package com.dorlevik.mobilefieldwork.ui.work.crm.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

/**
 * 功能： crm相关内容item项VO常规对象
 */
public class WorkCrmRelateBean implements RsJsonTag {
    /**
     * Codes for the type field, one per record kind: customer, contact, opportunity, contract.
     */
    public static final String CRM_RELATE_TYPE_CUS = "1"; // 客户
    public static final String CRM_RELATE_TYPE_CONTACT = "2"; // 联系人
    public static final String CRM_RELATE_TYPE_BUS = "3"; // 商机
    public static final String CRM_RELATE_TYPE_CONTRACT = "4"; // 合同

    public String type; // crm相关内容类型
    public String typeId; // id
    public String remark; // 备注
    public String operatTime; // 操作时间

    public int ImgResId; // 图标
    public int noDataHintResId; // 暂无数据提示语

    @Override
    public String toString() {
        // Only the four text fields are printed; the two resource ids are left out.
        StringBuffer buffer = new StringBuffer();
        buffer.append(" {\"type\":\"").append(type);
        buffer.append("\",\"typeId\":\"").append(typeId);
        buffer.append("\",\"remark\":\"").append(remark);
        buffer.append("\",\"operatTime\":\"").append(operatTime);
        buffer.append("\"}");
        return buffer.toString();
    }
}
