package com.dorlevik.mobilefieldwork.ui.work.sitemanage.ui.activity;

import com.dorlevik.mobilefieldwork.ui.BaseActivity;

/**
 * Screen started by class from HomeFragment.
 */
public class SceneManageMainActivity extends BaseActivity {
}
