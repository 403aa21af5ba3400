package com.dorlevik.mobilefieldwork.ui.work.crm.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

/**
 * CRM-关联搜索结果项
 */
public class WorkCrmRelateSearchItemBean implements RsJsonTag {
    public String relateDataId; // 关联数据id
    public String linkTitle; // 标题
    public String char1;
    public String char2;
}
