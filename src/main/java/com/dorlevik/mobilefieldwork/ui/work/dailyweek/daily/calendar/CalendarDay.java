/*
 * Holds a calendar day as an immutable year, month and day that compares by value, with today()
 * and getDate() converting from and to java.util.Calendar through CalendarUtils.
 */
package com.dorlevik.mobilefieldwork.ui.work.dailyweek.daily.calendar;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

/**
 * 日历中的一天（年、月、日），月份从0开始，与Calendar.MONTH相同。
 */
public final class CalendarDay implements Serializable {

    private final int year;
    private final int month;
    private final int day;

    public CalendarDay(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /**
     * 今天
     */
    public static CalendarDay today() {
        Calendar cal = CalendarUtils.getCalendar();
        return new CalendarDay(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    /**
     * Midnight of this day in the default time zone.
     */
    public Date getDate() {
        Calendar cal = CalendarUtils.getCalendar();
        // Without clear(), the hour, minute, second and millisecond of the current time would stay
        // in the result.
        cal.clear();
        cal.set(year, month, day);
        return cal.getTime();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CalendarDay)) {
            return false;
        }
        CalendarDay other = (CalendarDay) o;
        return year == other.year && month == other.month && day == other.day;
    }

    @Override
    public int hashCode() {
        // With month 0 to 11 and day 1 to 31, month * 100 + day is at most 1131, below 10000, so
        // distinct valid days never share a hash.
        return (year * 10000) + (month * 100) + day;
    }

    @Override
    public String toString() {
        return "CalendarDay{" + year + "-" + month + "-" + day + "}";
    }
}
