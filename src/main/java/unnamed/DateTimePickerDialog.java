/*
 * Shows wheel pickers in a dialog and keeps a private Calendar in step with every wheel change. A
 * title shows that Calendar's time, and the confirm button passes it to the listener. Call
 * show(long) so the wheels and title start on a known whole minute.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.utils.DatePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 日期时间选择对话框. The fields flag says which wheels show, four bits a field from the lowest:
 * minute, hour, day, month, year. 0xFF (255) shows hour and minute only; with date bits set
 * (0xFFFFF) the date wheels show together with hour and minute.
 */
public class DateTimePickerDialog extends Dialog implements View.OnClickListener {

    /**
     * 日期时间选择回调; month is 1-based.
     */
    public interface OnDateTimeSetListener {
        void onDateTimeSet(long millis, int year, int month, int day, int hour, int minute);
    }

    /**
     * This mask covers the day, month and year nibbles. For example, 0xFF & 0xFFF00 is 0, giving
     * the time-only layout, while 0xFFFFF & 0xFFF00 is nonzero, which adds the date wheels.
     */
    private static final long DATE_FIELDS = 0xFFF00L;

    private final long fields;
    private final OnDateTimeSetListener listener;
    private final Calendar calendar = Calendar.getInstance();
    private DatePicker datePicker = null;
    private TextView titleView = null;

    public DateTimePickerDialog(Context context, long fields, OnDateTimeSetListener listener) {
        super(context, R.style.jk);
        this.fields = fields;
        this.listener = listener;

        setContentView(R.layout.hs);
        titleView = (TextView) findViewById(R.id.a3u);
        datePicker = (DatePicker) findViewById(R.id.a3v);
        findViewById(R.id.a3w).setOnClickListener(this);
        findViewById(R.id.a1j).setOnClickListener(this);

        if ((fields & DATE_FIELDS) == 0) {
            datePicker.setOnlyShowHourAndMin(true);
        } else {
            datePicker.setAddHourPicker(true);
        }
        datePicker.setOnChangedListener(new DatePicker.OnChangedListener() {
            @Override
            public void onChanged(Calendar changed) {
                // Only the millisecond value is copied, so the dialog's calendar does not share
                // the picker's Calendar object.
                calendar.setTimeInMillis(changed.getTimeInMillis());
                updateTitle();
            }
        });
    }

    /**
     * Shows the wheels at the given time; 0 or less means now.
     */
    public void show(long millis) {
        Calendar start = Calendar.getInstance();
        if (millis > 0) {
            start.setTimeInMillis(millis);
        }
        // Seconds and milliseconds are zeroed so the reported time falls on a whole minute, e.g.
        // 10:15:42.300 becomes 10:15:00.000.
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        calendar.setTimeInMillis(start.getTimeInMillis());
        datePicker.setCalendar(start);
        updateTitle();
        show();
    }

    private void updateTitle() {
        // The title format follows the same mask that chose the wheels, so a time-only dialog
        // never shows a date.
        String pattern = (fields & DATE_FIELDS) == 0 ? "HH:mm" : "yyyy-MM-dd HH:mm";
        titleView.setText(new SimpleDateFormat(pattern, Locale.getDefault()).format(calendar.getTime()));
    }

    @Override
    public void onClick(View v) {
        // Either button dismisses the dialog. Only the a3w button with a listener set reports a
        // value, so the other button closes without a callback.
        dismiss();
        if (v.getId() == R.id.a3w && listener != null) {
            // Calendar.MONTH is zero-based, hence the +1. For example, March is stored as 2 and is
            // reported as 3.
            listener.onDateTimeSet(calendar.getTimeInMillis(), calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH),
                    calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
        }
    }
}
