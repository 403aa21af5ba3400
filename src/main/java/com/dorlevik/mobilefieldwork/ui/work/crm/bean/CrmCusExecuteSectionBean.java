/*
 * Holds one execution stage of a CRM contract as public string fields; contractId ties it to the
 * contract whose executeSectionList holds it.
 */
package com.dorlevik.mobilefieldwork.ui.work.crm.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

/**
 * CRM-合同执行阶段
 */
public class CrmCusExecuteSectionBean implements RsJsonTag {
    public String executeId; // 执行阶段id
    public String contractId; // 合同id
    public String executePeroid; // 执行期次
    public String executeDate; // 执行日期
    public String actBackDate; // 实际完成日期
    public String executeLeader; // 负责人
    public String executeContent; // 执行内容
    public String executeStatus; // 状态
}
