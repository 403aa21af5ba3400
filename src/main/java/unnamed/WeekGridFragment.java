/*
 * One-row grid page showing a week from CalendarUtils.getWeekDays. It starts the selection at the
 * first cell. It colors days outside the date's month with the same resource the grid uses for
 * normal days, so days of the other month look like normal days.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.module.calendar.CalendarUtils;
import com.dorlevik.mobilefieldwork.utils.EXTRA;

import java.util.Calendar;
import java.util.List;

public class WeekGridFragment extends CalendarGridFragment {
    
    public static Fragment newInstance(Calendar date) {
        Fragment fragment = new WeekGridFragment();
        Bundle args = new Bundle();
        args.putSerializable(EXTRA.CALENDAR, date);
        fragment.setArguments(args);
        return fragment;
    }
    
    @Override
    protected int getLeadingBlankCount(List<CalendarBean> list) {
        return 0;
    }
    
    @Override
    protected int getDefaultTextColor() {
        return getResources().getColor(R.color.a0);
    }
    
    @Override
    protected List<CalendarBean> getDaysForMonth(Calendar date) {
        return CalendarUtils.getWeekDays(date);
    }
}
