package com.dorlevik.mobilefieldwork.ui.work.workflow.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.BaseTabActivity;
import com.dorlevik.mobilefieldwork.utils.Navigator;

import unnamed.WaitingListFragment;
import unnamed.WorkFlowApplyListFragment;
import unnamed.WorkFlowCcListFragment;
import unnamed.WorkFlowCompletedListFragment;

/**
 * 流程审批首页: my waiting tasks, my applications, the processes I handled and the copies sent
 * to me, one tab each, titled by R.array.d2_wf_tabs; the menu starts a new application from the
 * form list, or opens the delegation screen.
 */
public class WorkFlowApprovalListActivity extends BaseTabActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTabs(R.array.d2_wf_tabs, WaitingListFragment.newInstance(), WorkFlowApplyListFragment.newInstance(),
                WorkFlowCompletedListFragment.newInstance(), WorkFlowCcListFragment.newInstance());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        obtainMenuInflater().inflate(R.menu.d2_wf_approval_list, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.d2_menu_new) {// 发起流程
            Navigator.startWorkFlowFormList(this, 0);
            return true;
        } else if (item.getItemId() == R.id.d2_menu_delegate) {// 委托
            startActivity(new Intent(this, WFDelegateListActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 4102: an application was submitted from the form list; show it in my applications.
        if (requestCode == 4102 && resultCode == RESULT_OK) {
            viewPager.setCurrentItem(1);
            ((WorkFlowApplyListFragment) fragments.get(1)).onExtraHook();
        }
    }
}
