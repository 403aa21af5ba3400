package com.dorlevik.rssdk.app.adapter;

import android.view.LayoutInflater;
import android.view.View;

/**
 * Creates and binds the item views of a {@link BaseListAdapter}. The adapter holds the data
 * list; the delegate turns one item into a view and fills it.
 *
 * @param <T> item data type
 */
public abstract class ListAdapterDelegate<T> {

    /**
     * Number of item view types; the default is one.
     */
    public int getViewTypeCount() {
        return 1;
    }

    /**
     * View type of the item at the position, from 0 to {@link #getViewTypeCount()} - 1.
     */
    public int getItemViewType(int position) {
        return 0;
    }

    /**
     * Rows the list shows after the data items; they are bound with a null item.
     */
    public int getExtraCount() {
        return 0;
    }

    /**
     * Creates the view of the item at the position; it is reused for other items of its type.
     */
    public abstract View createView(LayoutInflater inflater, int position, T item);

    /**
     * Fills the view with the item at the position.
     */
    public abstract void bindView(View view, int position, T item);
}
