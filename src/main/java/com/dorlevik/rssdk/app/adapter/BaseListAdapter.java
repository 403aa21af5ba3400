package com.dorlevik.rssdk.app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView/GridView adapter that holds the data list and hands view creation and binding to a
 * {@link ListAdapterDelegate}. Subclasses may instead override getView themselves.
 *
 * @param <T> item data type
 */
public class BaseListAdapter<T> extends BaseAdapter {

    protected LayoutInflater layoutInflater = null;
    private ListAdapterDelegate<T> delegate = null;
    private List<T> dataList = new ArrayList<T>();

    public BaseListAdapter(LayoutInflater inflater, ListAdapterDelegate<T> delegate) {
        this.layoutInflater = inflater;
        this.delegate = delegate;
    }

    /**
     * The data items plus the extra rows the delegate asks for.
     */
    @Override
    public int getCount() {
        return dataList.size() + (delegate != null ? delegate.getExtraCount() : 0);
    }

    /**
     * The item at the position, or null for an extra row past the data.
     */
    @Override
    public T getItem(int position) {
        return position >= 0 && position < dataList.size() ? dataList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return delegate != null ? Math.max(1, delegate.getViewTypeCount()) : 1;
    }

    @Override
    public int getItemViewType(int position) {
        return delegate != null ? delegate.getItemViewType(position) : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        T item = getItem(position);
        View view = convertView;
        if (view == null) {
            view = delegate.createView(layoutInflater, position, item);
        }
        delegate.bindView(view, position, item);
        return view;
    }

    /**
     * Replaces the data; null leaves the list empty.
     */
    public void setData(List<T> data) {
        dataList = new ArrayList<T>();
        if (data != null) {
            dataList.addAll(data);
        }
    }

    public void setDataList(List<T> data) {
        setData(data);
    }

    public void addData(List<T> data) {
        if (data != null) {
            dataList.addAll(data);
        }
    }

    public void addData(T item) {
        dataList.add(item);
    }

    public void addDataList(List<T> data) {
        addData(data);
    }

    public void removeItem(int position) {
        dataList.remove(position);
    }

    public void clearData() {
        dataList.clear();
    }

    public List<T> getData() {
        return dataList;
    }

    public List<T> getDataList() {
        return dataList;
    }
}
