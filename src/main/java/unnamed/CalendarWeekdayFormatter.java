/*
 * Produces weekday labels by setting a held Calendar to the requested day and asking it for that
 * day's short display name in the default locale.
 */
package unnamed;

import com.dorlevik.mobilefieldwork.ui.work.dailyweek.daily.calendar.CalendarUtils;

import java.util.Calendar;
import java.util.Locale;

/**
 * Default formatter for day labels on calendars
 */
public class CalendarWeekdayFormatter implements WeekdayFormatter {

    private final Calendar calendar;

    public CalendarWeekdayFormatter() {
        this(CalendarUtils.getCalendar());
    }

    public CalendarWeekdayFormatter(Calendar calendar) {
        this.calendar = calendar;
    }

    @Override
    public CharSequence format(final int dayOfWeek) {
        // This mutates the held Calendar, so concurrent calls on one instance share and alter the
        // same object; only DAY_OF_WEEK affects the label returned.
        calendar.set(Calendar.DAY_OF_WEEK, dayOfWeek);
        return calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault());
    }
}
