package com.dorlevik.rssdk.app.adapter;

import android.view.LayoutInflater;

/**
 * The data-holding list adapter {@link BaseListAdapter} under the name some screens use.
 */
public class RsBaseAdapter<T> extends BaseListAdapter<T> {

    public RsBaseAdapter(LayoutInflater inflater, ListAdapterDelegate<T> delegate) {
        super(inflater, delegate);
    }
}
