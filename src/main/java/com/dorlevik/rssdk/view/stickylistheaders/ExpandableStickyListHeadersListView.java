/*
 * Stacks a ListView and, over its top, a container holding the pinned header, in one frame.
 * HeaderRowAdapter flattens the caller's StickyListHeadersAdapter into rows, and this view
 * converts between those rows and item positions when selecting and when reporting clicks. On each
 * scroll, updateStickyHeader finds the group of the top row, fetches that group's header view into
 * the container and slides the container up as the next header row arrives. The pinned group is
 * tracked in stickyItemPosition, which resets to -1 when the adapter or its data changes, so the
 * header is fetched again.
 */
package com.dorlevik.rssdk.view.stickylistheaders;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list that groups the items of a {@link StickyListHeadersAdapter} by header id: a header row
 * goes before the first item of each group, and the header of the group at the top of the list
 * stays pinned there while its items scroll under it. Item positions given to and reported by
 * this view are the adapter's own, header rows not counted.
 */
public class ExpandableStickyListHeadersListView extends FrameLayout {

    private final ListView listView;
    private final FrameLayout stickyContainer;
    /**
     * Null while no adapter is set; setSelection, the click wrapper and updateStickyHeader each
     * check it before use.
     */
    private HeaderRowAdapter rowAdapter = null;
    /**
     * The view currently in stickyContainer. It is passed back as convertView when the pinned
     * group changes, so the adapter can reuse it.
     */
    private View stickyHeader = null;
    /**
     * Adapter position of the first item of the pinned group. -1 makes the next scroll fetch the
     * header again.
     */
    private int stickyItemPosition = -1;

    public ExpandableStickyListHeadersListView(Context context) {
        this(context, null);
    }

    public ExpandableStickyListHeadersListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        listView = new ListView(context);
        listView.setId(android.R.id.list);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        stickyContainer = new FrameLayout(context);
        // Added after the list, so it is drawn over the list's top edge.
        addView(stickyContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                updateStickyHeader(firstVisibleItem);
            }
        });
    }

    public void setAdapter(StickyListHeadersAdapter adapter) {
        if (rowAdapter != null) {
            // Unregisters the old wrapper's observer, so changes to the old adapter no longer
            // rebuild rows.
            rowAdapter.release();
        }
        rowAdapter = adapter != null ? new HeaderRowAdapter(adapter) : null;
        // The pinned header came from the old adapter, so it is dropped along with its group
        // position.
        stickyContainer.removeAllViews();
        stickyHeader = null;
        stickyItemPosition = -1;
        listView.setAdapter(rowAdapter);
    }

    /**
     * Scrolls to the item at the adapter position; the first item of a group is shown with its
     * header.
     */
    public void setSelection(int position) {
        if (rowAdapter == null) {
            return;
        }
        // rowOfItem falls back to row 0 for a position it does not hold.
        int row = rowAdapter.rowOfItem(position);
        // An item right after a header row starts its group, so the header row is selected instead
        // to keep it in view. With groups [0,1] and [2], rows are H,0,1,H,2: item 2 is row 4, and
        // the selection goes to row 3.
        if (row > 0 && rowAdapter.isHeaderRow(row - 1)) {
            row--;
        }
        // List header views come before the adapter rows, so their count is added.
        listView.setSelection(row + listView.getHeaderViewsCount());
    }

    /**
     * Reports clicks on items with their adapter positions; header rows and footers report
     * nothing.
     */
    public void setOnItemClickListener(final AdapterView.OnItemClickListener listener) {
        if (listener == null) {
            listView.setOnItemClickListener(null);
            return;
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (rowAdapter == null) {
                    return;
                }
                // itemOfRow gives a negative value for header rows and -1 for rows outside the
                // adapter, such as footers, so those clicks are dropped.
                int itemPosition = rowAdapter.itemOfRow(position - listView.getHeaderViewsCount());
                if (itemPosition >= 0) {
                    listener.onItemClick(parent, view, itemPosition, id);
                }
            }
        });
    }

    /**
     * Adds a footer view below the list.
     */
    public void a(View footerView) {
        listView.addFooterView(footerView);
    }

    /**
     * Pins the header of the group shown at the top, and pushes it up as the next group's
     * header reaches it.
     */
    private void updateStickyHeader(int firstVisibleRow) {
        // With no rows there is no group to pin, so the container is hidden.
        if (rowAdapter == null || rowAdapter.getCount() == 0) {
            stickyContainer.setVisibility(View.GONE);
            return;
        }
        // Converts the list position to an adapter row. It is negative while a list header view is
        // at the top, and past the end while only footers show.
        int row = firstVisibleRow - listView.getHeaderViewsCount();
        if (row < 0 || row >= rowAdapter.getCount()) {
            stickyContainer.setVisibility(View.GONE);
            return;
        }
        int itemPosition = rowAdapter.groupItemOfRow(row);
        // The header is fetched only when the pinned group changes or none is held yet, not on
        // every scroll frame.
        if (itemPosition != stickyItemPosition || stickyHeader == null) {
            View header = rowAdapter.adapter.getHeaderView(itemPosition, stickyHeader, stickyContainer);
            // If the adapter handed back the same view it filled, that view is already in the
            // container.
            if (header != stickyHeader) {
                stickyContainer.removeAllViews();
                stickyContainer.addView(header);
                stickyHeader = header;
            }
            stickyItemPosition = itemPosition;
        }
        stickyContainer.setVisibility(View.VISIBLE);

        float offset = 0f;
        // Only when the row after the top row is a header row can the next header collide with the
        // pinned one; child 1 is that row.
        if (listView.getChildCount() > 1 && rowAdapter.isHeaderRow(row + 1)) {
            View next = listView.getChildAt(1);
            int stickyHeight = stickyContainer.getHeight();
            // Pushes the pinned header up by the overlap: with a 40-pixel header and the next
            // header's top at 25, the offset is -15. The offset returns to 0 once the next group
            // takes the top.
            if (next.getTop() < stickyHeight) {
                offset = next.getTop() - stickyHeight;
            }
        }
        stickyContainer.setTranslationY(offset);
    }

    /**
     * The rows the list shows: a header row before the first item of each group, then the
     * items.
     */
    private class HeaderRowAdapter extends BaseAdapter {

        /**
         * The caller's adapter, also read by the outer class to fetch the pinned header.
         */
        private final StickyListHeadersAdapter adapter;
        /**
         * For each row: the item position, or -(first item of its group) - 1 for a header row.
         */
        private final List<Integer> rows = new ArrayList<Integer>();

        /**
         * On either data notification the rows are rebuilt before the list is told, so the list
         * never reads stale rows. The pinned group is cleared because the group at a row may have
         * moved.
         */
        private final DataSetObserver observer = new DataSetObserver() {
            @Override
            public void onChanged() {
                buildRows();
                notifyDataSetChanged();
                stickyItemPosition = -1;
            }

            @Override
            public void onInvalidated() {
                buildRows();
                notifyDataSetInvalidated();
                stickyItemPosition = -1;
            }
        };

        HeaderRowAdapter(StickyListHeadersAdapter adapter) {
            this.adapter = adapter;
            buildRows();
            // The wrapper stays registered until release is called, which setAdapter does when it
            // replaces it.
            adapter.registerDataSetObserver(observer);
        }

        void release() {
            adapter.unregisterDataSetObserver(observer);
        }

        private void buildRows() {
            rows.clear();
            int count = adapter.getCount();
            for (int i = 0; i < count; i++) {
                // A header row is added before item 0 and before any item whose header id differs
                // from the previous item's. Header ids [7,7,3] give rows [-1,0,1,-3,2].
                if (i == 0 || adapter.getHeaderId(i) != adapter.getHeaderId(i - 1)) {
                    rows.add(-i - 1);
                }
                rows.add(i);
            }
        }

        boolean isHeaderRow(int row) {
            // Accepts any row; out of range gives false, so callers may pass row + 1 past the end.
            return row >= 0 && row < rows.size() && rows.get(row) < 0;
        }

        int itemOfRow(int row) {
            if (row < 0 || row >= rows.size()) {
                return -1;
            }
            return rows.get(row);
        }

        /**
         * A header row decodes its own group directly; an item row walks back to the nearest
         * header row above it. With rows [-1,0,1,-3,2], row 2 finds row 0 and returns item 0.
         */
        int groupItemOfRow(int row) {
            int value = rows.get(row);
            if (value < 0) {
                return -value - 1;
            }
            for (int r = row; r >= 0; r--) {
                if (rows.get(r) < 0) {
                    return -rows.get(r) - 1;
                }
            }
            return value;
        }

        int rowOfItem(int position) {
            // indexOf compares Integer values and header entries are negative, so a match is
            // always the item's own row. Missing items map to row 0.
            int row = rows.indexOf(position);
            return row < 0 ? 0 : row;
        }

        @Override
        public int getCount() {
            return rows.size();
        }

        @Override
        public Object getItem(int row) {
            int value = rows.get(row);
            return value < 0 ? null : adapter.getItem(value);
        }

        @Override
        public long getItemId(int row) {
            int value = rows.get(row);
            // A header row uses the header id of its group as its id.
            return value < 0 ? adapter.getHeaderId(-value - 1) : adapter.getItemId(value);
        }

        @Override
        public int getViewTypeCount() {
            // Header rows get one extra view type, numbered just past the adapter's own types, so
            // header views are never recycled as item views.
            return adapter.getViewTypeCount() + 1;
        }

        @Override
        public int getItemViewType(int row) {
            int value = rows.get(row);
            return value < 0 ? adapter.getViewTypeCount() : adapter.getItemViewType(value);
        }

        @Override
        public boolean areAllItemsEnabled() {
            // Header rows are disabled, so the list does not treat them as clickable items.
            return false;
        }

        @Override
        public boolean isEnabled(int row) {
            int value = rows.get(row);
            return value >= 0 && adapter.isEnabled(value);
        }

        @Override
        public View getView(int row, View convertView, ViewGroup parent) {
            int value = rows.get(row);
            if (value < 0) {
                // A header row shows the header view of its group's first item.
                return adapter.getHeaderView(-value - 1, convertView, parent);
            }
            return adapter.getView(value, convertView, parent);
        }
    }
}
