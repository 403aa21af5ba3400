package com.dorlevik.rssdk.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import unnamed.BaseLoadingLayout;
import unnamed.FlipLoadingLayout;

/**
 * A layout that wraps a scrollable view (list, recycler view, scroll view) and lets the user
 * pull it down at its start to refresh, or pull it up at its end to load more. A pull past the
 * loading layout's height and released calls the {@link OnRefreshListener}; the screen ends the
 * refresh with {@link #onRefreshComplete()}. {@link #getCurrentMode()} tells the listener which
 * end was pulled.
 *
 * @param <T> the wrapped scrollable view
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * Which ends may be pulled.
     */
    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    /**
     * Direction the wrapped view scrolls in.
     */
    public enum Orientation {
        VERTICAL, HORIZONTAL
    }

    /**
     * Called when a pull is released past the loading layout, or a refresh is started in code.
     */
    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    enum State {
        RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING
    }

    /**
     * A pull moves the layout by half the finger's travel.
     */
    private static final float FRICTION = 2.0f;

    private T refreshableView;
    private FrameLayout refreshableViewWrapper;
    private BaseLoadingLayout headerLayout;
    private BaseLoadingLayout footerLayout;

    private Mode mode = Mode.PULL_FROM_START;
    private Mode currentMode = Mode.PULL_FROM_START;
    private State state = State.RESET;
    private OnRefreshListener<T> refreshListener = null;

    private final int touchSlop;
    private boolean beingDragged = false;
    private float initialY, lastY, initialX, lastX;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        refreshableView = createRefreshableView(context, attrs);
        refreshableViewWrapper = new FrameLayout(context);
        refreshableViewWrapper.addView(refreshableView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        super.addView(refreshableViewWrapper, -1, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        headerLayout = createLoadingLayout(context, Mode.PULL_FROM_START);
        footerLayout = createLoadingLayout(context, Mode.PULL_FROM_END);
        updateLoadingLayouts();
    }

    /**
     * Creates the wrapped scrollable view.
     */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * Whether the wrapped view is scrolled to its start, so a pull down begins a refresh.
     */
    protected abstract boolean isReadyForPullStart();

    /**
     * Whether the wrapped view is scrolled to its end, so a pull up begins a load.
     */
    protected abstract boolean isReadyForPullEnd();

    /**
     * Creates a loading layout for one end.
     */
    protected BaseLoadingLayout createLoadingLayout(Context context, Mode layoutMode) {
        BaseLoadingLayout layout = new FlipLoadingLayout(context, layoutMode, Orientation.VERTICAL, null);
        layout.setVisibility(View.INVISIBLE);
        return layout;
    }

    /**
     * Views a layout file declares inside this view go into the wrapped view.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (refreshableView instanceof ViewGroup) {
            ((ViewGroup) refreshableView).addView(child, index, params);
        } else {
            throw new UnsupportedOperationException("Refreshable View is not a ViewGroup so can't addView");
        }
    }

    public final T getRefreshableView() {
        return refreshableView;
    }

    /**
     * The frame the wrapped view sits in; subclasses may lay indicators over it.
     */
    protected FrameLayout getRefreshableViewWrapper() {
        return refreshableViewWrapper;
    }

    public final Mode getMode() {
        return mode;
    }

    public final void setMode(Mode mode) {
        if (mode != this.mode) {
            this.mode = mode;
            updateLoadingLayouts();
        }
    }

    /**
     * The end that was pulled for the refresh now running or last run.
     */
    public final Mode getCurrentMode() {
        return currentMode;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        refreshListener = listener;
    }

    public final boolean isRefreshing() {
        return state == State.REFRESHING;
    }

    /**
     * Starts a refresh from the start as a released pull down would: shows the refreshing
     * header and calls the listener.
     */
    public final void setRefreshing() {
        setRefreshing(Mode.PULL_FROM_START);
    }

    /**
     * Starts a refresh from the given end (PULL_FROM_START or PULL_FROM_END) as a released pull
     * would: shows that end's refreshing layout and calls the listener.
     */
    public final void setRefreshing(Mode end) {
        if (isRefreshing()) {
            return;
        }
        currentMode = end == Mode.PULL_FROM_END ? Mode.PULL_FROM_END : Mode.PULL_FROM_START;
        setState(State.REFRESHING);
        callRefreshListener();
    }

    /**
     * Shows the refreshing header while the screen loads its first page, without calling the
     * listener.
     */
    public final void k() {
        if (isRefreshing()) {
            return;
        }
        currentMode = Mode.PULL_FROM_START;
        setState(State.REFRESHING);
    }

    /**
     * Ends the refresh: the loading layouts go back and the wrapped view is shown whole.
     */
    public final void onRefreshComplete() {
        if (isRefreshing()) {
            setState(State.RESET);
        }
    }

    /**
     * Same as {@link #onRefreshComplete()}.
     */
    public final void j() {
        onRefreshComplete();
    }

    private void callRefreshListener() {
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    /**
     * Adds the loading layouts the mode allows: the header above the wrapped view, the footer
     * below it.
     */
    private void updateLoadingLayouts() {
        if (headerLayout.getParent() == this) {
            removeView(headerLayout);
        }
        if (footerLayout.getParent() == this) {
            removeView(footerLayout);
        }
        if (mode.permitsPullFromStart()) {
            super.addView(headerLayout, 0, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        if (mode.permitsPullFromEnd()) {
            super.addView(footerLayout, -1, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        refreshLoadingViewsSize();
    }

    /**
     * Hides the loading layouts behind negative padding, and sizes the wrapped view to this
     * layout.
     */
    private void refreshLoadingViewsSize() {
        int headerHeight = mode.permitsPullFromStart() ? measureLoadingLayout(headerLayout) : 0;
        int footerHeight = mode.permitsPullFromEnd() ? measureLoadingLayout(footerLayout) : 0;
        setPadding(getPaddingLeft(), -headerHeight, getPaddingRight(), -footerHeight);
    }

    private int measureLoadingLayout(View layout) {
        int widthSpec = MeasureSpec.makeMeasureSpec(Math.max(getWidth(), 0), getWidth() > 0 ? MeasureSpec.EXACTLY : MeasureSpec.UNSPECIFIED);
        layout.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return layout.getMeasuredHeight();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        refreshLoadingViewsSize();
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) refreshableViewWrapper.getLayoutParams();
        if (lp.height != h) {
            lp.height = h;
            post(new Runnable() {
                @Override
                public void run() {
                    requestLayout();
                }
            });
        }
    }

    /**
     * Height of the loading layout of the end being pulled.
     */
    private int getLoadingLayoutSize() {
        BaseLoadingLayout layout = currentMode == Mode.PULL_FROM_END ? footerLayout : headerLayout;
        int size = layout.getContentSize();
        return size > 0 ? size : layout.getMeasuredHeight();
    }

    void setState(State newState) {
        state = newState;
        switch (newState) {
            case RESET:
                headerLayout.reset();
                footerLayout.reset();
                headerLayout.setVisibility(View.INVISIBLE);
                footerLayout.setVisibility(View.INVISIBLE);
                scrollTo(0, 0);
                break;
            case PULL_TO_REFRESH:
                (currentMode == Mode.PULL_FROM_END ? footerLayout : headerLayout).pullToRefresh();
                break;
            case RELEASE_TO_REFRESH:
                (currentMode == Mode.PULL_FROM_END ? footerLayout : headerLayout).releaseToRefresh();
                break;
            case REFRESHING:
                onRefreshing();
                break;
        }
        onStateChanged(newState);
    }

    /**
     * Shows the loading layout of the pulled end in its refreshing state. Subclasses may show it
     * elsewhere instead.
     */
    protected void onRefreshing() {
        BaseLoadingLayout layout = currentMode == Mode.PULL_FROM_END ? footerLayout : headerLayout;
        layout.setVisibility(View.VISIBLE);
        layout.refreshing();
        int size = getLoadingLayoutSize();
        scrollTo(0, currentMode == Mode.PULL_FROM_END ? size : -size);
    }

    /**
     * Scrolls this layout back so that the loading layouts are hidden again.
     */
    protected final void hideLoadingLayouts() {
        headerLayout.setVisibility(View.INVISIBLE);
        footerLayout.setVisibility(View.INVISIBLE);
        scrollTo(0, 0);
    }

    /**
     * Hook for subclasses after each state change.
     */
    protected void onStateChanged(State newState) {
    }

    final boolean isPullEnabled() {
        return mode != Mode.DISABLED;
    }

    private boolean isReadyForPull() {
        return (mode.permitsPullFromStart() && isReadyForPullStart())
                || (mode.permitsPullFromEnd() && isReadyForPullEnd());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!isPullEnabled()) {
            return false;
        }
        final int action = event.getAction() & MotionEvent.ACTION_MASK;
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            beingDragged = false;
            return false;
        }
        if (action != MotionEvent.ACTION_DOWN && beingDragged) {
            return true;
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (isReadyForPull()) {
                    lastY = initialY = event.getY();
                    lastX = initialX = event.getX();
                    beingDragged = false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (isRefreshing()) {
                    return true;
                }
                checkDragStart(event);
                break;
        }
        return beingDragged;
    }

    /**
     * A move past the touch slop, mostly vertical, towards an end that is ready and allowed,
     * starts a pull from that end.
     */
    private void checkDragStart(MotionEvent event) {
        if (!isReadyForPull()) {
            return;
        }
        final float y = event.getY(), x = event.getX();
        final float diff = y - lastY;
        final float absDiff = Math.abs(diff);
        if (absDiff > touchSlop && absDiff > Math.abs(x - lastX)) {
            if (mode.permitsPullFromStart() && diff >= 1f && isReadyForPullStart()) {
                lastY = y;
                lastX = x;
                beingDragged = true;
                currentMode = Mode.PULL_FROM_START;
            } else if (mode.permitsPullFromEnd() && diff <= -1f && isReadyForPullEnd()) {
                lastY = y;
                lastX = x;
                beingDragged = true;
                currentMode = Mode.PULL_FROM_END;
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isPullEnabled()) {
            return false;
        }
        if (isRefreshing()) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN && event.getEdgeFlags() != 0) {
            return false;
        }
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                if (isReadyForPull()) {
                    lastY = initialY = event.getY();
                    lastX = initialX = event.getX();
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // No child took the touch (an empty view): the pull starts here.
                if (!beingDragged) {
                    checkDragStart(event);
                }
                if (beingDragged) {
                    lastY = event.getY();
                    lastX = event.getX();
                    pullEvent();
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (beingDragged) {
                    beingDragged = false;
                    if (state == State.RELEASE_TO_REFRESH) {
                        setState(State.REFRESHING);
                        callRefreshListener();
                    } else {
                        setState(State.RESET);
                    }
                    return true;
                }
                break;
        }
        return false;
    }

    /**
     * Moves the layout with the finger and flips between "pull" and "release" once the pull
     * passes the loading layout's height.
     */
    private void pullEvent() {
        final int newScroll;
        if (currentMode == Mode.PULL_FROM_END) {
            newScroll = Math.round(Math.max(initialY - lastY, 0) / FRICTION);
        } else {
            newScroll = Math.round(Math.min(initialY - lastY, 0) / FRICTION);
        }
        BaseLoadingLayout layout = currentMode == Mode.PULL_FROM_END ? footerLayout : headerLayout;
        layout.setVisibility(View.VISIBLE);
        scrollTo(0, newScroll);

        final int itemDimension = getLoadingLayoutSize();
        if (newScroll != 0 && itemDimension > 0) {
            layout.pull(Math.abs(newScroll) / (float) itemDimension);
        }
        if (itemDimension >= Math.abs(newScroll)) {
            if (state != State.PULL_TO_REFRESH) {
                setState(State.PULL_TO_REFRESH);
            }
        } else if (state != State.RELEASE_TO_REFRESH) {
            setState(State.RELEASE_TO_REFRESH);
        }
    }
}
