/*
 * Hosts four ApprovalListFragment pages, created with arguments 0 to 3, in a ViewPager tied to a
 * tab indicator whose titles come from R.array.b8. The menu item R.id.r starts ApprovalAddActivity
 * for request 4097, and an OK result broadcasts APPROVAL_LIST_REFRESH so the lists reload.
 */
package com.dorlevik.mobilefieldwork.ui.home.approval.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.BaseActivity;
import com.dorlevik.mobilefieldwork.utils.BroadcastActions;
import com.dorlevik.rssdk.view.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApprovalListFragment;

/**
 * <p>
 * 类说明：审批-----审批首页
 */
public class ApprovalListActivity extends BaseActivity {

    private ViewPager viewPager = null;
    private List<Fragment> fragments = null;
    private FragmentAdapter adapter = null;
    private TabPageIndicator tabIndicator = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aj);

        initViews();
    }

    private void initViews() {
        // The list is filled before the adapter is attached, because getCount and getItem read it.
        fragments = new ArrayList<>();
        fragments.add(ApprovalListFragment.newInstance(0));
        fragments.add(ApprovalListFragment.newInstance(1));
        fragments.add(ApprovalListFragment.newInstance(2));
        fragments.add(ApprovalListFragment.newInstance(3));

        viewPager = (ViewPager) findViewById(R.id.i3);
        adapter = new FragmentAdapter(getSupportFragmentManager());

        viewPager.setAdapter(adapter);

        // TabPageIndicator
        tabIndicator = (TabPageIndicator) findViewById(R.id.i2);
        // Bound after the pager has its adapter, since the indicator takes its tabs from that
        // adapter's page titles.
        tabIndicator.setViewPager(viewPager);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 4097 matches the request code used when starting ApprovalAddActivity from the menu.
        if (requestCode == 4097 && resultCode == RESULT_OK) {
            // 发起审批回调
            // 发广播，进行刷新
            Intent intent = new Intent();
            intent.setAction(BroadcastActions.APPROVAL_LIST_REFRESH);
            sendBroadcast(intent);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        obtainMenuInflater().inflate(R.menu.a, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.r) {// 发起审批
            Intent intent = new Intent(this, ApprovalAddActivity.class);
            startActivityForResult(intent, 4097);
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * 审批列表----FragmentAdapter
     */
    class FragmentAdapter extends FragmentPagerAdapter {
        private String[] titles = null;

        public FragmentAdapter(FragmentManager fm) {
            super(fm);
            // R.array.b8 needs at least as many entries as there are fragments, or getPageTitle
            // indexes past its end.
            titles = getResources().getStringArray(R.array.b8);
        }

        @Override
        public int getCount() {
            // A null list reports zero pages instead of throwing.
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
