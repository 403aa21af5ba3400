/*
 * Shows notices in tabs, one NoticeListFragment per type code (1, 138 and 3), paged by a
 * ViewPager. Tab titles are read from the R.array.cc string array by the same position as the
 * fragment list.
 */
package com.dorlevik.mobilefieldwork.ui.work.notice.view.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.BaseActivity;
import com.dorlevik.rssdk.view.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

import unnamed.NoticeListFragment;

/**
 * <p>
 * 通告列表页面，按类别分页显示<BR>
 */
public class NoticeListActivity extends BaseActivity {

    private ViewPager viewPager = null;
    private List<Fragment> fragments = null;
    private TabPagerAdapter pagerAdapter = null;
    private TabPageIndicator tabIndicator = null;

    /**
     * Fragment分页适配器
     */
    class TabPagerAdapter extends FragmentPagerAdapter {
        /**
         * Indexed by the same position as the fragments, so the array needs at least three
         * entries.
         */
        private String[] titles = null;

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
            titles = getResources().getStringArray(R.array.cc);
        }

        @Override
        public int getCount() {
            // Reports 0 while the fragment list has not been created.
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

    /**
     * 初始化视图
     */
    private void initViews() {
        fragments = new ArrayList<Fragment>();
        // These type codes are the ones NoticeDetailActivity uses to pick its title.
        fragments.add(NoticeListFragment.newInstance(1));
        fragments.add(NoticeListFragment.newInstance(138));
        fragments.add(NoticeListFragment.newInstance(3));
        viewPager = (ViewPager) findViewById(R.id.i3);
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        // The pager gets its adapter before the tab indicator is bound to it.
        viewPager.setAdapter(pagerAdapter);
        tabIndicator = (TabPageIndicator) findViewById(R.id.i2);
        tabIndicator.setViewPager(viewPager);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aj);
        initViews();
    }
}
