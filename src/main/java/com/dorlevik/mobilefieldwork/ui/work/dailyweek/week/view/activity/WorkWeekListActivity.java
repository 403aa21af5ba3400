package com.dorlevik.mobilefieldwork.ui.work.dailyweek.week.view.activity;

import com.dorlevik.mobilefieldwork.ui.BaseActivity;

/**
 * Screen started by class from UnderStaffDetailActivity.
 */
public class WorkWeekListActivity extends BaseActivity {
}
