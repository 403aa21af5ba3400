package com.dorlevik.rssdk.app.adapter;

/**
 * The item delegate of a {@link BaseListAdapter} under the name some screens use.
 */
public abstract class AdapterCallback<T> extends ListAdapterDelegate<T> {
}
