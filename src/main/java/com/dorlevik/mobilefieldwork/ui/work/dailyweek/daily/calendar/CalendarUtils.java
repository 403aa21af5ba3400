package com.dorlevik.mobilefieldwork.ui.work.dailyweek.daily.calendar;

import java.util.Calendar;

/**
 * 日报日历用的日期工具
 */
public class CalendarUtils {

    /**
     * A new calendar at the current time in the default time zone and locale.
     */
    public static Calendar getCalendar() {
        return Calendar.getInstance();
    }
}
