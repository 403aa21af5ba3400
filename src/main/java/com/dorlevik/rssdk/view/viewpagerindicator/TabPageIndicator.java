/*
 * Shows a horizontally scrolling row of text tabs, one per page of the pager's adapter.
 * setViewPager attaches three hooks: page selection moves the highlight through setCurrentItem, an
 * adapter swap moves the data observer and rebuilds, and a data change on the observed adapter
 * rebuilds. Each rebuild discards every tab view, creates new ones from the adapter's count and
 * titles, and then re-applies the highlight from the pager's current item. The single LinearLayout
 * child holds the tabs, and every other method reads it.
 */
package com.dorlevik.rssdk.view.viewpagerindicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs, one per page of a {@link ViewPager}, titled with the adapter's page titles.
 * Clicking a tab moves the pager there, and the tab of the pager's current page is the selected
 * one.
 */
public class TabPageIndicator extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    /**
     * Text colour of the selected tab; COLOR_NORMAL colours every other tab.
     */
    private static final int COLOR_SELECTED = Color.rgb(0x1E, 0x88, 0xE5);
    private static final int COLOR_NORMAL = Color.rgb(0x66, 0x66, 0x66);

    /**
     * Only child of the scroll view, holding one TextView per page in page order; setCurrentItem
     * casts each child to TextView.
     */
    private final LinearLayout tabLayout;
    private ViewPager viewPager = null;
    /**
     * Remembered so the observer can be unregistered from this adapter before another one is
     * observed.
     */
    private PagerAdapter observedAdapter = null;

    /**
     * Runs when the observed adapter reports a data change, rebuilding all tabs so their count and
     * titles follow the adapter.
     */
    private final DataSetObserver pagesObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }
    };

    private final ViewPager.OnAdapterChangeListener adapterChangeListener = new ViewPager.OnAdapterChangeListener() {
        @Override
        public void onAdapterChanged(ViewPager pager, PagerAdapter oldAdapter, PagerAdapter newAdapter) {
            observeAdapter(newAdapter);
            notifyDataSetChanged();
        }
    };

    public TabPageIndicator(Context context) {
        this(context, null);
    }

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        tabLayout = new LinearLayout(context);
        tabLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Fill viewport lets the row stretch to the scroll view's width, so weight-1 tabs share it
        // evenly when they fit.
        addView(tabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Builds one tab per page of the pager and follows it from now on.
     */
    public void setViewPager(ViewPager pager) {
        // Same pager again returns early, so the listeners are never added twice.
        if (viewPager == pager) {
            return;
        }
        // Detaches from the previous pager so its page and adapter changes stop reaching this
        // indicator.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
            viewPager.removeOnAdapterChangeListener(adapterChangeListener);
        }
        viewPager = pager;
        viewPager.addOnPageChangeListener(this);
        viewPager.addOnAdapterChangeListener(adapterChangeListener);
        observeAdapter(viewPager.getAdapter());
        notifyDataSetChanged();
    }

    private void observeAdapter(PagerAdapter adapter) {
        if (observedAdapter != null) {
            observedAdapter.unregisterDataSetObserver(pagesObserver);
        }
        observedAdapter = adapter;
        if (observedAdapter != null) {
            observedAdapter.registerDataSetObserver(pagesObserver);
        }
    }

    /**
     * Rebuilds the tabs from the pager's adapter.
     */
    private void notifyDataSetChanged() {
        tabLayout.removeAllViews();
        PagerAdapter adapter = viewPager != null ? viewPager.getAdapter() : null;
        if (adapter == null) {
            return;
        }
        // 12 dp converted to pixels: at density 2.0 each tab gets 24 px padding on every side.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            // Captured per tab for the click listener; the click changes the pager's page, and the
            // pager then calls onPageSelected, which moves the highlight.
            final int index = i;
            CharSequence title = adapter.getPageTitle(i);
            TextView tab = new TextView(getContext());
            tab.setText(title != null ? title : "");
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setPadding(padding, padding, padding, padding);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(index);
                }
            });
            // Zero width with weight 1 gives every tab an equal share of the row.
            tabLayout.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        // New tabs start unselected, so the pager's current page is marked again after each
        // rebuild.
        setCurrentItem(viewPager.getCurrentItem());
    }

    /**
     * Marks the tab at the index as selected and scrolls it into view.
     */
    private void setCurrentItem(int index) {
        // Walks every tab so exactly the matching one is selected; an index out of range, such as
        // -1 on an empty adapter, leaves none selected and skips the scroll.
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            TextView tab = (TextView) tabLayout.getChildAt(i);
            boolean selected = i == index;
            tab.setSelected(selected);
            tab.setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
        }
        if (index >= 0 && index < tabLayout.getChildCount()) {
            final View tab = tabLayout.getChildAt(index);
            // Posted so the scroll runs after layout, when the new tab's position and width are
            // known. It centres the tab: view width 400, tab left 500, tab width 100 gives 500 -
            // 150 = 350.
            post(new Runnable() {
                @Override
                public void run() {
                    smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
                }
            });
        }
    }

    /**
     * Drag offsets are ignored; the highlight changes only when a page is selected.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        setCurrentItem(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
