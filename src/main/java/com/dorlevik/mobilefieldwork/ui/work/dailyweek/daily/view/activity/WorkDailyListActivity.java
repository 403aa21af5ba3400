package com.dorlevik.mobilefieldwork.ui.work.dailyweek.daily.view.activity;

import com.dorlevik.mobilefieldwork.ui.BaseActivity;

/**
 * Screen started by class from UnderStaffDetailActivity.
 */
public class WorkDailyListActivity extends BaseActivity {
}
