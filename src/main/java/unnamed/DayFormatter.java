package unnamed;

import com.dorlevik.mobilefieldwork.ui.work.dailyweek.daily.calendar.CalendarDay;

/**
 * Interface used for formatting a day.
 */
public interface DayFormatter {

    /**
     * convert a {@linkplain CalendarDay CalendarDay} into the label shown for that day.
     *
     */
    String formatDayNumber(CalendarDay source);

    /**
     * The default formatter for days
     */
    DayFormatter DEFAULT = new DayNumberFormatter();

}
