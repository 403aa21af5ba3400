package com.dorlevik.rssdk.app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment pager adapter that holds the page data list and has a {@link PagerItemCreator} create
 * and bind the page fragments. Pages are kept as state only, so long pagers and pagers whose
 * pages are removed both work.
 *
 * @param <T> page data type
 */
public class RsFragmentPagerAdapter<T> extends FragmentStatePagerAdapter {

    private LayoutInflater inflater = null;
    private PagerItemCreator<T> creator = null;
    private List<T> dataList = new ArrayList<T>();

    public RsFragmentPagerAdapter(FragmentManager fm, LayoutInflater inflater, PagerItemCreator<T> creator) {
        super(fm);
        this.inflater = inflater;
        this.creator = creator;
    }

    @Override
    public Fragment getItem(int position) {
        return (Fragment) creator.createItem(inflater, position, getDataItem(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object item = super.instantiateItem(container, position);
        creator.bindItem(item, position, getDataItem(position));
        return item;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    /**
     * The data of the page at the position, or null past the list.
     */
    public T getDataItem(int position) {
        return position >= 0 && position < dataList.size() ? dataList.get(position) : null;
    }

    /**
     * Replaces the page data; null leaves the list empty.
     */
    public void setData(List<T> data) {
        dataList = new ArrayList<T>();
        if (data != null) {
            dataList.addAll(data);
        }
    }

    public void setListData(List<T> data) {
        setData(data);
    }

    public List<T> getData() {
        return dataList;
    }

    public void removeItem(int position) {
        dataList.remove(position);
    }
}
