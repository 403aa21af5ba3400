package com.dorlevik.mobilefieldwork.ui.work.dailyweek.daily.calendar;

import java.util.ArrayList;
import java.util.List;

/**
 * 装饰器对日期格可做的修改：收集要加在日期文字上的Span。
 */
public class DayViewFacade {

    private final List<Object> spans = new ArrayList<Object>();

    /**
     * Adds a span over the whole day text, such as a StyleSpan or RelativeSizeSpan.
     */
    public void addSpan(Object span) {
        if (span != null) {
            spans.add(span);
        }
    }
}
