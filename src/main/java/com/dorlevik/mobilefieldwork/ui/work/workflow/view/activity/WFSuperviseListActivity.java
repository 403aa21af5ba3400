package com.dorlevik.mobilefieldwork.ui.work.workflow.view.activity;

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

import unnamed.SuperviseListFragment;
import unnamed.SuperviseWaitingFragment;
import unnamed.ViewFinder;

/**
 * 督办: the waiting tasks of the processes of my staff, and their processes overdue (to urge),
 * completed and ended, one tab each.
 */
public class WFSuperviseListActivity extends BaseActivity {

    private List<Fragment> fragments = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.d2_wf_approval_list);

        fragments = new ArrayList<>();
        fragments.add(SuperviseWaitingFragment.newInstance());
        fragments.add(SuperviseListFragment.newInstance("overtime", ""));
        fragments.add(SuperviseListFragment.newInstance("allcompleted", ""));
        fragments.add(SuperviseListFragment.newInstance("aborted", ""));

        ViewPager viewPager = ViewFinder.findView(this, R.id.d2_pager);
        viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager()));
        ((TabPageIndicator) ViewFinder.findView(this, R.id.d2_tabs)).setViewPager(viewPager);
    }

    /**
     * The four tabs, titled by R.array.d2_supervise_tabs.
     */
    class FragmentAdapter extends FragmentPagerAdapter {
        private String[] titles = null;

        public FragmentAdapter(FragmentManager fm) {
            super(fm);
            titles = getResources().getStringArray(R.array.d2_supervise_tabs);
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
