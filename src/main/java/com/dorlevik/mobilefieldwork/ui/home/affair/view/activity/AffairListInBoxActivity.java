package com.dorlevik.mobilefieldwork.ui.home.affair.view.activity;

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
import com.dorlevik.rssdk.view.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

import unnamed.AffairListFragment;
import unnamed.ViewFinder;

/**
 * <p>
 * 类说明：事务-----事务首页: the received affairs (list type 0) and the sent ones (list type 1),
 * one tab each. The menu item opens {@link AffairAddActivity}.
 */
public class AffairListInBoxActivity extends BaseActivity {

    private ViewPager viewPager = null;
    private List<Fragment> fragments = null;
    private TabPageIndicator tabIndicator = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aj);

        fragments = new ArrayList<>();
        // The position is the list type, so the titles in R.array.bc_affair_tabs follow it.
        fragments.add(AffairListFragment.newInstance(0));
        fragments.add(AffairListFragment.newInstance(1));

        viewPager = ViewFinder.findView(this, R.id.i3);
        viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager()));
        tabIndicator = ViewFinder.findView(this, R.id.i2);
        tabIndicator.setViewPager(viewPager);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        obtainMenuInflater().inflate(R.menu.bc_affair, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.bc_menu_new_affair) {
            startActivity(new Intent(this, AffairAddActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 事务列表----FragmentAdapter
     */
    class FragmentAdapter extends FragmentPagerAdapter {
        private String[] titles = null;

        public FragmentAdapter(FragmentManager fm) {
            super(fm);
            titles = getResources().getStringArray(R.array.bc_affair_tabs);
        }

        @Override
        public int getCount() {
            return fragments.size();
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
