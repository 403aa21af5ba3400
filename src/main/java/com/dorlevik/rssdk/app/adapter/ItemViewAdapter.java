package com.dorlevik.rssdk.app.adapter;

/**
 * The item delegate of a {@link BaseListAdapter} that creates and fills rows in createItemView
 * and bindItemView, under the name some screens use.
 */
public abstract class ItemViewAdapter<T> extends ListViewItemBinder<T> {
}
