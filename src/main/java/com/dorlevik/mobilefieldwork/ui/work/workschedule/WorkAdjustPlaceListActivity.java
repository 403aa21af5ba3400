package com.dorlevik.mobilefieldwork.ui.work.workschedule;

import com.dorlevik.mobilefieldwork.ui.BaseActivity;

/**
 * Screen started by class from WorkAdjustBanciEditActivity, WorkAdjustPaibanEditActivity.
 */
public class WorkAdjustPlaceListActivity extends BaseActivity {
}
