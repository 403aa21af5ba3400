package com.dorlevik.mobilefieldwork.ui.work.sitemanage.ui.activity;

import com.dorlevik.mobilefieldwork.ui.BaseActivity;

/**
 * Screen started by class from Navigator.
 */
public class PatrolTaskDetailActivity extends BaseActivity {
}
