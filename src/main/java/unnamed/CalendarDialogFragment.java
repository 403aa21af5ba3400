/*
 * Shows a month calendar in a dialog. A ViewPager holds one DayGridFragment per month, indexed by
 * months since January 1970, under a header with the year-month label, a week-label row and a
 * switch. A tapped day reaches onDayClicked through the listener that each page gets in
 * MonthPagerAdapter.bindItem. That method reports the date and the switch state to the host
 * activity when it implements DateSelectListener, then closes the dialog. The today button moves
 * the pager to the current month and selects today after a delay, and onStart sizes the window
 * from the screen width.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.module.calendar.CalendarUtils;
import com.dorlevik.mobilefieldwork.ui.module.calendar.view.CalendarWeekLabeLayout;
import com.dorlevik.mobilefieldwork.utils.DateUtils;
import com.dorlevik.mobilefieldwork.utils.DeviceUtils;
import com.dorlevik.mobilefieldwork.utils.EXTRA;
import com.dorlevik.rssdk.app.adapter.PagerItemCreator;
import com.dorlevik.rssdk.app.adapter.RsFragmentPagerAdapter;
import com.dorlevik.rssdk.view.slideswitch.Switch;

import java.util.Calendar;

public class CalendarDialogFragment extends DelayedFragment implements ViewPager.OnPageChangeListener,
        View.OnClickListener, CompoundButton.OnCheckedChangeListener, CalendarGridFragment.OnDayClickListener {

    private TextView monthLabel = null;//年月
    private Switch weekSwitch = null;//切换模式
    private CalendarWeekLabeLayout weekLabel = null;//星期标签
    private ViewPager monthPager = null;
    private RsFragmentPagerAdapter pagerAdapter = null;//月份日历FragmentAdapter

    private DateSelectListener listener = null;

    /**
     * Only onCheckedChanged writes it, and onDayClicked forwards it unchanged.
     */
    private int state = 0;//开关状态：0-关，1-开
    /**
     * Read from the arguments in onCreate and null when none was given; in that case the week
     * label falls back to Monday, while the page fragments receive null as it is.
     */
    private CalendarUtils.FirstDayInWeek firstDay = null;

    public CalendarDialogFragment() {
        super();
    }

    /**
     * The week start goes into the arguments Bundle so that it is kept if the framework recreates
     * the fragment; onCreate reads it back.
     */
    public static CalendarDialogFragment newInstance(CalendarUtils.FirstDayInWeek arg) {
        CalendarDialogFragment fragment = new CalendarDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable(EXTRA.FIRST_DAY_IN_WEEK, arg);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Called by a page's DayGridFragment; the dialog closes even when no listener is attached.
     */
    @Override
    public void onDayClicked(Calendar cal) {
        String str = DateUtils.formatMillis(cal.getTimeInMillis(), "yyyy-MM-dd HH:mm:ss");
        RsLogger.debug("dateInfoStr = " + str);

        if (listener != null) {
            listener.onDateSelected(cal, state);
        }

        dismiss();
    }

    /**
     * Only the host activity is checked; when it does not implement DateSelectListener, a day tap
     * just dismisses the dialog.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        if (activity instanceof DateSelectListener) {
            listener = (DateSelectListener) activity;
        }
    }

    /**
     * Toggling only records the state; nothing is reported until a day is tapped.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean bool) {
        state = bool ? 1 : 0;
        RsLogger.debug("mState = " + state);
    }

    /**
     * Only the today button is wired to this handler, in onCreateView.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.a4r:
                //今天
                final Calendar today = Calendar.getInstance();
                // Same index scheme as onCreateView, (year - 1970) * 12 + zero-based month; for
                // example, year 1971 with month index 0 gives 12.
                final int position = (today.get(Calendar.YEAR) - 1970) * 12 + today.get(Calendar.MONTH);
                // The day selection below is posted 300 ms after this call instead of running
                // right after it.
                monthPager.setCurrentItem(position);

                //延迟选中今天
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // instantiateItem is asked for the page at that position and the result is
                        // cast to DayGridFragment, so every page the creator returns must be of
                        // that type.
                        DayGridFragment daysFragment = (DayGridFragment) pagerAdapter.instantiateItem(
                                monthPager, position);
                        daysFragment.selectDay(today);
                    }
                }, 300);
                break;
        }
    }

    /**
     * Runs before onCreateView, so firstDay is set before the week-label runnable and the page
     * creator read it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        RsLogger.debug("onCreate.");
        if (getArguments() != null) {
            firstDay = (CalendarUtils.FirstDayInWeek) getArguments().getSerializable(EXTRA.FIRST_DAY_IN_WEEK);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RsLogger.debug("onCreateView.");

        View view = inflater.inflate(R.layout.i0, container);

        //日历头部
        monthLabel = (TextView) ViewFinder.findView(view, R.id.a4q);//年月
        weekSwitch = (Switch) ViewFinder.findView(view, R.id.a4p);//切换模式
        weekLabel = (CalendarWeekLabeLayout) ViewFinder.findView(view, R.id.ar_);//星期标签layout
        ViewFinder.findViewOnClick(view, R.id.a4r, this);//今天
        //月份日历
        monthPager = (ViewPager) ViewFinder.findView(view, R.id.a4s);//月份日历
        // The qualified unnamed.MonthPagerAdapter is the package-level pager adapter. The plain
        // name MonthPagerAdapter inside this class resolves to the inner PagerItemCreator below,
        // which builds and binds each month page and routes its day clicks to this dialog.
        pagerAdapter = new unnamed.MonthPagerAdapter<>(getChildFragmentManager(), inflater, new MonthPagerAdapter(this));
        monthPager.setAdapter(pagerAdapter);

        // Posted to the label's queue so the first-day setting is applied once the view is
        // attached, with Monday used when no argument was given.
        weekLabel.post(new Runnable() {
            @Override
            public void run() {
                //手工更新星期标签中的星期
                weekLabel.setFirstDayInWeek(firstDay != null ? firstDay : CalendarUtils.FirstDayInWeek.MONDAY);
            }
        });

        final Calendar cal = Calendar.getInstance();
        //默认显示当月日期
        final int position = (cal.get(Calendar.YEAR) - 1970) * 12 + cal.get(Calendar.MONTH);
        // For example, year 1970 with month index 5 gives 5. The page listener is added only after
        // this call, so onPageSelected does not fire for the first page, and the label is set
        // directly below instead.
        monthPager.setCurrentItem(position);
        monthPager.addOnPageChangeListener(this);

        weekSwitch.setOnCheckedChangeListener(this);

        //设置当月
        String monthDataStr = DateUtils.formatMillis(cal.getTimeInMillis(), "yyyy-MM");
        monthLabel.setText(monthDataStr);

        //去掉DialogFragment默认出现的标题
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        // The no-title request above has to happen before the dialog window receives its content,
        // which DialogFragment sets only after this method returns.
        return view;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {
    }

    /**
     * 月切换后
     *
     * @param position
     */
    @Override
    public void onPageSelected(int position) {
        final Calendar cal = Calendar.getInstance();
        // This inverts the page index with position + 1. Position 12 gives year 1 and month 1, so
        // MONTH is set to 0, which is January 1971. Position 11 gives year 1 and month 0, so MONTH
        // is set to -1, and the lenient Calendar rolls it back to December 1970.
        int year = (position + 1) / 12;
        int month = (position + 1) % 12;
        // clear() drops the current time and date so that only the fields set below count.
        cal.clear();
        cal.set(Calendar.YEAR, (year + 1970));
        cal.set(Calendar.MONTH, (month - 1));
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.HOUR_OF_DAY, 1);


        String monthDataStr = DateUtils.formatMillis(cal.getTimeInMillis(), "yyyy-MM");
        monthLabel.setText(monthDataStr);
    }

    @Override
    public void onStart() {
        super.onStart();

        Window window = getDialog().getWindow();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Seven columns share the screen width minus dh on both sides, plus 0.5. For example, 1080
        // px wide with dh = 30 px gives 1020 / 7 + 0.5 ≈ 146.2.
        float itemWidth = (dm.widthPixels - getResources().getDimension(R.dimen.dh) * 2) / 7 + 0.5f;
        float padding = getResources().getDimension(R.dimen.dh) * 2;
        float extra = DeviceUtils.dpToPx(getActivity(), 16);
        RsLogger.debug("dm.widthPixels = " + dm.widthPixels + ", itemWidth = " + itemWidth);
        // Height is the padding plus 7.5 cell widths plus 16 dp. With the numbers above and 16 dp
        // = 48 px, this gives 60 + 1096.6 + 48 = 1204.6, which the cast truncates to 1204; the
        // width is the full screen width.
        window.setLayout(dm.widthPixels, (int) (padding + itemWidth * 7.5 + extra));
        window.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
    }

    /**
     * 月份日历Fragment的创建与绑定
     */
    class MonthPagerAdapter implements PagerItemCreator {

        /**
         * Holds the dialog itself, passed in from onCreateView and set on each page in bindItem.
         */
        private CalendarGridFragment.OnDayClickListener listener = null;

        public MonthPagerAdapter(CalendarGridFragment.OnDayClickListener listener) {
            this.listener = listener;
        }

        @Override
        public Object createItem(LayoutInflater inflater, int position, Object object) {
            // Builds 01:00 on the first day of the page's month, using the same position
            // arithmetic as onPageSelected, and hands it with the week start to a new
            // DayGridFragment.
            Calendar cal = Calendar.getInstance();
            int year = (position + 1) / 12;
            int month = (position + 1) % 12;

            cal.clear();
            cal.set(Calendar.YEAR, (year + 1970));
            cal.set(Calendar.MONTH, (month - 1));
            cal.set(Calendar.DAY_OF_MONTH, 1);
            cal.set(Calendar.HOUR_OF_DAY, 1);

            return DayGridFragment.newInstance(cal, firstDay);
        }

        /**
         * The day-click listener is attached here rather than in createItem.
         */
        @Override
        public void bindItem(Object objectFragment, int position, Object object) {
            ((DayGridFragment) objectFragment).setOnDayClickListener(listener);
        }
    }
}
