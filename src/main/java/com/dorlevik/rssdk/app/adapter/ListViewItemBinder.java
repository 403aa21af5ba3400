package com.dorlevik.rssdk.app.adapter;

import android.view.LayoutInflater;
import android.view.View;

/**
 * Item delegate whose subclasses create views in {@link #createItemView} and fill them in
 * {@link #bindItemView}.
 */
public abstract class ListViewItemBinder<T> extends ListAdapterDelegate<T> {

    public abstract View createItemView(LayoutInflater inflater, int position, T data);

    public abstract void bindItemView(View itemView, int position, T data);

    @Override
    public View createView(LayoutInflater inflater, int position, T item) {
        return createItemView(inflater, position, item);
    }

    @Override
    public void bindView(View view, int position, T item) {
        bindItemView(view, position, item);
    }
}
