/*
 * Draws one dot per page of the attached ViewPager, with a filled dot over the current page.
 * setViewPager registers this view for page changes and adds an adapter-change listener, which
 * moves the data-set observer to each new adapter so a change in page count re-measures and
 * redraws. onPageScrolled stores the page and drag fraction that onDraw uses to place the filled
 * dot. onMeasure and onDraw both read the page count from the pager's current adapter and size
 * everything from radius.
 */
package com.dorlevik.rssdk.view.viewpagerindicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots, one per page of a {@link ViewPager}, with the current page's dot filled. It
 * follows the pager as it is swiped or moved, and redraws when the pager's pages change.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Dot radius of 3 dp in pixels. Dot spacing and the view's size are both derived from it.
     */
    private final float radius;

    private ViewPager viewPager = null;
    private PagerAdapter observedAdapter = null;
    private int currentPage = 0;
    /**
     * Fraction of the drag from currentPage toward the next page, from 0 up to 1.
     */
    private float pageOffset = 0f;

    /**
     * A new page count changes the wanted width, so layout is requested as well as a redraw.
     */
    private final DataSetObserver pagesObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            requestLayout();
            invalidate();
        }
    };

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 3 * context.getResources().getDisplayMetrics().density;
        pagePaint.setStyle(Paint.Style.FILL);
        pagePaint.setColor(0x66FFFFFF);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.WHITE);
    }

    /**
     * Follows this pager from now on.
     */
    public void setViewPager(ViewPager pager) {
        // Attaching the same pager again would register the listeners twice.
        if (viewPager == pager) {
            return;
        }
        // Detaches from the previous pager so its events stop moving this indicator.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
            viewPager.removeOnAdapterChangeListener(adapterChangeListener);
        }
        viewPager = pager;
        viewPager.addOnPageChangeListener(this);
        viewPager.addOnAdapterChangeListener(adapterChangeListener);
        // observeAdapter also moves the observer off any adapter watched before.
        observeAdapter(viewPager.getAdapter());
        currentPage = viewPager.getCurrentItem();
        pageOffset = 0f;
        requestLayout();
        invalidate();
    }

    private final ViewPager.OnAdapterChangeListener adapterChangeListener = new ViewPager.OnAdapterChangeListener() {
        @Override
        public void onAdapterChanged(ViewPager pager, PagerAdapter oldAdapter, PagerAdapter newAdapter) {
            observeAdapter(newAdapter);
            currentPage = pager.getCurrentItem();
            requestLayout();
            invalidate();
        }
    };

    /**
     * observedAdapter records which adapter holds the observer, so the next switch unregisters the
     * right one.
     */
    private void observeAdapter(PagerAdapter adapter) {
        if (observedAdapter != null) {
            observedAdapter.unregisterDataSetObserver(pagesObserver);
        }
        observedAdapter = adapter;
        if (observedAdapter != null) {
            observedAdapter.registerDataSetObserver(pagesObserver);
        }
    }

    public void setPageColor(int color) {
        pagePaint.setColor(color);
        invalidate();
    }

    public void setFillColor(int color) {
        fillPaint.setColor(color);
        invalidate();
    }

    private int getPageCount() {
        if (viewPager == null || viewPager.getAdapter() == null) {
            return 0;
        }
        return viewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getPageCount();
        // Width is count dots of diameter 2r plus count - 1 gaps of r, plus 1 for truncation. Five
        // pages at r = 6 pixels need 60 + 24 + 1 = 85 pixels plus padding.
        int wanted = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * radius + Math.max(0, count - 1) * radius + 1);
        // Height fits one dot plus padding, again with 1 added for truncation.
        int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * radius + 1);
        setMeasuredDimension(resolveSize(wanted, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getPageCount();
        if (count == 0) {
            return;
        }
        // Each step is one diameter plus one gap, so dot centres are 3r apart.
        float step = 3 * radius;
        float rowWidth = count * 2 * radius + (count - 1) * radius;
        // left is the centre of the first dot, with the row centred in the content width. A
        // 200-pixel content area with a 84-pixel row at r = 6 puts it at padding + 58 + 6.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - rowWidth) / 2f + radius;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;

        for (int i = 0; i < count; i++) {
            canvas.drawCircle(left + i * step, cy, radius, pagePaint);
        }
        // The filled dot slides between two pages while the pager is being dragged.
        canvas.drawCircle(left + (currentPage + pageOffset) * step, cy, radius, fillPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // position is the page on the left of the drag. Halfway from page 1 to page 2 gives 1 and
        // 0.5, so the filled dot is drawn 1.5 steps from the first dot.
        currentPage = position;
        pageOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // Selection snaps the filled dot onto the chosen page's dot.
        currentPage = position;
        pageOffset = 0f;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
