package com.dorlevik.rssdk.view.stickylistheaders;

import android.view.View;
import android.view.ViewGroup;

/**
 * A list adapter whose items are grouped under headers: consecutive items with the same header
 * id form one group, shown under the header view of its first item.
 */
public interface StickyListHeadersAdapter extends android.widget.ListAdapter {

    /**
     * The header view of the group the item at the position belongs to.
     */
    View getHeaderView(int position, View convertView, ViewGroup parent);

    /**
     * The id of the group of the item at the position.
     */
    long getHeaderId(int position);
}
