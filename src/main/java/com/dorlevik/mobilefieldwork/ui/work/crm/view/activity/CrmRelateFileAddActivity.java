package com.dorlevik.mobilefieldwork.ui.work.crm.view.activity;

import com.dorlevik.mobilefieldwork.ui.BaseActivity;

/**
 * Screen started by class from WorkCrmCusDetailActivity.
 */
public class CrmRelateFileAddActivity extends BaseActivity {
}
