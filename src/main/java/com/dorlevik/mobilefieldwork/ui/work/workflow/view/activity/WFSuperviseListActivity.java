package com.dorlevik.mobilefieldwork.ui.work.workflow.view.activity;

import android.os.Bundle;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.BaseTabActivity;

import unnamed.SuperviseListFragment;
import unnamed.SuperviseWaitingFragment;

/**
 * 督办: the waiting tasks of the processes of my staff, and their processes overdue (to urge),
 * completed and ended, one tab each, titled by R.array.d2_supervise_tabs.
 */
public class WFSuperviseListActivity extends BaseTabActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTabs(R.array.d2_supervise_tabs, SuperviseWaitingFragment.newInstance(),
                SuperviseListFragment.newInstance("overtime", ""), SuperviseListFragment.newInstance("allcompleted", ""),
                SuperviseListFragment.newInstance("aborted", ""));
    }
}
