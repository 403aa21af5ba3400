/*
 * Formats a CalendarDay as its unpadded day-of-month number, using SimpleDateFormat pattern d in
 * the default locale.
 */
package unnamed;

import com.dorlevik.mobilefieldwork.ui.work.dailyweek.daily.calendar.CalendarDay;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class DayNumberFormatter implements DayFormatter {

    private final DateFormat dayFormat;

    public DayNumberFormatter() {
        // Pattern d yields 5 rather than 05; this one SimpleDateFormat, which is not thread-safe,
        // serves every call on the instance.
        this.dayFormat = new SimpleDateFormat("d", Locale.getDefault());
    }

    @Override
    public String formatDayNumber(CalendarDay day) {
        return dayFormat.format(day.getDate());
    }
}
