package com.dorlevik.mobilefieldwork.ui.module.calendar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import unnamed.CalendarBean;

/**
 * 日历工具：生成月、周的日期格。
 */
public class CalendarUtils {

    /**
     * 一周的第一天
     */
    public enum FirstDayInWeek {
        SUNDAY(0),
        MONDAY(1);

        private int value = 0;

        private FirstDayInWeek(int value) {
            this.value = value;
        }

        /**
         * The days from Sunday to this day, as the week labels count them (Sunday 0).
         */
        public int getValue() {
            return value;
        }
    }

    /**
     * 日历格宽度（像素），首次显示日历时按屏幕宽度的七分之一设置
     */
    public static int CALENDAR_ITEM_WIDTH = 0;

    /**
     * 月日历：从{@code date}所在月1日所在周的第一天，到该月最后一天所在周的最后一天，整周排列。
     *
     * @param date     所在月的任一天
     * @param firstDay 一周的第一天，null时为周日
     */
    public static List<CalendarBean> getMonthDays(Calendar date, FirstDayInWeek firstDay) {
        int weekStart = Calendar.SUNDAY + (firstDay == null ? 0 : firstDay.getValue());
        Calendar cal = dayStart(date);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        int offset = (cal.get(Calendar.DAY_OF_WEEK) - weekStart + 7) % 7;
        cal.add(Calendar.DAY_OF_MONTH, -offset);

        Calendar last = dayStart(date);
        last.set(Calendar.DAY_OF_MONTH, last.getActualMaximum(Calendar.DAY_OF_MONTH));
        int tail = (weekStart + 6 - last.get(Calendar.DAY_OF_WEEK) + 7) % 7;
        last.add(Calendar.DAY_OF_MONTH, tail);

        List<CalendarBean> days = new ArrayList<CalendarBean>();
        while (!cal.after(last)) {
            days.add(toBean(cal));
            cal.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    /**
     * {@code date}所在周（周一至周日）的7天
     */
    public static List<CalendarBean> getWeekDays(Calendar date) {
        return getWeek(date, Calendar.MONDAY);
    }

    /**
     * {@code date}所在周（周日至周六）的7天
     */
    public static List<CalendarBean> getSundayWeekDays(Calendar date) {
        return getWeek(date, Calendar.SUNDAY);
    }

    private static List<CalendarBean> getWeek(Calendar date, int weekStart) {
        Calendar cal = dayStart(date);
        int offset = (cal.get(Calendar.DAY_OF_WEEK) - weekStart + 7) % 7;
        cal.add(Calendar.DAY_OF_MONTH, -offset);
        List<CalendarBean> days = new ArrayList<CalendarBean>();
        for (int i = 0; i < 7; i++) {
            days.add(toBean(cal));
            cal.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    private static Calendar dayStart(Calendar date) {
        Calendar cal = Calendar.getInstance();
        if (date != null) {
            cal.setTimeInMillis(date.getTimeInMillis());
        }
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal;
    }

    private static CalendarBean toBean(Calendar cal) {
        Calendar today = Calendar.getInstance();
        CalendarBean bean = new CalendarBean();
        bean.yearInt = cal.get(Calendar.YEAR);
        bean.monthInt = cal.get(Calendar.MONTH) + 1;
        bean.dayInt = cal.get(Calendar.DAY_OF_MONTH);
        bean.dayStr = String.valueOf(bean.dayInt);
        bean.monthStr = (bean.monthInt < 10 ? "0" : "") + bean.monthInt;
        bean.dateInfoYMD = bean.yearInt + "-" + bean.monthInt + "-" + bean.dayInt;
        int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
        // 周末按假期显示
        bean.isHoliday = dayOfWeek == Calendar.SATURDAY || dayOfWeek == Calendar.SUNDAY;
        bean.isToday = bean.yearInt == today.get(Calendar.YEAR) && cal.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR);
        bean.calendar = (Calendar) cal.clone();
        return bean;
    }
}
