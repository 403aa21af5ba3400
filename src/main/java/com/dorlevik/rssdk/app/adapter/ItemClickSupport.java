package com.dorlevik.rssdk.app.adapter;

/**
 * Item click support of a {@link RecyclerViewCommonAdapter}.
 */
public interface ItemClickSupport {

    interface OnItemClickListener extends RecyclerItemListener.OnItemClickListener {
    }
}
