/*
 * Stacks three children into a fold-up panel: a bottom view that shifts up as the panel closes, a
 * top view, and a content view dragged vertically with ViewDragHelper. The content view's top
 * edge, held in dragOffset, drives everything. Each drag or settle updates it, turns it into a
 * 0-to-1 ratio, recomputes the state and requests layout, and onLayout places all three views from
 * that offset and ratio. Touches on the top view drag the content view instead. Once fully
 * collapsed, further moves are forwarded to the content view itself until the finger moves back
 * down past its start point or lifts.
 */
package com.dorlevik.mobilefieldwork.ui.module.calendar.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import unnamed.Logger;

/**
 * 上滑折叠view，由三部分组成：collapsibleView底层view；topView折叠view；dragContentView显示内容（可上下拖动）。<br/>
 * 未指定id时，依次使用第1、2、3个子view作为collapsibleView、topView、dragContentView。
 */
public class DragFoldLayout extends FrameLayout {

    /**
     * fromInt maps 0 to COLLAPSED, 2 to SLIDING and any other code, including 1, to EXPANDED.
     */
    public static enum PanelState {
        COLLAPSED(0), EXPANDED(1), SLIDING(2);

        private int asInt;

        private PanelState(int i) {
            asInt = i;
        }

        static PanelState fromInt(int i) {
            switch (i) {
                case 0:
                    return COLLAPSED;
                case 2:
                    return SLIDING;
                default:
                case 1:
                    return EXPANDED;
            }
        }

        public int toInt() {
            return asInt;
        }
    }

    public interface DragListener {

        /**
         * Called after every position change of the content view with the current ratio: 0 at the
         * collapsed top, 1 when the content top reaches topHeight.
         */
        public void onRatioChanged(float ratio);
    }

    //dragView指内容DragContentView
    //fixedCollapsibleView：true为固定collapsibleView，即collapsibleView不能上下移动
    private ViewDragHelper dragHelper = null;

    private int collapsibleViewId;
    private int dragContentViewId;
    private int topViewId;

    private View dragContentView;
    private View topView;
    private View collapsibleView;

    private int collapseOffset;// 顶部到collapsibleView底部的距离
    private int height;// 布局高度
    private int collapsibleHeight;// collapsibleView高度
    private int topHeight;// topView的高度
    private int hiddenOffset;// collapsibleView隐藏部分的高度
    private int dragOffset;// 拖动的偏移量
    private boolean fixedCollapsibleView = false;// 是否固定CollapsibleView
    private float ratio = 1.0f;// 1.0f为展开，0.0f为收缩

    /**
     * Cleared through setTouchMode to stop ViewDragHelper from intercepting touches.
     */
    private boolean shouldIntercept = true;

    private boolean dragStarted = false; // 拖动开始后，事件转发至dragContentView
    private boolean actionDownSent = false;// 已经转发过ACTION_DOWN事件
    /**
     * Float.MAX_VALUE marks that no forwarded gesture is in progress, so the downward-drag check
     * in onTouchEvent cannot fire.
     */
    private float touchStartY = Float.MAX_VALUE;

    private DragListener dragListener = null;
    private ViewDragHelper.Callback dragCallback = new ViewDragHelper.Callback() {

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            int result;
            // Only a lower bound is applied, so the content top can never rise above the collapsed
            // position: padding 0, collapseOffset 100 and a 300 px bottom view give a minimum of
            // 400. Dragging downward is not limited here.
            final int minTop = getPaddingTop() + collapseOffset + collapsibleHeight;
            result = Math.max(top, minTop);// 使最大可移动区域为最大高、最小是顶部

            return result;
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            // A non-zero range lets ViewDragHelper treat the child as vertically draggable; the
            // whole layout height is used.
            return height;
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            super.onViewPositionChanged(changedView, left, top, dx, dy);
            // Each move stores the new top and requests a layout from it, then refreshes ratio and
            // state, so listeners see the ratio for this same offset.
            dragOffset = top;
            requestLayout();
            updateRatio(dragOffset);
            updateState();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            super.onViewReleased(releasedChild, xvel, yvel);
            final int top;
            // Any downward fling velocity settles at the expanded top. Zero or upward velocity
            // settles at the collapsed top, with hiddenOffset first set to the full bottom-view
            // height so the target equals the clamp minimum.
            if (yvel > 0) {// 向下滑动，打开
                top = topHeight + getPaddingTop();
            } else {
                hiddenOffset = collapsibleHeight;
                top = getPaddingTop() + collapseOffset + hiddenOffset;
            }
            // This only starts the settle; computeScroll drives each following frame.
            dragHelper.settleCapturedViewAt(releasedChild.getLeft(), top);
            postInvalidate();
        }

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            boolean result = false;
            // captureChildView captures the content view directly for this pointer, so the top
            // view itself is never captured and false is returned for it.
            if (child == topView) {// 触摸topView时，由dragContentView拖动
                dragHelper.captureChildView(dragContentView, pointerId);
            } else if (child == dragContentView) {// dragContentView可直接拖动
                result = true;
            }
            return result;
        }
    };
    private PanelState state = PanelState.EXPANDED;

    public DragFoldLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, 1.0f, dragCallback);
        // Attributes are read by their index in the styleable array: 0 offset, 1 bottom view id, 2
        // fixed flag, 3 top view id, 4 content view id. An id of -1 means none was given.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, com.dorlevik.mobilefieldwork.R.styleable.DragFoldLayout);
        int offset = typedArray.getDimensionPixelSize(0, 0);
        fixedCollapsibleView = typedArray.getBoolean(2, false);
        collapsibleViewId = typedArray.getResourceId(1, -1);
        topViewId = typedArray.getResourceId(3, -1);
        dragContentViewId = typedArray.getResourceId(4, -1);
        typedArray.recycle();

        setCollapseOffset(offset);
    }

    private void updateRatio(float from) {
        // Maps the content top onto 0..1 between the collapsed top and topHeight. With padding 0,
        // collapseOffset 100, bottom height 300 and topHeight 700, a top of 400 gives 0, 700 gives
        // 1 and 550 gives 0.5.
        ratio = (from - getPaddingTop() - collapseOffset - collapsibleHeight) / (topHeight - collapseOffset - collapsibleHeight);

        // Any position change ends a gesture being forwarded to the content view, so the next
        // forward must begin with a fresh ACTION_DOWN.
        if (dragStarted) {
            resetDragState();
        }

        if (dragListener != null) {
            dragListener.onRatioChanged(ratio);
        }
    }

    private void smoothSlideTo(final int top) {
        // Reached from onLayout through onTopHeightChanged; posting defers the slide until after
        // the current layout pass.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                dragHelper.smoothSlideViewTo(dragContentView, getPaddingLeft(), top);
                postInvalidate();
            }
        });
    }

    private void setDragOffset(boolean smooth, int offset) {
        dragOffset = offset;
        if (smooth) {
            // An animated move is carried on by computeScroll and reported through
            // onViewPositionChanged. The immediate path only relayouts at the stored offset.
            dragHelper.smoothSlideViewTo(dragContentView, getPaddingLeft(), dragOffset);
            postInvalidate();
        } else
            requestLayout();
    }

    /**
     * 更新State状态
     */
    private void updateState() {
        PanelState previous = state;
        int value = getPaddingTop() + collapseOffset + collapsibleHeight;
        if (dragOffset <= value) {
            state = PanelState.COLLAPSED;
        } else if (Math.abs(dragOffset - topView.getHeight()) < 5) {// 已展开
            state = PanelState.EXPANDED;
        } else {
            state = PanelState.SLIDING;
        }

        if (state == previous)
            return;
        if (state != previous) {
            if (dragListener != null) {
            }
        }
    }

    private void onTopHeightChanged() {
        final int height = topView.getHeight();
        // When the top view changes height while expanded, the content view slides to the new
        // height; while collapsed, only the stored offset is reset.
        if (topHeight != height) {
            if (state == PanelState.EXPANDED) {
                dragOffset = height;
                smoothSlideTo(height);
            } else if (state == PanelState.COLLAPSED)
                dragOffset = collapseOffset + hiddenOffset;
            topHeight = height;
        }
    }

    private void updateDragContentHeight() {
        // A content view that has not been laid out yet (height 0) is left as it is.
        if (dragContentView == null || dragContentView.getHeight() == 0)
            return;
        ViewGroup.LayoutParams params = dragContentView.getLayoutParams();
        params.height = getHeight() - collapseOffset;
        dragContentView.setLayoutParams(params);
    }

    private void resetDragState() {
        dragStarted = false;
        actionDownSent = false;
        touchStartY = Float.MAX_VALUE;
    }

    /**
     * 展开
     */
    public void expand() {
        // Before the content has a size, only the state is recorded and no offset is moved.
        if (dragContentView.getHeight() == 0) {
            state = PanelState.EXPANDED;
        } else {
            setDragOffset(true, topHeight);
        }
    }

    /**
     * 收缩
     */
    public void collapse() {
        if (dragContentView.getHeight() == 0) {
            state = PanelState.COLLAPSED;
        } else {
            setDragOffset(true, getPaddingTop() + collapseOffset + collapsibleHeight);
        }
    }

    @Override
    public void computeScroll() {
        // Keeps settle animations running: while ViewDragHelper reports more to do, another frame
        // is requested.
        if (dragHelper.continueSettling(true))
            ViewCompat.postInvalidateOnAnimation(this);
    }

    /**
     * 获取顶部到collapsibleView底部的偏移量
     */
    public int getCollapseOffset() {
        return collapseOffset;
    }

    public PanelState getState() {
        return state;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Checked here so the role lookups below can fall back to child indices 0 to 2.
        if (getChildCount() < 3)
            throw new RuntimeException("Content view must contains three child views at least.");

        if (-1 != collapsibleViewId) {
            collapsibleView = findViewById(collapsibleViewId);
            if (collapsibleView == null) {
                throw new IllegalArgumentException("\"dflCollapsibleView\" with id = \"@id/"
                        + getResources().getResourceEntryName(collapsibleViewId)
                        + "\" has NOT been found. Is a child with that id in this "
                        + getClass().getSimpleName() + "?");
            }
        } else {
            collapsibleView = getChildAt(0);
        }

        if (-1 != topViewId) {
            topView = findViewById(topViewId);
            if (topView == null) {
                throw new IllegalArgumentException("\"dflTopView\" with id = \"@id/"
                        + getResources().getResourceEntryName(topViewId)
                        + "\" has NOT been found. Is a child with that id in this "
                        + getClass().getSimpleName() + "?");
            }
        } else {
            topView = getChildAt(1);
        }

        if (-1 != dragContentViewId) {
            dragContentView = findViewById(dragContentViewId);
            if (dragContentView == null) {
                throw new IllegalArgumentException("\"dflDragContentView\" with id = \"@id/"
                        + getResources().getResourceEntryName(dragContentViewId)
                        + "\" has NOT been found. Is a child with that id in this "
                        + getClass().getSimpleName() + "?");
            }
        } else {
            dragContentView = getChildAt(2);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        super.onInterceptTouchEvent(ev);
        boolean interceptTap = false;
        try {
            // With touch mode off, nothing is intercepted and touches go to the children.
            if (shouldIntercept) {
                interceptTap = dragHelper.shouldInterceptTouchEvent(ev);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return interceptTap;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        height = getHeight();

        // Read before onTopHeightChanged may change dragOffset, so in this pass the content view
        // is placed at the earlier offset while the top view uses the updated one.
        int dragTop = dragOffset;
        // top view为扩展dragview的部分
        onTopHeightChanged();
        updateDragContentHeight();
        // start topView部分
        collapsibleHeight = collapsibleView.getHeight();
        // How much of the bottom view is hidden: ratio 0.5 with a 300 px bottom view hides 150 px.
        hiddenOffset = (int) ((1 - ratio) * collapsibleHeight);
        // The top view ends at dragOffset and starts at the smaller of its own top padding and
        // dragOffset - topHeight, moved up further by hiddenOffset.
        int tops = Math.min(topView.getPaddingTop(), dragOffset - topHeight) - hiddenOffset;
        topView.layout(0, tops, right - left, dragOffset);
        // end topView部分

        // start dragContentView部分
        dragContentView.layout(0, dragTop, right - left, dragTop + dragContentView.getHeight() - hiddenOffset);
        // end dragContentView部分

        if (!fixedCollapsibleView) {
            // 该值越小，collapsibleView越靠下
            int shiftY = (int) (collapsibleHeight * ratio);
            // With ratio 0.5 and a height of 300, shiftY is 150, so the bottom view spans -150 to
            // 300.
            collapsibleView.layout(0, -shiftY, right - left, collapsibleHeight);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        final int action = MotionEventCompat.getActionMasked(e);

        // While a gesture is being forwarded to the content view, ViewDragHelper stops seeing
        // events, so the panel stays where it is.
        if (!dragStarted) {
            dragHelper.processTouchEvent(e);
        }

        Logger.debug("mRatio = " + ratio + ", action = " + action);
        if (MotionEvent.ACTION_MOVE == action) {
            // Moves are forwarded only at a ratio of exactly 0, that is, fully collapsed. The
            // first forwarded move is rewritten as ACTION_DOWN so the content view sees the
            // gesture begin, and its Y is kept as the start point.
            if (0.0f == ratio) {
                dragStarted = true;
                if (!actionDownSent) {
                    touchStartY = e.getY();
                    e.setAction(MotionEvent.ACTION_DOWN);
                    actionDownSent = true;
                }
                dragContentView.dispatchTouchEvent(e);
            }
        }

        // A finger back below its start point ends forwarding, so the next events drive the panel
        // again.
        if (dragStarted && touchStartY < e.getY()) {// 下拉
            resetDragState();
        }

        // UP and CANCEL end forwarding and are also passed to the content view.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {// up或者cancel
            resetDragState();
            dragContentView.dispatchTouchEvent(e);
        }
        // Always consumed so this layout keeps receiving the rest of the gesture.
        return true;
    }

    /**
     * 设置顶部到collapsibleView底部的偏移量
     */
    public void setCollapseOffset(int offset) {
        collapseOffset = offset;
        // Resizes the content view at once if it already has a height; otherwise onLayout applies
        // the new offset later.
        updateDragContentHeight();
    }

    /**
     * 设置拖动监听
     */
    public void setDragListener(DragListener listener) {
        dragListener = listener;
    }

    /**
     * 设置是否固定CollapsibleView，true固定
     */
    public void setFixedCollapsibleView(boolean fixed) {
        // Read only in onLayout, so it takes effect on the next layout pass.
        fixedCollapsibleView = fixed;
    }

    public void setTouchMode(boolean touch) {
        // Logs the value from before the change.
        Logger.debug("mShouldIntercept = " + shouldIntercept);
        this.shouldIntercept = touch;
    }
}
