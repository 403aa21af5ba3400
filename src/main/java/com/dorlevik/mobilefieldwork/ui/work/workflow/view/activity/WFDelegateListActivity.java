package com.dorlevik.mobilefieldwork.ui.work.workflow.view.activity;

import android.os.Bundle;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.BaseTabActivity;

import unnamed.DelegateListFragment;
import unnamed.DelegateSetFragment;

/**
 * 流程委托: my waiting tasks to hand over to a user, the tasks I have handed over (to take
 * back), and the delegation settings, one tab each, titled by R.array.d2_delegate_tabs.
 */
public class WFDelegateListActivity extends BaseTabActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTabs(R.array.d2_delegate_tabs, DelegateListFragment.newInstance(1), DelegateListFragment.newInstance(2),
                DelegateSetFragment.newInstance());
    }
}
