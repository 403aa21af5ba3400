package com.dorlevik.mobilefieldwork.ui.work.sitemanage.ui.activity;

import com.dorlevik.mobilefieldwork.ui.BaseActivity;

/**
 * Screen started by class from WorkShifrsManagerActivity.
 */
public class WorkShiftsListActivity extends BaseActivity {
}
