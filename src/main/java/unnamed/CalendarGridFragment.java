/*
 * Shows a list of CalendarBean days in a GridView and tracks one selected cell. onViewCreated
 * reads the target date and first weekday from the arguments and builds a DayGridAdapter wrapped
 * in an RsBaseAdapter. loadDays then fetches the days off the main thread; when they arrive it
 * sets the row spacing, preselects a cell and refreshes. Clicks and selectDay both move the
 * selection by position and force a full rebind, and clicks are also forwarded to the
 * OnDayClickListener. Subclasses change the day list, the leading offset and the out-of-month
 * color through the protected hooks.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.GridView;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.module.calendar.CalendarUtils;
import com.dorlevik.mobilefieldwork.utils.EXTRA;
import com.dorlevik.rssdk.app.adapter.ItemViewCreator;
import com.dorlevik.rssdk.app.adapter.RsBaseAdapter;
import com.dorlevik.rssdk.module.asynctask.AsyncTaskExecutor;
import com.dorlevik.rssdk.module.asynctask.RsAsyncTask;

import java.util.Calendar;
import java.util.List;

public abstract class CalendarGridFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    
    private LayoutInflater inflater = null;
    private GridView gridView = null;
    private RsBaseAdapter<CalendarBean> adapter = null;
    private DayGridAdapter gridAdapter = null;
    
    private Calendar today = null;// 今天日期
    private Calendar date = null;// 初始化日期
    /**
     * Stays null when the arguments carry none; only the default getDaysForMonth passes it on.
     */
    private CalendarUtils.FirstDayInWeek firstDayOfWeek = null;
    private OnDayClickListener dayClickListener = null;
    
    /**
     * 计算列表中共有多少周
     */
    private int countWeeks(List<CalendarBean> list) {
        // Rounds up to whole weeks: 35 days give 34/7+1 = 5 and 36 give 35/7+1 = 6. It is only
        // called with a non-empty list.
        return (list.size() - 1) / 7 + 1;
    }
    
    /**
     * 获取首列之前属于上月的格数。当列表首项属于当前月份时为0
     */
    protected int getLeadingBlankCount(List<CalendarBean> list) {
        if (list == null || list.size() == 0) {
            return 0;
        }
        // Reads the date field set in onViewCreated. Calendar months are zero-based and the bean's
        // are one-based, hence the +1.
        final boolean isCurrMonth = list.get(0).yearInt == date.get(Calendar.YEAR) && list.get(0).monthInt == date.get(Calendar.MONTH) + 1;
        
        if (isCurrMonth) {
            return 0;
        }
        
        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(list.get(0).calendar.getTimeInMillis());
        final int currDay = calendar.get(Calendar.DAY_OF_MONTH);
        final int monthMaxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Counts the days from the first item to the end of its month. A list starting on April 28
        // gives 30 - 28 = 2, so 3 is returned, which is the index of May 1 in the list. If those
        // days would reach past the list, 0 is returned instead.
        final int blankNum = monthMaxDay - currDay;
        
        return blankNum < list.size() ? blankNum + 1 : 0;
    }
    
    public RsBaseAdapter<CalendarBean> getAdapter() {
        return adapter;
    }
    
    public void loadDays(final Calendar calendar) {
        // The day list is built on a background task. The grid is only touched in onPostExecute,
        // and a null or empty result leaves it unchanged.
        AsyncTaskExecutor.execute(new RsAsyncTask<Void, Void, List<CalendarBean>>() {
            
            @Override
            public List<CalendarBean> doInBackground(Void... params) {
                return getDaysForMonth(calendar);
            }
            
            @Override
            protected void onPostExecute(final List<CalendarBean> list) {
                if (list != null && list.size() != 0) {
                    final int countWeeks = countWeeks(list);
                    int blankNum = 6 - countWeeks;
                    // Fewer weeks widen the row gap: with a 154-pixel cell, 5 weeks give 1*154/5 =
                    // 30 and 6 weeks give 0.
                    gridView.setVerticalSpacing(blankNum * CalendarUtils.CALENDAR_ITEM_WIDTH / 5);
                    // Preselects the first day of the shown month, or index 0 when the list starts
                    // in that month.
                    gridAdapter.setSelectedPosition(getLeadingBlankCount(list));
                    adapter.setData(list);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }
    
    public void setOnDayClickListener(OnDayClickListener dayClickListener) {
        this.dayClickListener = dayClickListener;
    }
    
    /**
     * 获取日期格颜色的默认颜色，可以重写此方法改变显示的颜色
     */
    protected int getDefaultTextColor() {
        // DayGridAdapter uses this for days outside the shown month and reads it once, in its
        // constructor.
        return getResources().getColor(R.color.z);
    }
    
    /**
     * 根据{@code date}获取月日历列表
     */
    protected List<CalendarBean> getDaysForMonth(Calendar date) {
        return CalendarUtils.getMonthDays(date, firstDayOfWeek);
    }
    
    /**
     * 选中一个日期
     */
    public void selectDay(Calendar date) {
        // Does nothing until loadDays has filled the adapter.
        if (gridAdapter == null || adapter == null || adapter.getCount() == 0) return;
        // The offset in whole days from the first cell is taken as the position: a first cell of
        // April 28 00:00 and a date of May 3 00:00 give 5.
        long firstDayTimeInMills = adapter.getItem(0).calendar.getTimeInMillis();
        long dateTimeInMills = date.getTimeInMillis();
        int position = (int) ((dateTimeInMills - firstDayTimeInMills) / 86400000L);
        
        if (position < adapter.getCount()) {
            gridAdapter.setSelectedPosition(position);
            // Invalidating rebinds every cell, so the old selection is cleared and the new one
            // drawn.
            adapter.notifyDataSetInvalidated();
        }
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        return inflater.inflate(R.layout.ap, null);
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        RsLogger.debug("[onItemClick] position = " + adapter.getItem(position).calendar.toString());
        if (dayClickListener != null) {
            dayClickListener.onDayClicked(getAdapter().getItem(position).calendar);
        }
        
        // The selection follows the click, and every cell is rebound to redraw it.
        gridAdapter.setSelectedPosition(position);
        adapter.notifyDataSetInvalidated();
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        
        // The cell width is static and shared by every grid fragment, so it is measured only once:
        // the screen width over 7, rounded, e.g. 1080 / 7 = 154.3 gives 154. It must be set before
        // DayGridAdapter copies it below.
        if (CalendarUtils.CALENDAR_ITEM_WIDTH == 0) {
            Display display = getActivity().getWindowManager().getDefaultDisplay();
            CalendarUtils.CALENDAR_ITEM_WIDTH = (int) (display.getWidth() / 7f + 0.5f);
        }
        
        RsLogger.debug("CalendarUtils.CALENDAR_ITEM_WIDTH = " + CalendarUtils.CALENDAR_ITEM_WIDTH);
        
        
        gridView = (GridView) view.findViewById(R.id.ia);
        if (getArguments() != null) {
            date = (Calendar) getArguments().getSerializable(EXTRA.CALENDAR);
            firstDayOfWeek = (CalendarUtils.FirstDayInWeek) getArguments().getSerializable(EXTRA.FIRST_DAY_IN_WEEK);
        }
        
        if (date == null) {
            date = Calendar.getInstance();
        }
        
        today = Calendar.getInstance();
        gridAdapter = new DayGridAdapter(getActivity(), date);
        adapter = new RsBaseAdapter<>(inflater, gridAdapter);
        gridView.setAdapter(adapter);
        
        // Loading runs asynchronously, so the grid stays empty until onPostExecute fills it.
        loadDays(date);
        gridView.setOnItemClickListener(this);
    }
    
    /**
     * Creates square cells and colors each day by whether it belongs to the month of the date
     * given at construction.
     */
    class DayGridAdapter extends ItemViewCreator<CalendarBean> {
        
        private Calendar calendar = null;
        /**
         * Points at the first cell until loadDays or a click sets it.
         */
        private int selectedPosition = 0;
        private int cellWidth = 0;
        private int todayColor;// 今天颜色
        private int normalColor;// 默认情况下的日期颜色
        private int holidayColor;// 节假日颜色
        private int otherMonthColor;// 不属于当月的日期颜色
        
        public DayGridAdapter(Context context, Calendar date) {
            Resources res = context.getResources();
            todayColor = res.getColor(R.color.dj);
            normalColor = res.getColor(R.color.a0);
            holidayColor = res.getColor(R.color.y);
            otherMonthColor = getDefaultTextColor();
            
            calendar = date;
            if (calendar == null) {this.calendar = Calendar.getInstance();}
            // Copied once; a zero width leaves inflated cells at their layout size.
            cellWidth = CalendarUtils.CALENDAR_ITEM_WIDTH;
        }
        
        @Override
        public View createView(LayoutInflater inflater, int position, CalendarBean item) {
            
            View GridViewRaw = inflater.inflate(R.layout.aq, null);
            if (cellWidth != 0) {
                AbsListView.LayoutParams lp = (AbsListView.LayoutParams) GridViewRaw.getLayoutParams();
                final int width = cellWidth;
                final int height = cellWidth;
                if (lp == null) {
                    lp = new AbsListView.LayoutParams(width, height);
                }
                if (lp.width != width && lp.height != height) {
                    lp.width = width;
                    lp.height = height;
                }
                GridViewRaw.setLayoutParams(lp);
            }
            
            return GridViewRaw;
        }
        
        @Override
        public void bindView(View convertView, int position, CalendarBean item) {
            
            CheckedTextView tvDate = ViewFinder.findView(convertView, R.id.ib);
            TextView tvPireces = ViewFinder.findView(convertView, R.id.ic);
            
            // Checked marks today and selected marks the chosen position; the day number itself
            // goes into the second text view.
            tvDate.setChecked(item.isToday);
            tvDate.setSelected(selectedPosition == position);
            
            // 改变节日颜色
            boolean sameMonth = calendar.get(Calendar.YEAR) == item.yearInt && calendar.get(Calendar.MONTH) + 1 == item.monthInt;
            // Days outside the shown month always use getDefaultTextColor. Inside it, today takes
            // precedence over holiday, and holiday over normal.
            int color = otherMonthColor;
            if (sameMonth) {color = item.isToday ? todayColor : item.isHoliday ? holidayColor : normalColor;}
            tvPireces.setTextColor(color);
            tvPireces.setText(String.valueOf(item.dayInt));
        }
        
        public void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
        }
    }
    
    public interface OnDayClickListener {
        
        void onDayClicked(Calendar date);
    }
}
