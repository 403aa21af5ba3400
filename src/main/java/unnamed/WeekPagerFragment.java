/*
 * Week calendar pager: each page is a WeekGridFragment for the week starting at a fixed Sunday
 * anchor plus seven days per position. Day clicks, week swipes and the fold button are forwarded
 * to an OnWeekActionListener, which the month fragments set to themselves. The pager is set to one
 * row in onViewCreated.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.module.calendar.view.CalendarViewPager;

import java.util.Calendar;

/**
 * 展示一周内的日期
 *
 */
public class WeekPagerFragment extends CalendarPagerFragment implements View.OnClickListener, CalendarGridFragment.OnDayClickListener {
    
    private OnWeekActionListener listener = null;
    
    /**
     * 周日历的回调函数
     */
    public interface OnWeekActionListener {
        
        void onWeekClicked(Calendar date);
        
        void onWeekPageSelected(Calendar firstDayOfWeek);
        
        void onFoldToggle();
        
    }
    
    @Override
    protected Fragment createPage(LayoutInflater inflater, int position, Object data) {
        return WeekGridFragment.newInstance(getDateForPosition(position));
    }
    
    @Override
    protected void bindPage(Object fragment, int position, Object data) {
        WeekGridFragment weekPage = (WeekGridFragment) fragment;
        weekPage.setOnDayClickListener(this);
    }
    
    public void setListener(OnWeekActionListener listener) {
        this.listener = listener;
    }
    
    @Override
    protected Calendar getDateForPosition(int position) {
        final Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // Position 0 returns the cleared Calendar, the epoch in the default time zone, rather than
        // the anchor. Any other position adds 7 days per step, so position 2 is the anchor plus 14
        // days.
        if (position != 0) {
            // 起始周：东八区1969-12-28（周日）零点
            calendar.setTimeInMillis(-374400000L);
            calendar.add(Calendar.DAY_OF_MONTH, position * 7);
        }
        return calendar;
    }
    
    @Override
    protected int getPageCount() {
        // Same count as WeekPagerAdapter: whole weeks in the constant plus one.
        final long weekNum = 2556115199000L / 604800000L;
        return (int) weekNum + 1;
    }
    
    @Override
    protected void notifyPageSelected(Calendar firstDayOfWeek) {
        // A week swipe asks the listener, a month fragment, to move its pager to this week's first
        // day.
        if (listener != null) {
            listener.onWeekPageSelected(firstDayOfWeek);
        }
    }
    
    @Override
    protected int getPositionForDate(Calendar date) {
        // Counts whole weeks since the anchor, truncated: a date 10 weeks and 3 days after it
        // gives 10.
        final long millis = date.getTimeInMillis() - -374400000L;
        return (int) (millis / 604800000L);
    }
    
    @Override
    public void onDayClicked(Calendar date) {
        if (listener != null) {
            // Forwards the clicked day; the month fragment then moves its own pager to that day.
            listener.onWeekClicked(date);
        }
    }
    
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ie) {
            listener.onFoldToggle();
        }
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewFinder.findViewOnClick(view, R.id.ie, this);
        getViewPager().setVerticalCount(1);
    }
    
    @Override
    protected View createPageView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ar, null);
    }
    
    @Override
    protected CalendarViewPager findViewPager(View root) {
        return (CalendarViewPager) root.findViewById(R.id.id);
    }
    
}
