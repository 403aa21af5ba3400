/*
 * A dialog wrapping DatePicker with a label showing the chosen date and weekday, reporting the
 * result through a date callback or a date-time callback on confirm. The static open methods build
 * it only when the activity isn't finishing and set the mode flags before show, because onCreate
 * reads those flags when configuring the picker. The picker's change listener adopts the picker's
 * calendar and updates the label.
 */
package com.dorlevik.mobilefieldwork.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@Deprecated
public class DateTimeDialog extends Dialog {
	private DatePicker datePicker;
	private Button confirmButton;
	private Button cancelButton;
	private TextView dateLabel;

	private Context context;
	/**
	 * Replaced by a caller's calendar in the three-argument constructor unless that is null, and
	 * by the picker's calendar on every change.
	 */
	private Calendar calendar = Calendar.getInstance();
	private DateCallback dateCallback;
	private DateTimeCallback dateTimeCallback;
	private boolean noDayPicker = false;// 是否显示天表，默认都显示
	private boolean addHourPicker = false;// 是否显示小时列表
	private boolean onlyHourAndMin = false;// 是否只显示时分

	private String[] WEEK_NAMES = { "周日", "周一", "周二", "周三", "周四", "周五",
			"周六" };

	/**
	 * Dismisses first, then reports with a 1-based month, so a calendar month of 2 (March) arrives
	 * as 3. Each constructor sets only one of the two callbacks.
	 */
	private View.OnClickListener confirmClickListener = new View.OnClickListener() {
		public void onClick(View view) {
			dismiss();
			if (dateCallback != null)
				// 确定按钮进行的操作
				dateCallback.onDateSet(calendar.get(Calendar.YEAR),
						calendar.get(Calendar.MONTH) + 1,
						calendar.get(Calendar.DAY_OF_MONTH));

			if (dateTimeCallback != null) {
				dateTimeCallback.onDateTimeSet(calendar.get(Calendar.YEAR),
						calendar.get(Calendar.MONTH) + 1,
						calendar.get(Calendar.DAY_OF_MONTH),
						calendar.get(Calendar.HOUR_OF_DAY),
						calendar.get(Calendar.MINUTE),
						calendar.get(Calendar.SECOND));
			}
		}
	};

	private View.OnClickListener cancelClickListener = new View.OnClickListener() {
		public void onClick(View view) {
			dismiss();
		}
	};

	private DatePicker.OnChangedListener dateChangedListener = new DatePicker.OnChangedListener() {
		public void onChanged(Calendar calendar) {
			DateTimeDialog.this.calendar = calendar;
			updateLabel();
		}
	};

	private DateTimeDialog(Context context, DateCallback dateCallback) {
		super(context, R.style.jk);
		this.context = context;
		this.calendar = Calendar.getInstance();
		this.dateCallback = dateCallback;
	}

	private DateTimeDialog(Context context,
			DateTimeCallback dateTimeCallback) {
		super(context, R.style.jk);
		this.context = context;
		this.calendar = Calendar.getInstance();
		this.dateTimeCallback = dateTimeCallback;
	}

	private DateTimeDialog(Context context, Calendar calendar,
			DateTimeCallback dateTimeCallback) {
		super(context, R.style.jk);
		this.context = context;
		this.dateTimeCallback = dateTimeCallback;
		if (null != calendar)
			this.calendar = calendar;
	}

	/**
	 * Returns an empty string for null, otherwise yyyy-MM-dd, falling back to toLocaleString if
	 * formatting throws.
	 */
	public static String formatDate(Date date) {

		String format = "";
		try {
			if (date == null) {
				format = "";
			} else {
				SimpleDateFormat sFormat = new SimpleDateFormat("yyyy-MM-dd");
				format = sFormat.format(date);
			}
		} catch (Exception e) {
			e.printStackTrace();
			format = date.toLocaleString();
		}
		return format;
	}

	/**
	 * Hands this dialog's calendar object to the picker, which refreshes from it, so both then
	 * edit the same object.
	 */
	private void refresh() {
		datePicker.setCalendar(calendar);
		datePicker.refresh();
	}

	public static void open(Activity activity, DateCallback dateCallback) {
		if (!activity.isFinishing()) {
			DateTimeDialog dateTimeDialog = new DateTimeDialog(activity,
					dateCallback);
			dateTimeDialog.show();
		}
	}

	public static void open(Activity activity, DateTimeCallback dateTimeCallback) {
		if (!activity.isFinishing()) {
			DateTimeDialog dateTimeDialog = new DateTimeDialog(activity,
					dateTimeCallback);
			dateTimeDialog.show();
		}
	}

	public static void openWithAddHour(Activity activity,
			boolean addHourPicker, Calendar calendar,
			DateTimeCallback dateTimeCallback) {
		if (!activity.isFinishing()) {
			DateTimeDialog dateTimeDialog = new DateTimeDialog(activity,
					calendar, dateTimeCallback);
			dateTimeDialog.addHourPicker = addHourPicker;
			dateTimeDialog.show();
		}

	}

	/**
	 * Sizes the window as a square 1.1 times three quarters of the screen width: a 1080-pixel-wide
	 * screen gives 810, then 891 pixels each way. It casts the context to Activity, which every
	 * open method supplies.
	 */
	private void resizeWindow() {

		int scrWidth = (int) (((Activity) context).getWindowManager()
				.getDefaultDisplay().getWidth() * 0.75);
		getWindow().setLayout((int) ((scrWidth) * (1.1)),
				(int) ((scrWidth) * (1.1)));
	}

	public static void openOnlyHourAndMin(Activity activity,
			boolean onlyHourAndMin, Calendar calendar,
			DateTimeCallback dateTimeCallback) {
		if (!activity.isFinishing()) {
			DateTimeDialog dateTimeDialog = new DateTimeDialog(activity,
					calendar, dateTimeCallback);
			dateTimeDialog.onlyHourAndMin = onlyHourAndMin;
			dateTimeDialog.show();
		}
	}

	private void updateLabel() {
		int dayIndex = -1;

		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes
		// WEEK_NAMES, which starts with Sunday; a Tuesday gives 3 and index 2.
		dayIndex = calendar.get(Calendar.DAY_OF_WEEK);
		String weekStr = WEEK_NAMES[dayIndex - 1];
		String dateStr = DateTimeDialog.formatDate(calendar.getTime());
		dateStr += "   " + weekStr;
		dateLabel.setText(dateStr);
	}

	// 日期
	public interface DateCallback {
		void onDateSet(int i, int j, int k);
	}

	// 日辰
	public interface DateTimeCallback {
		void onDateTimeSet(int i, int j, int k, int m, int n, int s);
	}

	/**
	 * Applies the mode flags before attaching the change listener and sets the label before
	 * refresh; refresh then notifies the listener, which updates the label again.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.hs);
		datePicker = (DatePicker) findViewById(R.id.a3v);
		datePicker.setNoShowDayPicker(noDayPicker);
		datePicker.setAddHourPicker(addHourPicker);
		datePicker.setOnlyShowHourAndMin(onlyHourAndMin);
		dateLabel = (TextView) findViewById(R.id.a3u);
		confirmButton = (Button) findViewById(R.id.a3w);
		cancelButton = (Button) findViewById(R.id.a1j);

		confirmButton.setOnClickListener(confirmClickListener);
		cancelButton.setOnClickListener(cancelClickListener);
		datePicker.setOnChangedListener(dateChangedListener);

		updateLabel();

		refresh();
		resizeWindow();
	}
}
