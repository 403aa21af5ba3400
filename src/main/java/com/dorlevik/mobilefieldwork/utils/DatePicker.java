/*
 * A date-and-time picker view built from five number pickers for day, month, year, hour and
 * minute, backed by one Calendar. Each picker's listener writes its new value into the calendar
 * and then notifies the single OnChangedListener, while refresh copies the calendar back into
 * every picker. Month and year changes go through setKeepingDay so the day stays valid for the new
 * month. The show and hide setters act only when passed true.
 */
package com.dorlevik.mobilefieldwork.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.R;

import java.util.Calendar;

public class DatePicker extends FrameLayout {

    private NumberPicker dayPicker;
    private NumberPicker monthPicker;
    private NumberPicker yearPicker;

    private NumberPicker hourPicker;
    private NumberPicker minutePicker;

    private TextView unitLabel;
    private Context context;
    private Calendar calendar;

    private OnChangedListener changeListener;
    private String[] monthNames;

    public DatePicker(Context context) {
        this(context, null);
    }

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        calendar = Calendar.getInstance();
        initMonthNames();

        // Inflates the layout into this FrameLayout so the pickers can be looked up below.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.hr, this, true);

        dayPicker = (NumberPicker) findViewById(R.id.a3q);
        monthPicker = (NumberPicker) findViewById(R.id.a3p);
        yearPicker = (NumberPicker) findViewById(R.id.a3o);

        hourPicker = (NumberPicker) findViewById(R.id.a3r);
        minutePicker = (NumberPicker) findViewById(R.id.a3t);
        unitLabel = (TextView) findViewById(R.id.a3s);

        minutePicker.setMinValue(0);
        minutePicker.setMaxValue(59);
        minutePicker.setFormatter(NumberPicker.TWO_DIGIT_FORMATTER);

        hourPicker.setMinValue(0);
        hourPicker.setMaxValue(23);
        hourPicker.setFormatter(NumberPicker.TWO_DIGIT_FORMATTER);

        dayPicker.setMinValue(1);
        dayPicker.setMaxValue(31);
        // These day and month values are provisional; refresh at the end of the constructor resets
        // them from the calendar.
        dayPicker.setValue(20);
        dayPicker.setFormatter(NumberPicker.TWO_DIGIT_FORMATTER);

        // Months are 0-based, matching Calendar.MONTH, and monthNames shows them as Chinese month
        // names.
        monthPicker.setMinValue(0);
        monthPicker.setMaxValue(11);
        monthPicker.setDisplayedValues(monthNames);
        monthPicker.setValue(calendar.get(Calendar.MONTH));

        yearPicker.setMinValue(1950);
        yearPicker.setMaxValue(2100);
        yearPicker.setValue(calendar.get(Calendar.YEAR));

        minutePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                calendar.set(Calendar.MINUTE, newVal);

                if (changeListener != null) {
                    changeListener.onChanged(calendar);
                }
            }
        });

        hourPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                calendar.set(Calendar.HOUR_OF_DAY, newVal);

                if (changeListener != null) {
                    changeListener.onChanged(calendar);
                }
            }
        });

        monthPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                setKeepingDay(Calendar.MONTH, newVal);

                if (changeListener != null) {
                    changeListener.onChanged(calendar);
                }
            }
        });

        dayPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // The month is set again from the month picker after the day, so the calendar's
                // month matches what the picker shows.
                calendar.set(Calendar.DAY_OF_MONTH, newVal);
                calendar.set(Calendar.MONTH, monthPicker.getValue());

                if (changeListener != null) {
                    changeListener.onChanged(calendar);
                }
            }
        });

        yearPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                setKeepingDay(Calendar.YEAR, newVal);

                if (changeListener != null) {
                    changeListener.onChanged(calendar);
                }
            }
        });

        // Runs before any listener can be attached, so this first refresh notifies nobody.
        refresh();
    }

    /**
     * Changes the month or year without rolling over: the day is parked at 1, the field changed,
     * then the old day is clamped to the new month's length and the day picker's maximum updated.
     * For example, day 31 followed by a switch to a 30-day month leaves day 30 and a maximum of
     * 30.
     */
    private void setKeepingDay(int field, int value) {
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Parking on day 1 matters because setting the month while the day is 31 can make a
        // lenient Calendar spill into the following month.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(field, value);
        int max = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.DAY_OF_MONTH, Math.min(day, max));
        dayPicker.setMaxValue(max);
        dayPicker.setValue(calendar.get(Calendar.DAY_OF_MONTH));
    }

    private void initMonthNames() {
        monthNames = new String[12];
        monthNames[0] = "一月";
        monthNames[1] = "二月";
        monthNames[2] = "三月";
        monthNames[3] = "四月";
        monthNames[4] = "五月";
        monthNames[5] = "六月";
        monthNames[6] = "七月";
        monthNames[7] = "八月";
        monthNames[8] = "九月";
        monthNames[9] = "十月";
        monthNames[10] = "十一月";
        monthNames[11] = "十二月";
    }

    /**
     * Sets the day range first so the day value fits the current month, then copies every field
     * from the calendar and notifies the listener.
     */
    public void refresh() {
        dayPicker.setMinValue(calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
        dayPicker.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        dayPicker.setValue(calendar.get(Calendar.DAY_OF_MONTH));
        monthPicker.setValue(calendar.get(Calendar.MONTH));
        yearPicker.setValue(calendar.get(Calendar.YEAR));
        hourPicker.setValue(calendar.get(Calendar.HOUR_OF_DAY));
        minutePicker.setValue(calendar.get(Calendar.MINUTE));

        if (changeListener != null) {
            changeListener.onChanged(calendar);
        }
    }

    /**
     * Built from the picker values rather than the calendar, with a 1-based month and no zero
     * padding, so a single-digit month or day appears as one digit.
     */
    public String getDate() {
        return yearPicker.getValue() + "-" + (monthPicker.getValue() + 1) + "-" + dayPicker.getValue();
    }

    public int getDay() {
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 0-based like Calendar.MONTH, unlike the month in getDate.
     */
    public int getMonth() {
        return calendar.get(Calendar.MONTH);
    }

    public int getYear() {
        return calendar.get(Calendar.YEAR);
    }

    /**
     * Shows the hour and minute pickers and the unit label and hides the year; false leaves the
     * current visibility unchanged.
     */
    public void setAddHourPicker(boolean isAddHourPicker) {
        if (isAddHourPicker) {
            hourPicker.setVisibility(View.VISIBLE);
            minutePicker.setVisibility(View.VISIBLE);
            yearPicker.setVisibility(View.GONE);

            unitLabel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Keeps the given object rather than a copy, so later picker changes modify the caller's
     * calendar, then refreshes every picker from it.
     */
    public void setCalendar(Calendar calendar) {
        this.calendar = calendar;
        this.refresh();
    }

    public void setNoShowDayPicker(boolean isNoShowDayPicker) {
        if (isNoShowDayPicker) {
            dayPicker.setVisibility(View.GONE);
        }
    }

    public void setOnChangedListener(OnChangedListener listener) {
        this.changeListener = listener;
    }

    public void setOnlyShowHourAndMin(boolean isOnlyShowHourAndMin) {
        if (isOnlyShowHourAndMin) {
            yearPicker.setVisibility(View.GONE);
            monthPicker.setVisibility(View.GONE);
            dayPicker.setVisibility(View.GONE);
            hourPicker.setVisibility(View.VISIBLE);
            minutePicker.setVisibility(View.VISIBLE);

            unitLabel.setVisibility(View.VISIBLE);
        }
    }

    public interface OnChangedListener {
        void onChanged(Calendar calendar);
    }

}
