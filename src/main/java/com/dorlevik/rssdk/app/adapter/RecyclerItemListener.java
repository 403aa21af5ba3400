package com.dorlevik.rssdk.app.adapter;

import android.view.View;

/**
 * Item click listeners of a {@link RecyclerViewCommonAdapter}.
 */
public interface RecyclerItemListener {

    /**
     * Called when an item view is clicked.
     */
    interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Called when an item view is long-pressed; returns whether the press was handled.
     */
    interface OnItemLongClickListener {
        boolean onItemLongClick(View view, int position);
    }
}
