/*
 * Runs the user picker with two tabs in a ViewPager: page 0 is a user list seeded with the users
 * passed in EXTRA_DATA, page 1 a department tree with user search. The same passed users also fill
 * the base class's picked-user strip. A RadioGroup and the pager drive each other, so a tab tap
 * turns the page and a swipe checks the matching tab. Searches and strip removals are routed to
 * the fragments.
 */
package com.dorlevik.mobilefieldwork.ui.module.org;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.utils.EXTRA;

import java.util.ArrayList;
import java.util.List;

import unnamed.DeptTreeUserSearchFragment;
import unnamed.OrgUserListFragment;
import unnamed.RsLogger;
import unnamed.ViewFinder;

public class OrgUserTreeActivity extends OrgUserListBaseActivity {
    private ViewPager viewPager = null;
    private OrgUserTreePagerAdapter pagerAdapter = null;
    private List<Fragment> fragments = null;
    private RadioGroup tabGroup = null;

    /**
     * An empty keyword is sent to every tab, resetting each filter; a non-empty one goes only to
     * the tab on screen.
     */
    @Override
    protected void onSearch(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            for (Fragment fragment : fragments) {
                if (fragment instanceof OrgUserListFragment) {
                    ((OrgUserListFragment) fragment).onSearchText(keyword);
                } else if (fragment instanceof DeptTreeUserSearchFragment) {
                    ((DeptTreeUserSearchFragment) fragment).onSearchText(keyword);
                }
            }
        } else {
            Fragment curFragment = pagerAdapter.getItem(viewPager.getCurrentItem());
            if (curFragment instanceof OrgUserListFragment) {
                ((OrgUserListFragment) curFragment).onSearchText(keyword);
            } else if (curFragment instanceof DeptTreeUserSearchFragment) {
                ((DeptTreeUserSearchFragment) curFragment).onSearchText(keyword);
            }
        }
    }

    /**
     * After a strip removal, the user-list tab refreshes its check marks if it is on screen; the
     * tree tab gets no call.
     */
    @Override
    protected void onAfterItemRemove(View view, int position) {
        Fragment curFragment = pagerAdapter.getItem(viewPager.getCurrentItem());
        if (curFragment instanceof OrgUserListFragment) {
            ((OrgUserListFragment) curFragment).updateSelectionState();
        }
    }

    /**
     * Not used here: addContentFragment is overridden and never calls it.
     */
    @Override
    protected Fragment createFragment() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.f0;
    }

    /**
     * Serves the fragments list built in addContentFragment; a page position is the list index.
     */
    class OrgUserTreePagerAdapter extends FragmentPagerAdapter {
        public OrgUserTreePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    @Override
    protected void addContentFragment() {
        // tempList is the raw List from EXTRA_DATA, or null when the Intent lacks it; both the
        // user-list fragment and the strip receive it.
        List tempList = null;
        if (getIntent() != null) {
            tempList = (List) getIntent().getSerializableExtra(EXTRA.EXTRA_DATA);
        }
        fragments = new ArrayList<>();
        Fragment userListFragment = OrgUserListFragment.newInstance(isMultiSelect(), tempList);
        Fragment orgTreeFragment = DeptTreeUserSearchFragment.newInstance(isMultiSelect());
        // List order fixes page order, index 0 user list and index 1 department tree; radio
        // buttons are matched to pages by child index.
        fragments.add(userListFragment);
        fragments.add(orgTreeFragment);

        tabGroup = ((RadioGroup) findViewById(R.id.zn));
        viewPager = (ViewPager) ViewFinder.findView(this, R.id.zo);
        pagerAdapter = new OrgUserTreePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        pagerAdapter.notifyDataSetChanged();

        // Fills the base strip with the passed users so they show as already picked.
        getAdapter().setData(tempList);
        getAdapter().notifyDataSetChanged();

        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RsLogger.debug("checkedId = " + checkedId);
                RadioButton radioButton = (RadioButton) findViewById(group.getCheckedRadioButtonId());
                // Each radio button's tag holds its page index as text, so a tag of "1" turns to
                // the department tree page.
                int position = Integer.parseInt(String.valueOf(radioButton.getTag()));
                viewPager.setCurrentItem(position);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Entering the user-list page refreshes its check marks; the radio button at the
                // same child index is then checked.
                Fragment fragment = pagerAdapter.getItem(position);
                if (fragment instanceof OrgUserListFragment) {
                    ((OrgUserListFragment) fragment).updateSelectionState();
                }
                ((RadioButton) tabGroup.getChildAt(position)).setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        ((RadioButton) tabGroup.getChildAt(0)).setChecked(true);

    }
}
