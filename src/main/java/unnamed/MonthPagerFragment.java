/*
 * Month calendar pager whose pages are Sunday-first DayGridFragments, one per month from January
 * 1970. It is kept in step with a WeekPagerFragment: a day click or month swipe moves the week
 * pager, and a week click or week swipe moves the month pager through setDate. Because setDate
 * suppresses the target pager's page callback, the two pagers never echo each other back.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;

import java.util.Calendar;

public abstract class MonthPagerFragment extends CalendarPagerFragment implements CalendarGridFragment.OnDayClickListener, WeekPagerFragment.OnWeekActionListener {
    
    private WeekPagerFragment weekPager = null;
    
    protected abstract WeekPagerFragment createWeekPager();
    
    protected abstract void onDateSelected(Calendar date);
    
    @Override
    protected Calendar getDateForPosition(int position) {
        Calendar calendar = Calendar.getInstance();
        // Inverse of getPositionForDate. Position 568 gives 569/12 = 47 and 569%12 = 5, so May
        // 2017. Position 11 gives year 1971 and month -1, which the lenient Calendar rolls to
        // December 1970.
        int year = (position + 1) / 12;
        int month = (position + 1) % 12;
        calendar.clear();
        calendar.set(Calendar.YEAR, year + 1970);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DATE, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 1);
        return calendar;
    }
    
    @Override
    protected int getPageCount() {
        return 960;
    }
    
    @Override
    protected int getPositionForDate(Calendar date) {
        final int year = date.get(Calendar.YEAR) - 1970;
        final int month = date.get(Calendar.MONTH);
        // Months since January 1970: May 2017 gives 47*12 + 4 = 568.
        return year * 12 + month;
    }
    
    @Override
    protected Fragment createPage(LayoutInflater inflater, int position, Object data) {
        return DayGridFragment.newSundayInstance(getDateForPosition(position));
    }
    
    @Override
    protected void bindPage(Object page, int position, Object data) {
        DayGridFragment gridPage = (DayGridFragment) page;
        gridPage.setOnDayClickListener(this);
    }
    
    @Override
    public void onDayClicked(Calendar date) {
        RsLogger.debug("onCalendarGridViewItemClick.");
        notifyDateChanged(date);
        weekPager.setDate(date);
        onDateSelected(date);
    }
    
    @Override
    public void onWeekClicked(Calendar date) {
        RsLogger.debug("onWeekDateChangedByGridViewItemClick.");
        notifyDateChanged(date);
        setDate(date);
        onDateSelected(date);
    }
    
    @Override
    public void onWeekPageSelected(Calendar firstDayOfWeek) {
        setDate(firstDayOfWeek);
    }
    
    @Override
    protected void notifyPageSelected(Calendar fisrtDayOfMonth) {
        weekPager.setDate(fisrtDayOfMonth);
    }
    
    public WeekPagerFragment getWeekPager() {
        return weekPager;
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The week pager is created only here, so the click and swipe callbacks need
        // onActivityCreated to have run first.
        weekPager = createWeekPager();
    }
}
