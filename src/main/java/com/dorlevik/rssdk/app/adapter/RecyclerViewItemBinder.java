package com.dorlevik.rssdk.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * Item delegate whose subclasses create holders in {@link #createViewHolder(ViewGroup, int)} and
 * bind them in {@link #bindHolder(RecyclerView.ViewHolder, int, int, Object)}.
 */
public abstract class RecyclerViewItemBinder<T, V extends RecyclerView.ViewHolder> extends RecyclerViewItemDelegate<T, V> {

    public abstract RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType);

    public abstract void bindHolder(V holder, int position, int viewType, T data);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(V holder, int position, int viewType, T item) {
        bindHolder(holder, position, viewType, item);
    }
}
