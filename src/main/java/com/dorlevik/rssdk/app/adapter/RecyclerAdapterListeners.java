package com.dorlevik.rssdk.app.adapter;

/**
 * The item listeners of {@link RecyclerItemListener} under the names some screens use.
 */
public interface RecyclerAdapterListeners {

    interface ItemClickListener extends RecyclerItemListener.OnItemClickListener {
    }

    interface ItemLongClickListener extends RecyclerItemListener.OnItemLongClickListener {
    }
}
