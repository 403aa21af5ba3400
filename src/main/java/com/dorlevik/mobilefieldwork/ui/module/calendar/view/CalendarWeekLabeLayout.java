/*
 * Lays out a horizontal row of seven centred day-of-week labels taken from a string array
 * resource. On its first measure, while it has no children, it builds the labels in array order,
 * each one seventh of the padded width wide. setFirstDayInWeek later clears them and rebuilds them
 * rotated so the row begins at the given day.
 */
package com.dorlevik.mobilefieldwork.ui.module.calendar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.module.calendar.CalendarUtils;

import unnamed.Logger;

/**
 * <p>描述：周日期栏目布局</p>
 */
public class CalendarWeekLabeLayout extends LinearLayout {

    private Context context = null;

    /**
     * Set only in addDayLabels; setFirstDayInWeek reuses it, so it expects a measure pass to have
     * run first.
     */
    private int cellWidth;

    public CalendarWeekLabeLayout(Context context) {
        super(context);
        this.context = context;
    }

    public CalendarWeekLabeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    private void addDayLabels(Context context, int width) {// 添加日标签
        setOrientation(LinearLayout.HORIZONTAL);
        // Same rounding as the calendar pager: a 700 px row gives 700/7 + 0.5 = 100.5, so each
        // label is 100 px wide.
        cellWidth = (int) (width / 7.0f + 0.5f);
        String[] weekDaysLabel = context.getResources().getStringArray(R.array.calendar_week_labels);

        // Assumes the label array holds at least seven entries.
        for (int i = 0; i < 7; i++) {
            TextView textView = new TextView(context);
            textView.setLayoutParams(new LayoutParams(cellWidth, LayoutParams.MATCH_PARENT));

            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            textView.setTextColor(getResources().getColor(R.color.calendar_week_label_text));
            textView.setText(weekDaysLabel[i]);

            addView(textView);
        }
    }

    /**
     * 设定周的第一天
     */
    public void setFirstDayInWeek(CalendarUtils.FirstDayInWeek day) {
        Logger.debug("firstDayInWeek = " + day);
        removeAllViews();//移除所有控件
        String[] weekDaysLabel = context.getResources().getStringArray(R.array.calendar_week_labels);
        for (int i = 0; i < 7; i++) {
            TextView textView = new TextView(context);
            textView.setLayoutParams(new LayoutParams(cellWidth, LayoutParams.MATCH_PARENT));

            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            textView.setTextColor(getResources().getColor(R.color.calendar_week_label_text));

            // Rotates the labels: with a start value of 1 and a seven-entry array, i = 0..6 gives
            // 1..7, and the 7 wraps to 0. A single subtraction only wraps sums below twice the
            // array length.
            int posIndex = (day.getValue() + i);
            if (posIndex >= weekDaysLabel.length) {
                posIndex = posIndex - weekDaysLabel.length;
            }

            textView.setText(weekDaysLabel[posIndex]);
            addView(textView);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        Logger.debug("width = " + width);

        // The labels are added once; setFirstDayInWeek rebuilds them in its own order.
        if (getChildCount() == 0) {
            addDayLabels(getContext(), width);
        }
    }
}
