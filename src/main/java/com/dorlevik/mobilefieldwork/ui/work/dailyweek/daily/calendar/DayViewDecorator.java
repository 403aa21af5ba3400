package com.dorlevik.mobilefieldwork.ui.work.dailyweek.daily.calendar;

/**
 * 日期格装饰：决定哪些日期需要装饰，以及如何装饰。
 */
public interface DayViewDecorator {

    /**
     * Whether this decorator applies to the given day.
     */
    boolean isHighlighted(CalendarDay day);

    /**
     * Adds the decoration to a day the decorator applies to.
     */
    void applyStyle(DayViewFacade view);
}
