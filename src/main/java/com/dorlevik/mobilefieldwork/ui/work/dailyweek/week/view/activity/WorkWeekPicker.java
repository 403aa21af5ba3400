/*
 * A compound view that picks a week in two steps: a month first, then a Monday-to-Sunday week
 * inside that month. The months run from January of last year through next month. Construction
 * inflates the layout, binds the child views and their listeners, loads the month list and shows
 * the first month's weeks. showWeeks rebuilds the shared weeks and weekLabels arrays and must run
 * before selectWeek, which reads them by index. The pickers and the previous/next buttons change
 * the selection, wrapping around at either end of the month list, and then notify the optional
 * listeners.
 */
package com.dorlevik.mobilefieldwork.ui.work.dailyweek.week.view.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.utils.NumberPicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import unnamed.RsLogger;

public class WorkWeekPicker extends RelativeLayout {
    // 内部使用对象
    private List months = null;
    /**
     * Raw list of DayItem for the month on screen; an index into it equals the week picker value
     * and the index into weekLabels.
     */
    private List weeks = null;
    /**
     * Start date (yyyy-MM-dd, a Monday) of the selected week; the constructor already sets it
     * through showWeeks(0).
     */
    private String selectedFirstDate;

    /**
     * yyyy-MM labels, index-aligned with months and with the month picker's values.
     */
    private String[] monthLabels;
    /**
     * Labels of the form "MM-dd ~ MM-dd", rebuilt by every showWeeks call.
     */
    private String[] weekLabels;

    private NumberPicker monthPicker;
    private NumberPicker weekPicker;
    private TextView monthText;
    private TextView weekText;
    private LinearLayout pickerLayout;
    private TextView prevButton;
    private TextView nextButton;

    /**
     * The order matters: the layout must be inflated before bindViews can find its children, and
     * bindViews must assign the pickers before initPickers uses them.
     */
    public WorkWeekPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        final LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.mr, this);
        bindViews();
        initPickers();
    }

    /**
     * Monday starts the week and one day is enough for a first week, so partial weeks count; a
     * 31-day month starting on a Sunday gives 1, 2–8, 9–15, 16–22, 23–29, 30–31, which is 6.
     */
    private int weeksInYear(Date date) {
        // 取该日期所在月份总共多少周
        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        calendar.setMinimalDaysInFirstWeek(1);
        calendar.setTime(date);
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        return calendar.getActualMaximum(Calendar.WEEK_OF_MONTH);
    }

    /**
     * Resolves the Monday of the given week of the year and formats it like formatDate.
     */
    private String weekStartDate(int year, int weekOfYear) {
        // An out-of-range year is reported as a NullPointerException, so a caller that wants to
        // handle it must catch that type; the range also keeps the formatted year at four digits.
        if (year < 1900 || year > 9999) {
            throw new NullPointerException("年度必须大于等于1900年小于等于9999年");
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        //定位到周一
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        //每年最小为1天
        calendar.setMinimalDaysInFirstWeek(1);
        calendar.set(Calendar.YEAR, year);
        // With one minimal day, week 1 is the week holding January 1, so its Monday can fall in
        // the previous December; the default lenient Calendar counts a week number past the year's
        // last week on into the next year.
        calendar.set(Calendar.WEEK_OF_YEAR, weekOfYear);
        //指定周的第一天，格式为2001-08-06
        return formatDate(calendar.getTime());
    }

    /**
     * Per-month record built by loadMonths; showWeeks reads year, firstWeek and weekCount from it
     * to generate the week rows.
     */
    class MonthItem {
        private Date firstDay;
        private Date lastDay;
        /**
         * Week of the year that holds the month's first day; for January this is always 1.
         */
        private int firstWeek;
        private int lastWeek;
        /**
         * Number of weeks touching the month, partial ones included, as computed by weeksInYear.
         */
        private int weekCount;
        private int year;
        private String monthLabel;
    }

    /**
     * Shows the month at monthIndex, rebuilds its week list and always resets the selection to its
     * first week. The first week's Monday and the last week's Sunday may lie in the neighbouring
     * months.
     */
    private void showWeeks(final int monthIndex) {
        // monthIndex must be a valid index into months; the callers pass picker values or bounds
        // derived from monthLabels, which has the same length.
        final MonthItem thisMonth = (MonthItem)months.get(monthIndex);
        monthText.setText(monthLabels[monthIndex]);
        weekLabels = null;
        weeks = new ArrayList();
        weekLabels = new String[thisMonth.weekCount];
        for (int i = 0; i <thisMonth.weekCount; i++) {
            // 试算
            DayItem weekItem = new DayItem();
            // Row i is the week firstWeek + i of the month's year, so the first row's Monday and
            // the last row's Sunday can lie outside the month.
            weekItem.startDate = weekStartDate(thisMonth.year, thisMonth.firstWeek + i);
            weekItem.endDate = weekEndDate(thisMonth.year, thisMonth.firstWeek + i);
            weekItem.weekNumber = i + 1;
            weeks.add(weekItem);
            // substring(5) strips the "yyyy-" prefix, which works because formatDate always yields
            // a four-digit year here.
            weekLabels[i] = weekItem.startDate.substring(5, weekItem.startDate.length()) +
                    " ~ " + weekItem.endDate.substring(5, weekItem.endDate.length());
        }

        weekPicker.setMinValue(0);
        // The range 0..weekCount-1 makes each picker value usable directly as an index into weeks
        // and weekLabels.
        weekPicker.setMaxValue(weekLabels.length - 1);
        weekPicker.setDisplayedValues(weekLabels);
        weekPicker.setValue(0);
        weekPicker.invalidate();
        // Keeps selectedFirstDate and weekText in step with the picker that was just reset to 0.
        selectWeek(0);
    }

    /**
     * Uses the same Monday-first, one-day rules as weekStartDate, so the result can be passed back
     * into it; a late-December day that shares a week with January 1 returns 1.
     */
    private int weekOfYear(Date date) {
        Calendar c = Calendar.getInstance();
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        c.setMinimalDaysInFirstWeek(1);
        c.setTime(date);
        return c.get(Calendar.WEEK_OF_YEAR);
    }

    /**
     * Mirror of weekStartDate, resolving the Sunday instead; with Monday as the first day, Sunday
     * is six days after that week's Monday.
     */
    private String weekEndDate(int year, int weekOfYear) {
        if (year < 1900 || year > 9999) {
            throw new NullPointerException("年度必须大于等于1900年小于等于9999年");
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        //定位到周日
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        //每年最小为1天
        calendar.setMinimalDaysInFirstWeek(1);
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.WEEK_OF_YEAR, weekOfYear);
        //指定周的最后一天，格式为2001-08-12
        return formatDate(calendar.getTime());
    }

    /**
     * One row of the week picker: Monday start and Sunday end as yyyy-MM-dd strings, plus a
     * 1-based position within the month.
     */
    class DayItem {
        private String startDate;
        private String endDate;
        private int weekNumber;
    }

    /**
     * weekIndex must index the weeks and weekLabels built by the latest showWeeks call.
     */
    private void selectWeek(int weekIndex) {
        selectedFirstDate = ((DayItem)weeks.get(weekIndex)).startDate;

        weekText.setText(weekLabels[weekIndex]);
    }

    /**
     * Only the date fields change, so the result keeps the input's time of day.
     */
    private Date firstDayOfMonth(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), 1);
        return c.getTime();
    }

    private Date firstDayOfNextMonth(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Moving to day 1 before adding a month avoids end-of-month clamping (from the 31st, one
        // month ahead would clamp to the 28th–30th of the next month); December carries into
        // January of the next year.
        c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), 1);
        c.add(Calendar.MONTH, 1);
        return c.getTime();
    }

    private void initPickers() {
        // loadMonths must run first, because the month picker's range and labels come from
        // monthLabels.
        loadMonths();
        int defaultIndex = 0;

        // 月
        monthPicker.setMinValue(0);
        monthPicker.setMaxValue(monthLabels.length - 1);
        monthPicker.setDisplayedValues(monthLabels);
        monthPicker.setValue(defaultIndex);
        // Shows the earliest month, January of last year, to match defaultIndex.
        showWeeks(0);
    }

    private Date lastDayOfMonth(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), 1);
        // roll changes only DAY_OF_MONTH and does not carry into the month, so stepping back from
        // day 1 wraps to the same month's last day, for example 29 for February of a leap year.
        c.roll(Calendar.DAY_OF_MONTH, -1); //把日期回滚一天。
        return c.getTime();
    }

    private void bindViews() {
        monthText = (TextView)findViewById(R.id.asy);
        weekText = (TextView)findViewById(R.id.asz);
        monthPicker = (NumberPicker)findViewById(R.id.at2);
        weekPicker = (NumberPicker)findViewById(R.id.at3);
        pickerLayout = (LinearLayout)findViewById(R.id.at1);
        prevButton = (TextView)findViewById(R.id.asx);
        nextButton = (TextView)findViewById(R.id.at0);

        // The buttons notify only previousNextListener; changedListener is left to the picker
        // callbacks.
        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPrevious();
                if (previousNextListener != null) {
                    previousNextListener.onPreviousNext();
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectNext();
                if (previousNextListener != null) {
                    previousNextListener.onPreviousNext();
                }
            }
        });

        monthPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, final int oldVal, final int newVal) {
                RsLogger.debug("mMonthPicker: ", "newVal: " + newVal + ", " + monthLabels[newVal] + ", " + "oldVal: " + oldVal + ", " + monthLabels[oldVal]);

                monthText.setText(monthLabels[newVal]);
                // A new month resets the selection to its first week before changedListener runs.
                showWeeks(newVal);
                if (changedListener != null) {
                    changedListener.onChanged();
                }
            }
        });

        weekPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, final int oldVal, final int newVal) {
                RsLogger.debug("mWeekPicker: " + ", newVal: " + newVal + ", " + "oldVal: " + oldVal);
                // The new value indexes the current month's weeks, because showWeeks set the
                // picker range from that list.
                selectWeek(newVal);
                if (changedListener != null) {
                    changedListener.onChanged();
                }
            }
        });
    }

    private String formatDate(Date date) {
        // Uses the default locale and time zone; the yyyy-MM-dd shape is what showWeeks' substring
        // relies on.
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    /**
     * Builds one MonthItem per month, from January of last year up to and including next month
     * (the bound keeps the time of day, so next month's midnight start lies before it). In month M
     * that is 13 + M entries, for example 18 in May.
     */
    private void loadMonths() {
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        // The list starts one year back: January of the previous calendar year.
        final int year = c.get(Calendar.YEAR) - 1;
        months = new ArrayList();
        final Date firstDayOfNextMonth = firstDayOfNextMonth(c.getTime());
        Date setDate = null;
        try {
            // Midnight on January 1 of that year, the first month's anchor.
            setDate = new SimpleDateFormat("yyyy-MM-dd").parse(year + "-" + "01" + "-01");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        c.setTime(setDate);
        // The bound is the first day of next month at the current time of day, so next month's
        // midnight anchor still passes the test and ends the list.
        while (c.getTime().before(firstDayOfNextMonth)){
            String monthLabel = new SimpleDateFormat("yyyy-MM").format(c.getTime());

            MonthItem monthItem = new MonthItem();
            monthItem.firstDay = firstDayOfMonth(c.getTime());
            monthItem.lastDay = lastDayOfMonth(c.getTime());
            monthItem.firstWeek = weekOfYear(monthItem.firstDay);
            monthItem.lastWeek = weekOfYear(monthItem.lastDay);
            // weekCount comes from the anchor date; any day of the month gives the same
            // WEEK_OF_MONTH maximum.
            monthItem.weekCount = weeksInYear(c.getTime());
            monthItem.year = c.get(Calendar.YEAR);
            monthItem.monthLabel = monthLabel;

            months.add(monthItem);

            // Stepping from day 1 each time keeps every anchor on the first of its month.
            c.add(Calendar.MONTH, 1);
        }
        monthLabels = new String[months.size()];
        for (int i = 0; i < months.size(); i++) {
            MonthItem monthItem = (MonthItem)months.get(i);
            monthLabels[i] = monthItem.monthLabel;
        }
    }

    /**
     * Steps back one week. From a month's first week it goes to the previous month's last week,
     * and from the first month it wraps to the last month.
     */
    public void selectPrevious() {
        final int monthIndex = monthPicker.getValue();
        final int weekIndex = weekPicker.getValue();
        if (weekIndex == 0) {
            // 所在月份的第一周
            if (monthIndex == 0) {
                // 已是第一个月份，转到最后一个月份
                monthPicker.setValue(monthLabels.length - 1);
                showWeeks(monthLabels.length - 1);
            } else {
                // 上个月份
                monthPicker.setValue(monthIndex - 1);
                showWeeks(monthIndex - 1);
            }
            // 选择最后一周
            weekPicker.setValue(weekLabels.length - 1);
            weekPicker.invalidate();
        } else {
            // 上一周
            weekPicker.setValue(weekIndex - 1);
            weekPicker.invalidate();
        }
        // Re-syncs selectedFirstDate and weekText with whatever picker value the branches left.
        selectWeek(weekPicker.getValue());
    }

    /**
     * Steps forward one week. From a month's last week, showWeeks leaves the next month (or the
     * first month after the last) on its first week.
     */
    public void selectNext() {
        final int weekIndex = weekPicker.getValue();
        final int monthIndex = monthPicker.getValue();
        // weeks.size() is the shown month's week count, the same as weekLabels.length.
        if (weekIndex == weeks.size() - 1) {
            // 所在月份的最后一周
            if (monthIndex == monthLabels.length - 1) {
                // 已是最后一个月份，转到第一个月份
                showWeeks(0);
                monthPicker.setValue(0);
            } else {
                // 下个月份
                showWeeks(monthIndex + 1);
                monthPicker.setValue(monthIndex + 1);
            }
        } else {
            // 下一周
            weekPicker.setValue(weekIndex + 1);
        }
        selectWeek(weekPicker.getValue());
    }

    /**
     * Selects today's week: the list ends with next month, so index size - 2 is the current month
     * (in May, 18 entries and index 16).
     */
    public void resetToCurrentWeek() {
        monthPicker.setValue(months.size() - 2);
        showWeeks(months.size() - 2);

        // 选中当周
        Calendar c = Calendar.getInstance();
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        c.setMinimalDaysInFirstWeek(1);
        c.setTime(new Date());
        // WEEK_OF_MONTH uses the same rules as weeksInYear, so thisWeek - 1 indexes the rows
        // showWeeks built; on the 10th of a month starting on a Sunday it is 3, which is row 2
        // (9–15).
        final int thisWeek = c.get(Calendar.WEEK_OF_MONTH);
        RsLogger.debug("thisWeek: " + thisWeek);
        weekPicker.setValue(thisWeek - 1);
        selectWeek(thisWeek - 1);
    }

    public boolean getPickerVisible() {
        return pickerLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * The Monday can belong to the previous month when the first week of a month is selected.
     */
    public String getSelectedFirstDateOfWeek() {
        return selectedFirstDate;
    }

    /**
     * Fired after the user changes either picker.
     */
    public static interface ChangedListener {
        public void onChanged();
    }

    /**
     * Fired after a previous or next button click has moved the selection.
     */
    public static interface PreviousNextListener {
        public void onPreviousNext();
    }

    /**
     * Both listeners stay null until set, and the null checks then skip notification.
     */
    private ChangedListener changedListener;
    private PreviousNextListener previousNextListener;

    public void setOnChangedListener(ChangedListener listener) {
        changedListener = listener;
    }

    public void setOnPreviousNextListener(PreviousNextListener listener) {
        previousNextListener = listener;
    }

    public void setPickerVisible(boolean visible) {
        // GONE also removes the pickers from layout, and getPickerVisible reports that as false.
        pickerLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

}
