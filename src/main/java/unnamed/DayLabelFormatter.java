/*
 * Builds a title from a caller-supplied label array indexed by CalendarDay's month, followed by a
 * space and the day number.
 */
package unnamed;

import android.text.SpannableStringBuilder;

import com.dorlevik.mobilefieldwork.ui.work.dailyweek.daily.calendar.CalendarDay;

/**
 * Formats a title from a label array indexed by month
 */
public class DayLabelFormatter implements TitleFormatter {

    private final CharSequence[] labels;

    public DayLabelFormatter(final CharSequence[] labels) {
        if (labels == null) throw new IllegalArgumentException("Label array cannot be null");
        if (labels.length < 12) {
            throw new IllegalArgumentException("Label array is too short");
        }
        this.labels = labels;
    }

    @Override
    public CharSequence format(CalendarDay day) {
        // day.getMonth() indexes the array directly; the constructor's minimum length of 12 covers
        // month values 0 to 11, and any extra entries are never read.
        return new SpannableStringBuilder()
                .append(labels[day.getMonth()])
                .append(" ")
                .append(String.valueOf(day.getDay()));
    }
}
