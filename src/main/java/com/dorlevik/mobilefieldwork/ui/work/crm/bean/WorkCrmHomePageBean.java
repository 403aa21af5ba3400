/*
 * Carries the sales figures shown on the CRM home page as public strings and renders them as a
 * JSON-like string. Three fields hold the yearly target view and four hold the current year's
 * target, contract amount, collected amount and completion rate.
 */
package com.dorlevik.mobilefieldwork.ui.work.crm.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

/**
 * 功能： CRM主页（个人销售详情）响应数据Bean
 */
public class WorkCrmHomePageBean implements RsJsonTag {
    public String targetMoney; // 年度目标数据
    public String completeMoney; // 年度完成数据
    public String yearPercentage; // 年度完成百分比

    public String yearTarget; // 今年目标
    public String yearContractMoney; // 今年合同额
    public String backMoney; // 回款额
    public String completeRate; // 完成率

    @Override
    public String toString() {
        // Appends the fields directly, so an unset field prints as the text null inside its quotes
        // rather than as an empty value.
        StringBuffer buffer = new StringBuffer();
        buffer.append(" {\"targetMoney\":\"").append(targetMoney);
        buffer.append("\",\"completeMoney\":\"").append(completeMoney);
        buffer.append("\",\"yearPercentage\":\"").append(yearPercentage);

        buffer.append("\",\"yearTarget\":\"").append(yearTarget);
        buffer.append("\",\"yearContractMoney\":\"").append(yearContractMoney);
        buffer.append("\",\"backMoney\":\"").append(backMoney);
        buffer.append("\",\"completeRate\":\"").append(completeRate);
        buffer.append("\"}");
        return buffer.toString();
    }
}
