package com.dorlevik.mobilefieldwork.ui.work.crm.schedule.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;
import java.util.Calendar;

/**
 * CRM-日程列表中的一天
 */
public class CrmScheduleListItemBean implements RsJsonTag {
    public Calendar calendar; // 日期
    public CrmScheduleHomeBean detailBean; // 当天日程，未加载时为null
}
