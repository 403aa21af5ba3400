/*
 * Adapts a ListView to PullToRefreshBase by building the list, reporting whether each end has been
 * reached, showing the refresh spinner as a row inside the list, and keeping two corner arrows up
 * to date. The list gets a header frame and a footer frame, each holding a hidden loading layout.
 * onRefreshing reveals the one at the pulled end, and the RESET state hides both. The list's
 * scroll callback and every state change call updateIndicators, which combines the pull mode, the
 * two ready checks and isRefreshing to show or hide each arrow.
 */
package com.dorlevik.rssdk.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import unnamed.BaseLoadingLayout;
import unnamed.EmptyViewSetter;
import unnamed.FooterLoadingLayout;

/**
 * Pull-to-refresh around a {@link ListView}. While refreshing, the loading layout shows as the
 * list's own first (or last) row, so the list's header row comes before the items: item
 * positions reported by the list are one more than the adapter's. Small arrows over the list
 * show when an end can be pulled.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    /**
     * Loading layouts inside the list's header and footer frames. Both stay GONE except while
     * refreshing, when only the one at the pulled end is shown.
     */
    private BaseLoadingLayout listHeaderLayout;
    private BaseLoadingLayout listFooterLayout;
    /**
     * Corner arrows added to the refreshable view's wrapper frame. They stay null until the
     * constructor assigns them after super() returns.
     */
    private FooterLoadingLayout startIndicator;
    private FooterLoadingLayout endIndicator;

    public PullToRefreshListView(Context context) {
        this(context, null);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        startIndicator = addIndicator(context, Mode.PULL_FROM_START, Gravity.TOP | Gravity.RIGHT);
        endIndicator = addIndicator(context, Mode.PULL_FROM_END, Gravity.BOTTOM | Gravity.RIGHT);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new InternalListView(context, attrs);
        // Gives the list the platform list id, so a lookup by android.R.id.list finds it.
        listView.setId(android.R.id.list);

        // The list's own loading rows; they must be added before any adapter is set.
        FrameLayout headerFrame = new FrameLayout(context);
        // The frame keeps the row in the list while the layout inside it is hidden and shown.
        listHeaderLayout = createLoadingLayout(context, Mode.PULL_FROM_START);
        listHeaderLayout.setVisibility(View.GONE);
        headerFrame.addView(listHeaderLayout, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Passing false makes the header row not selectable. It still takes list position 0, so
        // adapter item i sits at list position i + 1.
        listView.addHeaderView(headerFrame, null, false);

        FrameLayout footerFrame = new FrameLayout(context);
        listFooterLayout = createLoadingLayout(context, Mode.PULL_FROM_END);
        listFooterLayout.setVisibility(View.GONE);
        footerFrame.addView(listFooterLayout, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // The footer frame comes after all adapter rows, so it is always the list's last position.
        listView.addFooterView(footerFrame, null, false);

        // Any scroll can bring an end into or out of reach, so the arrows are checked on every
        // scroll callback. Another setOnScrollListener call on this list would replace this
        // listener.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                updateIndicators();
            }
        });
        return listView;
    }

    /**
     * The wrapped list. An empty view given to it is shown in this layout's frame, over the
     * list, rather than left wherever it was.
     */
    class InternalListView extends ListView implements EmptyViewSetter {

        InternalListView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public void setEmptyView(View emptyView) {
            // An empty view is moved out of any other parent and inserted at index 0 of the
            // wrapper frame, filling it, so it is drawn before the wrapper's other children. A
            // view already in the frame is not moved, and null skips this step.
            FrameLayout frame = getRefreshableViewWrapper();
            if (emptyView != null && emptyView.getParent() != frame) {
                if (emptyView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) emptyView.getParent()).removeView(emptyView);
                }
                frame.addView(emptyView, 0, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            // The ListView's own empty-view handling still runs in every case, including clearing
            // it when null is passed.
            setEmptyViewInternal(emptyView);
        }

        @Override
        public void setEmptyViewInternal(View newEmptyView) {
            super.setEmptyView(newEmptyView);
        }
    }

    /**
     * Each arrow starts GONE and is pinned to a corner of the wrapper frame by the gravity given,
     * top right for the start and bottom right for the end.
     */
    private FooterLoadingLayout addIndicator(Context context, Mode end, int gravity) {
        FooterLoadingLayout indicator = new FooterLoadingLayout(context, end);
        indicator.setVisibility(View.GONE);
        getRefreshableViewWrapper().addView(indicator, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
        return indicator;
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }

    /**
     * Shows the refreshing row inside the list, at the pulled end, rather than above or below
     * it.
     */
    @Override
    protected void onRefreshing() {
        hideLoadingLayouts();
        ListView listView = getRefreshableView();
        if (getCurrentMode() == Mode.PULL_FROM_END) {
            listFooterLayout.setVisibility(View.VISIBLE);
            listFooterLayout.refreshing();
            // getCount includes the header and footer rows, so count - 1 is the footer frame. With
            // 10 adapter items the count is 12, and the selection moves to position 11.
            listView.setSelection(listView.getCount() - 1);
        } else {
            listHeaderLayout.setVisibility(View.VISIBLE);
            listHeaderLayout.refreshing();
            // Position 0 is the header frame row, so the list scrolls to show the spinner.
            listView.setSelection(0);
        }
    }

    @Override
    protected void onStateChanged(State newState) {
        switch (newState) {
            case RESET:
                listHeaderLayout.reset();
                listHeaderLayout.setVisibility(View.GONE);
                listFooterLayout.reset();
                listFooterLayout.setVisibility(View.GONE);
                break;
            // Only the arrow at the end being pulled turns: forward once a release would refresh,
            // back while the pull is short of that.
            case RELEASE_TO_REFRESH:
                (getCurrentMode() == Mode.PULL_FROM_END ? endIndicator : startIndicator).rotateArrowForward();
                break;
            case PULL_TO_REFRESH:
                (getCurrentMode() == Mode.PULL_FROM_END ? endIndicator : startIndicator).rotateArrowBack();
                break;
            default:
                break;
        }
        // Runs after each state change as well as on scroll, because updateIndicator hides both
        // arrows while isRefreshing is true.
        updateIndicators();
    }

    /**
     * An end's arrow shows while that end can be pulled.
     */
    private void updateIndicators() {
        // Calls made before the constructor has assigned both arrows return here without doing
        // anything.
        if (startIndicator == null || endIndicator == null) {
            return;
        }
        updateIndicator(startIndicator, getMode() == Mode.PULL_FROM_START || getMode() == Mode.BOTH, isReadyForPullStart());
        updateIndicator(endIndicator, getMode() == Mode.PULL_FROM_END || getMode() == Mode.BOTH, isReadyForPullEnd());
    }

    private void updateIndicator(FooterLoadingLayout indicator, boolean permitted, boolean ready) {
        // An arrow needs three things: its end is allowed by the mode, that end has been reached,
        // and no refresh is running.
        boolean show = permitted && ready && !isRefreshing();
        // show and hide are called only when the displayed state must change, not on every scroll
        // frame.
        if (show && !indicator.isDisplayed()) {
            indicator.show();
        } else if (!show && indicator.isDisplayed()) {
            indicator.hide();
        }
    }

    @Override
    protected boolean isReadyForPullStart() {
        ListView listView = getRefreshableView();
        final Adapter adapter = listView.getAdapter();
        if (adapter == null || adapter.isEmpty()) {
            return true;
        }
        // List position 0 is the header frame and 1 is the first item. While its loading layout is
        // GONE the frame can have no height, so either one may be the top child. The start counts
        // as reached when that child's top is not above the list's top edge.
        if (listView.getFirstVisiblePosition() <= 1) {
            final View firstVisibleChild = listView.getChildAt(0);
            if (firstVisibleChild != null) {
                return firstVisibleChild.getTop() >= 0;
            }
        }
        return false;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ListView listView = getRefreshableView();
        final Adapter adapter = listView.getAdapter();
        if (adapter == null || adapter.isEmpty()) {
            return true;
        }
        final int lastItemPosition = listView.getCount() - 1;
        final int lastVisiblePosition = listView.getLastVisiblePosition();
        // The count includes the header and footer rows, so lastItemPosition is the footer frame
        // and lastItemPosition - 1 is the last item. With 10 items the count is 12, and a last
        // visible position of 10 or 11 qualifies.
        if (lastVisiblePosition >= lastItemPosition - 1) {
            // getChildAt takes an index among the visible children, hence the subtraction. The end
            // counts as reached when that child's bottom lies within the list's height.
            final View lastVisibleChild = listView.getChildAt(lastVisiblePosition - listView.getFirstVisiblePosition());
            if (lastVisibleChild != null) {
                return lastVisibleChild.getBottom() <= listView.getHeight();
            }
        }
        return false;
    }
}
