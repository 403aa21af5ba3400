package com.dorlevik.rssdk.app.adapter;

/**
 * The item delegate of a {@link BaseListAdapter} under the name some screens use.
 */
public abstract class ListAdapterCallback<T> extends ListAdapterDelegate<T> {
}
