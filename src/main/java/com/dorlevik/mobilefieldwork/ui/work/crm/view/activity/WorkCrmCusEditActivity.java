package com.dorlevik.mobilefieldwork.ui.work.crm.view.activity;

import com.dorlevik.mobilefieldwork.ui.BaseActivity;

/**
 * Screen started by class from Navigator.
 */
public class WorkCrmCusEditActivity extends BaseActivity {
}
