/*
 * Static helpers that convert between date-time strings, epoch milliseconds and Calendar values
 * using SimpleDateFormat patterns, plus substring helpers that assume the fixed yyyy-MM-dd
 * HH:mm:ss layout. Most parsing and formatting methods catch exceptions, print the stack trace and
 * return a fallback (0, an empty string, true or the current time) instead of throwing, so callers
 * must check for those values. Each call builds its own SimpleDateFormat, so no formatter state is
 * shared between calls. getSecondsBetween builds on parseToMillis, and toFullDateTime builds on
 * getCurrentDate.
 */
package com.dorlevik.mobilefieldwork.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * 将日期字符串转换为毫秒数
     *
     * @param dateTime 日期字符串，如2018-12-02 14:07:22
     * @param format   时间格式，如yyyy-MM-dd HH:mm:ss
     * @return 转换后的时间对应的毫秒值
     */
    public static long parseToMillis(String dateTime, String format) {
        // Stays 0 for an empty string, the literal text "null" or any parse failure, so callers
        // cannot tell those cases apart from the epoch itself.
        long timeInMillis = 0;
        if (!TextUtils.isEmpty(dateTime) && !"null".equals(dateTime)) {
            try {
                SimpleDateFormat dateFormat = new SimpleDateFormat(format);
                timeInMillis = dateFormat.parse(dateTime).getTime();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return timeInMillis;
    }

    /**
     * Left-pads single-digit values with a zero: 7 gives "07", 12 gives "12".
     */
    public static String padTwoDigits(int num) {
        if (num < 10) {
            return "0" + num;
        } else {
            return String.valueOf(num);
        }
    }

    public static String formatTime(int hour, int minute, int second) {
        StringBuilder builder = new StringBuilder();
        builder.append(padTwoDigits(hour)).append(":")
                .append(padTwoDigits(minute));

        // A second of -1 means the seconds are left out: (9, 5, -1) gives "09:05" and (9, 5, 3)
        // gives "09:05:03".
        if (-1 != second) {
            builder.append(":").append(padTwoDigits(second));
        }

        return builder.toString();
    }

    /**
     * 获取偏移day天后的日期
     */
    public static String getDateOffsetFromToday(int dayOffset, String format) {
        String dateStr = "";
        try {
            Calendar calendar = Calendar.getInstance(Locale.CHINA);
            // Calendar.add carries across month and year boundaries, and a negative offset moves
            // into the past; an invalid pattern is caught and leaves the empty string.
            calendar.add(Calendar.DAY_OF_MONTH, dayOffset);
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            dateStr = sdf.format(calendar.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateStr;
    }

    /**
     * 将毫秒数转换为时间字符串
     *
     * @param milliseconds 需要转换的毫秒
     * @param format       时间格式
     * @return
     */
    public static String formatMillis(long milliseconds, String format) {
        String formattedTime = "";
        try {
            // An invalid pattern makes the constructor throw, which is caught and leaves the empty
            // string as the result.
            SimpleDateFormat dateFormat = new SimpleDateFormat(format);
            formattedTime = dateFormat.format(new Date(milliseconds));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return formattedTime;
    }

    /**
     * 格式化相对于现在的时间
     *
     * @param dateTime 2016-05-13 14:19:00
     * @return 传入时间晚于今天-返回14:00 昨天-返回昨天 前天-返回前天 更早-返回05-12
     */
    public static String formatRelativeDay(String dateTime) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String formattedDate = "";

        try {
            long milliseconds = dateFormat.parse(dateTime).getTime();
            Calendar calendar = Calendar.getInstance();
            // Milliseconds elapsed since local midnight; at 10:30:00 this is (10*3600 + 30*60) *
            // 1000 = 37,800,000.
            long todayMilliseconds =
                    (calendar.get(Calendar.HOUR_OF_DAY) * 3600
                            + calendar.get(Calendar.MINUTE) * 60
                            + calendar.get(Calendar.SECOND))
                            * 1000;
            long nowMilliseconds = calendar.getTimeInMillis();

            // At 10:00 now, an input of 08:00 today (gap 2h) keeps its HH:mm, 23:00 yesterday (gap
            // 11h, under 24h+10h) gives the yesterday label, and anything before the start of the
            // day before yesterday gives MM-dd. Inputs later than now have a negative gap and also
            // show HH:mm.
            if (nowMilliseconds - milliseconds < todayMilliseconds) {
                // The substring offsets assume the yyyy-MM-dd HH:mm:ss layout just parsed; a parse
                // failure is caught and yields the empty string.
                formattedDate = dateTime.substring(11, 16);
            } else if (nowMilliseconds - milliseconds < 24 * 3600 * 1000 + todayMilliseconds) {
                formattedDate = "昨天";
            } else if (nowMilliseconds - milliseconds < 48 * 3600 * 1000 + todayMilliseconds) {
                formattedDate = "前天";
            } else {
                formattedDate = dateTime.substring(5, 10);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return formattedDate;
    }

    /**
     * 日期增减offset天
     */
    public static String addDaysToDate(String date, int offset, String format) {
        Calendar calendar = Calendar.getInstance();

        Date dateO = null;
        try {
            // The input is always parsed as yyyy-MM-dd, whatever output pattern is given; trailing
            // text after the date is ignored by parse, and unparseable input returns the empty
            // string.
            dateO = new SimpleDateFormat("yyyy-MM-dd").parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        calendar.setTime(dateO);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // A day outside the month relies on the lenient Calendar rolling over: day 30 of a 31-day
        // month plus 5 becomes day 4 of the next month, and a negative result rolls back into the
        // previous month.
        calendar.set(Calendar.DAY_OF_MONTH, day + offset);
        return new SimpleDateFormat(format).format(calendar.getTime());
    }

    /**
     * @return 过去时间 millisTime 是否为同一天
     */
    public static boolean isSameDay(long millisTime) {
        Calendar calendarA = Calendar.getInstance();
        Calendar calendarB = Calendar.getInstance();
        calendarB.setTimeInMillis(millisTime);

        // Compares year, month and day of month of the current local time with the given instant,
        // so two times on either side of local midnight count as different days.
        return calendarA.get(Calendar.YEAR) == calendarB.get(Calendar.YEAR)
                && calendarA.get(Calendar.MONTH) == calendarB.get(Calendar.MONTH)
                && calendarA.get(Calendar.DATE) == calendarB.get(Calendar.DATE);
    }

    /**
     * 起始时间小于等于结束时间
     *
     * @param startTime 起始时间
     * @param endTime   结束时间
     */
    public static boolean isNotBefore(String startTime, String endTime, String pattern) {
        // Starts true, so a parse failure of either string reports true; equal times also pass
        // because only a negative difference gives false.
        boolean isOK = true;

        SimpleDateFormat formatter = new SimpleDateFormat(pattern);
        try {
            Date startDate = formatter.parse(startTime);
            Date endDate = formatter.parse(endTime);
            long times = endDate.getTime() - startDate.getTime();

            if (times < 0) {
                isOK = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isOK;
    }

    /**
     * 计算两个日期的时间差(秒 s)
     */
    public static int getSecondsBetween(String startTime, String endTime) {
        long times1 = parseToMillis(startTime, "yyyy-MM-dd HH:mm:ss");
        long times2 = parseToMillis(endTime, "yyyy-MM-dd HH:mm:ss");

        // Order does not matter because the absolute value is taken: 10:00:00 and 10:01:30 on the
        // same day give 90. A string that parseToMillis cannot read counts as 0 ms.
        long times = times1 - times2;

        return Math.abs((int) (times / 1000));
    }

    /**
     * 获取过去第几天的日期
     *
     * @param offset 前n天
     */
    public static String getPastDate(int offset, String format) {
        String dateStr = "";
        try {
            Calendar calendar = Calendar.getInstance(Locale.CHINA);
            // getPastDate(3, f) gives the same result as getDateOffsetFromToday(-3, f).
            calendar.add(Calendar.DAY_OF_MONTH, -offset);
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            dateStr = sdf.format(calendar.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateStr;
    }

    /**
     * 获取当前日期
     */
    public static String getCurrentDate(String format) {
        String dateStr = "";
        try {
            Calendar calendar = Calendar.getInstance(Locale.CHINA);
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            dateStr = sdf.format(calendar.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateStr;
    }

    // 旧代码 ======================================================================================

    /**
     * 格式化时间
     *
     * @deprecated
     */
    @Deprecated
    public static String getDatePart(String dateTime) {
        // Returns everything before the first space, the yyyy-MM-dd part of a yyyy-MM-dd HH:mm:ss
        // value; a string without a space comes back whole.
        return TextUtils.isEmpty(dateTime) ? "" : dateTime.split(" ")[0];
    }

    /**
     * 字符串转Calendar
     *
     * @deprecated
     */
    @Deprecated
    public static Calendar parseCalendar(String dateTime, String format) {
        Calendar calendar = Calendar.getInstance();
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
            Date date = null;
            // If parsing fails, setTime is skipped, so the caller receives a Calendar that still
            // holds the current time.
            date = simpleDateFormat.parse(dateTime);
            calendar.setTime(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return calendar;
    }

    /**
     * 获取日期天数
     *
     * @deprecated
     */
    @Deprecated
    public static double getWorkdayCount(String startTime, String endTime) {
        double dayCount = 0.0;
        double hourCount = 0.0;
        String startDateStr = "";
        String endDateStr = "";
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            startDateStr = startTime.split(" ")[0];
            Date startDate = dateFormat.parse(startDateStr);
            endDateStr = endTime.split(" ")[0];
            Date endDate = dateFormat.parse(endDateStr);

            // The day gap is found by long division in whole days before widening to double, and
            // negative gaps are clamped to 0.
            dayCount = (endDate.getTime() - startDate.getTime()) / (1000 * 60 * 60 * 24);
            if (dayCount <= 0) {
                dayCount = 0.0;
            }
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
            Date startTimeDate = simpleDateFormat.parse(startTime.split(" ")[1]);
            Date endTimeDate = simpleDateFormat.parse(endTime.split(" ")[1]);
            // The time-of-day difference is truncated to whole hours and mapped to 0, 0.5 (1 to 4
            // hours) or 1 (over 4): 09:00:00 to 14:00:00 two days later gives 2 + 1 = 3.0, and
            // 09:00:00 to 12:30:00 on the same day gives 0 + 0.5.
            hourCount = (endTimeDate.getTime() - startTimeDate.getTime()) / (1000 * 60 * 60);
            if (hourCount <= 0) {
                hourCount = 0.0;
            } else if (hourCount <= 4 && hourCount > 0) {
                hourCount = 0.5;
            } else {
                hourCount = 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // An exception partway keeps what was computed so far, so a date-only input, whose missing
        // time part throws, yields the whole-day count plus 0.
        return dayCount + hourCount;
    }

    /**
     * 截取yyyy-MM-dd HH:mm:ss
     */
    public static String truncateToDate(String dateTime) {
        // Keeps the first ten characters, the yyyy-MM-dd part; null and strings of ten characters
        // or fewer come back unchanged.
        if (dateTime != null && dateTime.length() > 10) {
            return dateTime.substring(0, 10);
        } else {
            return dateTime;
        }
    }

    /**
     * 截取yyyy-MM-dd HH:mm:ss
     */
    public static String getMonthDay(String dateTime) {
        if (dateTime != null && dateTime.length() >= 10) {
            // Drops the first five characters, the year and its dash, so yyyy-MM-dd HH:mm:ss
            // becomes MM-dd HH:mm:ss; null and strings under ten characters come back unchanged.
            return dateTime.substring(5, dateTime.length());
        } else {
            return dateTime;
        }
    }

    public static String getTimeHm(String startTime) {
        String sTime = startTime;
        if (!TextUtils.isEmpty(startTime) && startTime.contains(" ")) {
            // Characters 11 to 16 are the HH:mm of a yyyy-MM-dd HH:mm value, so input with a space
            // must be at least 16 characters long; input without a space is returned as it is.
            sTime = startTime.substring(11, 16);
        }
        return sTime;
    }

    /**
     * MM-dd HH:mm
     *
     * @param startTime
     * @return
     */
    public static String getMonthDayTime(String startTime) {
        String sTime = startTime;
        if (!TextUtils.isEmpty(startTime) && startTime.contains(" ")) {
            // Characters 5 to 16 give MM-dd HH:mm from a yyyy-MM-dd HH:mm value.
            sTime = startTime.substring(5, 16);
        }
        return sTime;
    }

    public static String toFullDateTime(String dateTime) {
        String dateStr = null;
        if (!TextUtils.isEmpty(dateTime)) {
            // Expects an HH:mm time and builds a yyyy-MM-dd HH:mm:ss value for today, so 14:07
            // becomes today's date followed by 14:07:00; empty input gives null.
            dateStr = DateUtils.getCurrentDate("yyyy-MM-dd") + " " + dateTime + ":00";
        }
        return dateStr;
    }
}
