/*
 * Shows the contract passed in EXTRA.DATA as a single tabbed ViewPager page built by
 * ContractDetailFragment. It uses the same layout and tab title array as WorkCrmContractActivity.
 * The menu's add action starts CrmCustomerEditActivity with no extras.
 */
package com.dorlevik.mobilefieldwork.ui.work.crm.view.activity;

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
import com.dorlevik.mobilefieldwork.ui.work.crm.bean.CrmCusContractBean;
import com.dorlevik.mobilefieldwork.utils.EXTRA;
import com.dorlevik.rssdk.view.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

import unnamed.ContractDetailFragment;

public class WorkCrmContractDetailActivity extends BaseActivity {
    private ViewPager viewPager = null;
    private List<Fragment> fragments = null;
    private TabPageIndicator tabIndicator = null;
    private FragmentPagerAdapter pagerAdapter = null;

    private CrmCusContractBean contract = null;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.k8);

        if (getIntent() != null) {
            // The contract stays null if the extra is missing, and that null is handed to the
            // fragment as is.
            contract = (CrmCusContractBean) getIntent().getSerializableExtra(EXTRA.DATA);
        }
        initViews();
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        obtainMenuInflater().inflate(R.menu.a, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == R.id.r) {
            // Started with startActivity, so no result returns to this screen.
            startActivity(new Intent(this, CrmCustomerEditActivity.class));
        }

        return super.onOptionsItemSelected(item);
    }

    private void initViews() {
        viewPager = (ViewPager) findViewById(R.id.i3);
        tabIndicator = (TabPageIndicator) findViewById(R.id.i2);

        fragments = new ArrayList<Fragment>();
        // Only one page is built, so the indicator shows a single tab titled by the first entry of
        // R.array.ba.
        fragments.add(ContractDetailFragment.newInstance(contract));

        pagerAdapter = new DetailPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabIndicator.setViewPager(viewPager);
    }

    class DetailPagerAdapter extends FragmentPagerAdapter {
        private String[] pageTitles = null;

        public DetailPagerAdapter(final FragmentManager fm) {
            super(fm);
            pageTitles = getResources().getStringArray(R.array.ba);
        }

        @Override
        public int getCount() {
            // Returns 1 after initViews and 0 only before the list exists.
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public Fragment getItem(final int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(final int position) {
            return pageTitles[position];
        }
    }
}
