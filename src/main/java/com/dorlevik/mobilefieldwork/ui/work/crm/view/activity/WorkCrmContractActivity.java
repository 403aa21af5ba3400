/*
 * Hosts two contract list pages in a tabbed ViewPager, created with the codes "0" and "1" and both
 * given the id and type from the intent extras. The menu's add action opens the contract add
 * screen with empty arguments. Every activity result goes to the page currently showing, and the
 * screen then reports RESULT_OK to its own caller.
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
import com.dorlevik.mobilefieldwork.utils.EXTRA;
import com.dorlevik.mobilefieldwork.utils.Navigator;
import com.dorlevik.rssdk.view.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

import unnamed.CrmContractListFragment;

public class WorkCrmContractActivity extends BaseActivity {
    private ViewPager viewPager = null;
    private List<Fragment> fragments = null;
    private TabPageIndicator tabIndicator = null;
    private FragmentPagerAdapter pagerAdapter = null;
    private String extraId;
    private String extraType;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.k8);
        if (getIntent() != null) {
            // Both extras are null when absent and are passed on unchanged to each page.
            extraId = getIntent().getStringExtra(EXTRA.DATA);
            extraType = getIntent().getStringExtra("extra_data1");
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
            Navigator.startCrmContractAdd(this, "", "");
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are routed by the current page only, not by request code, and RESULT_OK is set
        // whatever result arrived.
        fragments.get(viewPager.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
        setResult(RESULT_OK);

    }

    private void initViews() {
        viewPager = (ViewPager) findViewById(R.id.i3);
        tabIndicator = (TabPageIndicator) findViewById(R.id.i2);

        // The order of these two pages fixes the tab order, and getPageTitle matches it by
        // position against R.array.ba.
        fragments = new ArrayList<Fragment>();
        fragments.add(CrmContractListFragment.newInstance("0", extraId, extraType));
        fragments.add(CrmContractListFragment.newInstance("1", extraId, extraType));

        pagerAdapter = new ContractPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabIndicator.setViewPager(viewPager);
    }

    class ContractPagerAdapter extends FragmentPagerAdapter {
        private String[] pageTitles = null;

        public ContractPagerAdapter(final FragmentManager fm) {
            super(fm);
            pageTitles = getResources().getStringArray(R.array.ba);
        }

        @Override
        public int getCount() {
            // The null check covers the time before initViews; after it the count is 2.
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public Fragment getItem(final int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(final int position) {
            // This throws if R.array.ba has fewer entries than there are pages.
            return pageTitles[position];
        }
    }


}
