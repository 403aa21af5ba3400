package com.dorlevik.mobilefieldwork.ui.work.crm.view.activity;

import com.dorlevik.mobilefieldwork.ui.work.crm.schedule.CrmScheduleVisitDetailActivity;

/**
 * 拜访详情：the visit detail under the name that Navigator.startCrmVisitDetail starts.
 */
public class CrmVisitDetailActivity extends CrmScheduleVisitDetailActivity {
}
