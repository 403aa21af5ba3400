/*
 * Supplies guide pages to a ViewPager. getCount returns the count given to the constructor, and
 * getItem builds a new GuidePageFragment for one of four fixed layouts chosen by index.
 */
package com.dorlevik.mobilefieldwork.ui.guide;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dorlevik.mobilefieldwork.R;

/**
 * 类描述:引导页Adapter
 */
public class GuidePagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Fixed at construction; the pager asks getItem for indexes from 0 to this count minus one.
     */
    private int pageCount = 0;

    public GuidePagerAdapter(FragmentManager fragmentManager, int count) {
        super(fragmentManager);
        pageCount = count;
    }

    @Override
    public Fragment getItem(int index) {
        // Indexes 0 to 3 each map to one layout, and any other index returns null. The count
        // passed in must therefore not exceed 4.
        Fragment page = null;

        switch (index) {
            case 0:
                page = GuidePageFragment.newInstance(R.layout.cv);
                break;
            case 1:
                page = GuidePageFragment.newInstance(R.layout.cw);
                break;
            case 2:
                page = GuidePageFragment.newInstance(R.layout.cx);
                break;
            case 3:
                page = GuidePageFragment.newInstance(R.layout.cy);
                break;
        }

        return page;
    }

    @Override
    public int getCount() {
        return pageCount;
    }

}
