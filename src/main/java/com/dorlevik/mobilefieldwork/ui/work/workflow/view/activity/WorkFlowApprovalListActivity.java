package com.dorlevik.mobilefieldwork.ui.work.workflow.view.activity;

import com.dorlevik.mobilefieldwork.ui.BaseActivity;

/**
 * Screen started by class from Navigator, HomeFragment and WaitingListFragment.
 */
public class WorkFlowApprovalListActivity extends BaseActivity {
}
