/*
 * Holds one calendar cell: the day's year, month and day as ints and strings, a year-month-day
 * label, holiday and today flags, and the backing Calendar. The grid fragments only read these
 * public fields.
 */
package unnamed;

import java.util.Calendar;

public class CalendarBean {
    public int dayInt;// 日期，如2017-05-24中的24（int）
    public int monthInt;// 月份，如2017-05-24中的05（int）
    public int yearInt;// 年份，如2017-05-24中的2017（int）
    public String dayStr;// 日期，如2017-05-24中的24（string）
    public String monthStr;// 月份，如2017-05-24中的05（string）
    public String dateInfoYMD;// 当天的年、月、日信息，如：2017-5-24（String）
    public boolean isHoliday;// 是否是假期
    public boolean isToday;// 是否是今天
    /**
     * Its millis are the reference for the grid's day offsets, and it is the value that day-click
     * listeners receive.
     */
    public Calendar calendar;

    @Override
    public String toString() {
        return "CalendarBean{" +
                "dayInt=" + dayInt +
                ", monthInt=" + monthInt +
                ", yearInt=" + yearInt +
                ", dayStr='" + dayStr + '\'' +
                ", monthStr='" + monthStr + '\'' +
                ", dateInfoYMD='" + dateInfoYMD + '\'' +
                ", isHoliday=" + isHoliday +
                ", isToday=" + isToday +
                ", calendar=" + calendar +
                '}';
    }
}
