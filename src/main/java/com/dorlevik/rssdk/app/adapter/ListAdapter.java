package com.dorlevik.rssdk.app.adapter;

import android.view.LayoutInflater;

/**
 * The data-holding list adapter {@link BaseListAdapter} under the name some screens use; it is
 * an {@link RsBaseAdapter}, as the month list screens take one.
 */
public class ListAdapter<T> extends RsBaseAdapter<T> {

    public ListAdapter(LayoutInflater inflater, ListAdapterDelegate<T> delegate) {
        super(inflater, delegate);
    }
}
