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

import unnamed.DelegateListFragment;
import unnamed.DelegateSetFragment;
import unnamed.ViewFinder;

/**
 * 流程委托: my waiting tasks to hand over to a user, the tasks I have handed over (to take
 * back), and the delegation settings, one tab each.
 */
public class WFDelegateListActivity extends BaseActivity {

    private List<Fragment> fragments = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.d2_wf_approval_list);

        fragments = new ArrayList<>();
        fragments.add(DelegateListFragment.newInstance(1));
        fragments.add(DelegateListFragment.newInstance(2));
        fragments.add(DelegateSetFragment.newInstance());

        ViewPager viewPager = ViewFinder.findView(this, R.id.d2_pager);
        viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager()));
        ((TabPageIndicator) ViewFinder.findView(this, R.id.d2_tabs)).setViewPager(viewPager);
    }

    /**
     * The three tabs, titled by R.array.d2_delegate_tabs.
     */
    class FragmentAdapter extends FragmentPagerAdapter {
        private String[] titles = null;

        public FragmentAdapter(FragmentManager fm) {
            super(fm);
            titles = getResources().getStringArray(R.array.d2_delegate_tabs);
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
