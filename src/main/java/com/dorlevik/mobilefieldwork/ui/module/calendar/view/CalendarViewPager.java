/*
 * Sizes a ViewPager for a month grid: each measure pass takes one seventh of the padded width as a
 * square cell size. It then caps the height at that cell size times the row count, which defaults
 * to six.
 */
package com.dorlevik.mobilefieldwork.ui.module.calendar.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class CalendarViewPager extends ViewPager {

    private int verticalCount = 6;

    private int cellWidth = 0;

    public CalendarViewPager(Context context) {
        super(context);
    }

    public CalendarViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getCellWidth() {
        return cellWidth;
    }

    public int getVerticalCount() {
        return verticalCount;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // Rounds to the nearest pixel: 720 px of content gives 720/7 + 0.5 = 103.36, so cellWidth
        // is 103 and six rows allow at most 618 px.
        cellWidth = (int) (width / 7.0f + 0.5f);

        int cellHeight = cellWidth;// cell高度与宽度一致

        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(cellHeight * verticalCount, MeasureSpec.AT_MOST));
    }

    /**
     * The new count is only read in onMeasure, so it takes effect on the next measure pass;
     * nothing here requests one.
     */
    public void setVerticalCount(int count) {
        verticalCount = count;// 默认为6行
    }
}
