/*
 * Formats a CalendarDay as the full month name and four-digit year in the default locale; the day
 * itself is ignored.
 */
package unnamed;

import com.dorlevik.mobilefieldwork.ui.work.dailyweek.daily.calendar.CalendarDay;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class MonthTitleFormatter implements TitleFormatter {

    private final DateFormat monthFormat;

    public MonthTitleFormatter() {
        // MMMM gives the full month name and yyyy the year; this one SimpleDateFormat, which is
        // not thread-safe, is shared by every call on the instance.
        this.monthFormat = new SimpleDateFormat("MMMM yyyy", Locale.getDefault());
    }

    @Override
    public CharSequence format(CalendarDay day) {
        return monthFormat.format(day.getDate());
    }
}
