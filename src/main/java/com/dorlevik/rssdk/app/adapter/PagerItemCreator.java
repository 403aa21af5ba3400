package com.dorlevik.rssdk.app.adapter;

import android.view.LayoutInflater;

/**
 * Creates and binds the pages of an {@link RsFragmentPagerAdapter}.
 *
 * @param <T> page data type
 */
public interface PagerItemCreator<T> {

    /**
     * Creates the page (a Fragment) for the position; data is null past the adapter's list.
     */
    Object createItem(LayoutInflater inflater, int position, T data);

    /**
     * Binds a page each time the pager takes it; the default does nothing.
     */
    default void bindItem(Object item, int position, T data) {
    }
}
