package com.dorlevik.rssdk.app.adapter;

import android.support.v7.widget.RecyclerView;

/**
 * The item delegate of a {@link RecyclerViewCommonAdapter} under the name some screens use.
 */
public abstract class RecyclerViewAdapterDelegate<T, V extends RecyclerView.ViewHolder> extends RecyclerViewItemDelegate<T, V> {
}
