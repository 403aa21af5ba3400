/*
 * Base for the month and week calendar pagers: subclasses supply the layout, the pager, the page
 * count, the mapping between positions and dates, and the page fragments. onViewCreated wires a
 * CalendarPagerAdapter whose PageFactory forwards to createPage and bindPage, jumps to today, and
 * only then registers for page changes. A user swipe reports the new page's date to the attached
 * activity and to notifyPageSelected. setDate and selectDate move the page with that report
 * suppressed. When a day is selected, the pages are cast to CalendarGridFragment.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorlevik.mobilefieldwork.ui.module.calendar.view.CalendarViewPager;
import com.dorlevik.mobilefieldwork.utils.DateUtils;
import com.dorlevik.rssdk.app.adapter.PagerItemCreator;
import com.dorlevik.rssdk.app.adapter.RsFragmentPagerAdapter;

import java.util.Calendar;

/**
 * 月、周日历分页Fragment的基类
 */
public abstract class CalendarPagerFragment extends BaseFragment implements ViewPager.OnPageChangeListener {
    
    /**
     * Set in onAttach only if the activity implements the interface; otherwise date changes reach
     * no listener.
     */
    private OnDateChangedListener dateListener;
    
    private LayoutInflater inflater = null;
    private CalendarViewPager viewPager = null;
    private CalendarPagerAdapter pagerAdapter = null;
    
    /**
     * Set just before a programmatic setCurrentItem so the resulting onPageSelected skips the
     * callbacks; every onPageSelected clears it.
     */
    private boolean suppressPageSelect = false;// 用于处理设置当前页的情况
    
    public interface OnDateChangedListener {
        
        void onDateChanged(Calendar date);
    }
    
    protected abstract View createPageView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);
    
    protected abstract Fragment createPage(LayoutInflater inflater, int position, Object data);
    
    protected abstract void bindPage(Object fragment, int position, Object data);
    
    protected abstract int getPageCount();
    
    protected abstract void notifyPageSelected(Calendar date);
    
    protected abstract CalendarViewPager findViewPager(View root);
    
    protected abstract Calendar getDateForPosition(int position);
    
    protected abstract int getPositionForDate(Calendar date);
    
    /**
     * Logs the date as yyyy-MM-dd and forwards it to the activity listener, if there is one.
     */
    protected void notifyDateChanged(Calendar date) {
        RsLogger.debug("onDateChanged = " + DateUtils.formatMillis(date.getTimeInMillis(), "yyyy-MM-dd"));
        if (dateListener != null) {
            dateListener.onDateChanged(date);
        }
    }
    
    public void setDate(final Calendar date) {
        final int position = getPositionForDate(date);
        // When the page already matches, no page change fires, so the flag is left alone.
        if (position != getViewPager().getCurrentItem()) {
            suppressPageSelect = true;
            getViewPager().setCurrentItem(position);
        }
        
        // 延迟300毫秒后选择日期
        postDelayed(new Runnable() {
            // instantiateItem returns the fragment already held for that position or creates one.
            // selectDay has no effect until that page's days have loaded.
            @Override
            public void run() {
                ((CalendarGridFragment) pagerAdapter.instantiateItem(viewPager, position)).selectDay(date);
            }
        }, 300L);
    }
    
    public LayoutInflater getInflater() {
        return inflater;
    }
    
    public CalendarViewPager getViewPager() {
        return viewPager;
    }
    
    /**
     * Unlike setDate, moving to another page selects no day; only a date on the current page is
     * selected at once.
     */
    public void selectDate(Calendar date) {
        final int position = getPositionForDate(date);
        if (position != getViewPager().getCurrentItem()) {
            suppressPageSelect = true;
            getViewPager().setCurrentItem(position);
        } else {
            ((CalendarGridFragment) pagerAdapter.instantiateItem(viewPager, position)).selectDay(date);
        }
    }
    
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof CalendarPagerFragment.OnDateChangedListener) {
            dateListener = (CalendarPagerFragment.OnDateChangedListener) activity;
        }
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        return createPageView(inflater, container, savedInstanceState);
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewPager = findViewPager(view);
        pagerAdapter = new CalendarPagerAdapter(getFragmentManager(), inflater, new PageFactory());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(0);
        setDate(Calendar.getInstance());
        // setDate may leave the flag set while no page listener is registered yet. Clearing it
        // here keeps the first real swipe from being swallowed.
        suppressPageSelect = false;
        viewPager.addOnPageChangeListener(this);
    }
    
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    
    }
    
    @Override
    public void onPageSelected(int position) {
        if (!suppressPageSelect) {
            Calendar date = getDateForPosition(position);
            RsLogger.debug("[onPageSelected] position = " + position + ", calendar = " + date.toString());
            notifyDateChanged(date);
            notifyPageSelected(date);
        }
        // Cleared unconditionally, so one suppression covers exactly one page change.
        suppressPageSelect = false;
    }
    
    @Override
    public void onPageScrollStateChanged(int state) {
    
    }
    
    /**
     * 创建一个页Fragemnt的创建与绑定
     */
    class PageFactory implements PagerItemCreator {
        
        @Override
        public Object createItem(LayoutInflater inflater, int position, Object data) {
            return createPage(inflater, position, data);
        }
        
        @Override
        public void bindItem(Object item, int position, Object data) {
            bindPage(item, position, data);
        }
    }
    
    /**
     * Takes its page count from the enclosing fragment's getPageCount.
     */
    class CalendarPagerAdapter<T> extends RsFragmentPagerAdapter {
        
        public CalendarPagerAdapter(FragmentManager fm, LayoutInflater inflater, PagerItemCreator pageFactory) {
            super(fm, inflater, pageFactory);
        }
        
        @Override
        public int getCount() {
            return getPageCount();
        }
    }
}
