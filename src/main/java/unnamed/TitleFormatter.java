package unnamed;

import com.dorlevik.mobilefieldwork.ui.work.dailyweek.daily.calendar.CalendarDay;

/**
 * Interface used for formatting a title
 */
public interface TitleFormatter {

    /**
     * convert a {@linkplain CalendarDay CalendarDay} representing a month into a string for setting as
     * a title.
     *
     */
    CharSequence format(CalendarDay day);

}
