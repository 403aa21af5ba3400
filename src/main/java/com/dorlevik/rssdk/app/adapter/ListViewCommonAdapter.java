package com.dorlevik.rssdk.app.adapter;

import android.view.LayoutInflater;

/**
 * The data-holding list adapter {@link BaseListAdapter} under the name some screens use.
 */
public class ListViewCommonAdapter<T> extends BaseListAdapter<T> {

    public ListViewCommonAdapter(LayoutInflater inflater, ListAdapterDelegate<T> delegate) {
        super(inflater, delegate);
    }
}
