package com.dorlevik.mobilefieldwork.ui.work.crm.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;
import java.util.List;

/**
 * CRM-关联搜索结果分组
 */
public class WorkCrmRelateSearchBean implements RsJsonTag {
    public String type; // 类型
    public String title; // 分组标题
    public String searchKey; // 搜索关键字
    public List<WorkCrmRelateSearchItemBean> relateList; // 结果
}
