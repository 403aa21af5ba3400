package com.dorlevik.rssdk.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * Creates and binds the item views of a {@link RecyclerViewCommonAdapter}. The adapter holds the
 * data list; the delegate only turns one item into a view holder and fills it.
 *
 * @param <T> item data type
 * @param <V> view holder type
 */
public abstract class RecyclerViewItemDelegate<T, V extends RecyclerView.ViewHolder> {

    /**
     * Creates the holder for one item view of the given type.
     */
    public abstract RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    /**
     * Fills the holder with the item at the position.
     */
    public abstract void onBindViewHolder(V holder, int position, int viewType, T item);
}
