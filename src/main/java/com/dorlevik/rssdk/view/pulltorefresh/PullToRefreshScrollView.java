/*
 * Adapts a ScrollView to PullToRefreshBase: it creates the scroll view and decides readiness at
 * each end from the scroll offset and the height of its first child.
 */
package com.dorlevik.rssdk.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * Pull-to-refresh around a {@link ScrollView}; the views a layout declares inside it go into
 * the scroll view.
 */
public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

    public PullToRefreshScrollView(Context context) {
        this(context, null);
    }

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        ScrollView scrollView = new ScrollView(context);
        return scrollView;
    }

    @Override
    protected boolean isReadyForPullStart() {
        return getRefreshableView().getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ScrollView scrollView = getRefreshableView();
        View child = scrollView.getChildAt(0);
        // With no child there is nothing to scroll, so the end counts as reached.
        if (child == null) {
            return true;
        }
        // The end is reached once the offset covers the child's overflow: a 1500-pixel child in a
        // 1000-pixel view is at its end from scrollY 500. A shorter child gives a negative
        // difference, so that end is always ready.
        return scrollView.getScrollY() >= child.getHeight() - scrollView.getHeight();
    }
}
