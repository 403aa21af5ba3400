package com.dorlevik.mobilefieldwork.ui.work.sitemanage.ui.activity;

import com.dorlevik.mobilefieldwork.ui.BaseActivity;

/**
 * Screen started by class from PhotoSourceFragment.
 */
public class SystemPhotoListSelActivity extends BaseActivity {
}
