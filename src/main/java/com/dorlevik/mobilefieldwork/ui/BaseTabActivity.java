package com.dorlevik.mobilefieldwork.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.rssdk.view.viewpagerindicator.TabPageIndicator;

import java.util.Arrays;
import java.util.List;

import unnamed.ViewFinder;

/**
 * A screen of tabs (R.layout.aj): a fragment a tab, under the titles of a string array in the same
 * order.
 */
public class BaseTabActivity extends BaseActivity {

    protected ViewPager viewPager = null;
    protected List<Fragment> fragments = null;

    /**
     * Shows the fragments as the tabs, titled by the string array titlesId.
     */
    protected void initTabs(int titlesId, Fragment... tabs) {
        setContentView(R.layout.aj);
        fragments = Arrays.asList(tabs);
        viewPager = ViewFinder.findView(this, R.id.i3);
        viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), getResources().getStringArray(titlesId)));
        ((TabPageIndicator) ViewFinder.findView(this, R.id.i2)).setViewPager(viewPager);
    }

    /**
     * 分页----FragmentAdapter
     */
    class FragmentAdapter extends FragmentPagerAdapter {
        private String[] titles = null;

        public FragmentAdapter(FragmentManager fm, String[] titles) {
            super(fm);
            this.titles = titles;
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
