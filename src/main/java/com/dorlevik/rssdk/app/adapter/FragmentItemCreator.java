package com.dorlevik.rssdk.app.adapter;

/**
 * The page creator {@link PagerItemCreator} under the name some screens use.
 */
public interface FragmentItemCreator<T> extends PagerItemCreator<T> {
}
