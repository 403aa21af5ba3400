/*
 * Month-grid page. Its factories store the date and first weekday as serializable arguments, which
 * CalendarGridFragment reads in onViewCreated to build the month's day list.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dorlevik.mobilefieldwork.ui.module.calendar.CalendarUtils;
import com.dorlevik.mobilefieldwork.utils.EXTRA;

import java.util.Calendar;

/**
 * Fragment for showing a calendar month grid inside of a ViewPager adapter
 *
 */
public class DayGridFragment extends CalendarGridFragment {
    
    public static Fragment newInstance(Calendar date, CalendarUtils.FirstDayInWeek firstDayOfWeek)
    {
        Fragment fragment = new DayGridFragment();
        Bundle args = new Bundle();
        args.putSerializable(EXTRA.CALENDAR, date);
        args.putSerializable(EXTRA.FIRST_DAY_IN_WEEK, firstDayOfWeek);
        fragment.setArguments(args);
        return fragment;
    }
    
    /**
     * Fixes Sunday as the first column; MonthPagerFragment creates its pages through this.
     */
    public static Fragment newSundayInstance(Calendar date) {
        return newInstance(date, CalendarUtils.FirstDayInWeek.SUNDAY);
    }
}
