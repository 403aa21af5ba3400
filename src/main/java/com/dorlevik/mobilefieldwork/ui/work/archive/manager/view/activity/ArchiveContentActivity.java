package com.dorlevik.mobilefieldwork.ui.work.archive.manager.view.activity;

import com.dorlevik.mobilefieldwork.ui.BaseActivity;

/**
 * Screen started by class from ArchiveMgrDetailActivity.
 */
public class ArchiveContentActivity extends BaseActivity {
}
