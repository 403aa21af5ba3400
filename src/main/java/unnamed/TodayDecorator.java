/*
 * Highlights the calendar day equal to the date captured at construction and styles it in bold at
 * 1.4 times the normal text size.
 */
package unnamed;

import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

import com.dorlevik.mobilefieldwork.ui.work.dailyweek.daily.calendar.CalendarDay;
import com.dorlevik.mobilefieldwork.ui.work.dailyweek.daily.calendar.DayViewDecorator;
import com.dorlevik.mobilefieldwork.ui.work.dailyweek.daily.calendar.DayViewFacade;

/**
 * Shows today's date in bold, enlarged text
 */
public class TodayDecorator implements DayViewDecorator {

    private CalendarDay today;

    public TodayDecorator() {
        // Today is fixed when the decorator is built, so an instance kept across midnight keeps
        // highlighting the earlier date.
        today = CalendarDay.today();
    }

    @Override
    public boolean isHighlighted(CalendarDay calendarDay) {
        // The null check covers CalendarDay.today() having returned null; calendarDay itself must
        // not be null.
        return today != null && calendarDay.equals(today);
    }

    @Override
    public void applyStyle(DayViewFacade view) {
        view.addSpan(new StyleSpan(android.graphics.Typeface.BOLD));
        // RelativeSizeSpan with 1.4f scales the day's text to 140% of its normal size.
        view.addSpan(new RelativeSizeSpan(1.4f));
    }
}
