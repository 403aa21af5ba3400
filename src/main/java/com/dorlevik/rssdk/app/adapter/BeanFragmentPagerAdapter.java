package com.dorlevik.rssdk.app.adapter;

import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;

/**
 * The fragment pager adapter {@link RsFragmentPagerAdapter} under the name some screens use.
 */
public class BeanFragmentPagerAdapter<T> extends RsFragmentPagerAdapter<T> {

    public BeanFragmentPagerAdapter(FragmentManager fm, LayoutInflater inflater, PagerItemCreator<T> creator) {
        super(fm, inflater, creator);
    }
}
