package unnamed;

import com.dorlevik.mobilefieldwork.ui.work.dailyweek.daily.calendar.CalendarUtils;

/**
 * Interface used for formatting weekday labels
 */
public interface WeekdayFormatter {

    /**
     * convert a day of the week ({@link java.util.Calendar#DAY_OF_WEEK} value) into its label.
     *
     */
    CharSequence format(int dayOfWeek);

    /**
     * The default formatter for weekdays
     */
    WeekdayFormatter DEFAULT = new CalendarWeekdayFormatter(CalendarUtils.getCalendar());

}
