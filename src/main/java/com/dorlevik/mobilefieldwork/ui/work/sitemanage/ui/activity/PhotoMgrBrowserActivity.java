package com.dorlevik.mobilefieldwork.ui.work.sitemanage.ui.activity;

import com.dorlevik.mobilefieldwork.ui.BaseActivity;

/**
 * Screen started by class from PhotoDateListFragment.
 */
public class PhotoMgrBrowserActivity extends BaseActivity {
}
