package com.dorlevik.mobilefieldwork.ui.work.archive.borrow.view.activity;

import com.dorlevik.mobilefieldwork.ui.BaseActivity;

/**
 * Screen started by class from WorkArchiveMainActivity.
 */
public class ArchiveBrowListActivity extends BaseActivity {
}
