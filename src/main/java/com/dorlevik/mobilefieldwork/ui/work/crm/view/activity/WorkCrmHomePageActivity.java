package com.dorlevik.mobilefieldwork.ui.work.crm.view.activity;

import com.dorlevik.mobilefieldwork.ui.BaseActivity;

/**
 * Screen started by class from HomeFragment.
 */
public class WorkCrmHomePageActivity extends BaseActivity {
}
