package com.dorlevik.rssdk.app.adapter;

import android.view.View;

/**
 * Listeners of a {@link RecyclerViewCommonAdapter}.
 */
public interface RecyclerViewListeners {

    /**
     * Called when an item view is clicked to remove that item; the listener removes it.
     */
    interface OnItemRemoveListener {
        void onItemRemove(View view, int position);
    }
}
