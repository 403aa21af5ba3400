package com.dorlevik.mobilefieldwork.ui.work.dailyweek;

import com.dorlevik.mobilefieldwork.ui.BaseActivity;

/**
 * Screen started by class from HomeFragment.
 */
public class WorkReportMainActivity extends BaseActivity {
}
