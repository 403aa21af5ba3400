/*
 * Renders each CalendarBean as a square day cell in a grid. Each day number is coloured by whether
 * it falls in the selected month, is today or is a holiday, and a mark icon appears for dates
 * listed in up to two keyword strings. The month is fixed at construction from selectTime, and
 * cells of other months get the out-of-month colour and no mark. setFilter stores the keyword
 * strings and invalidates the data set so that visible cells are redrawn. Views are recycled
 * through a DayViewHolder kept in each cell's tag.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.rssdk.app.adapter.BaseListAdapter;
import com.dorlevik.rssdk.app.adapter.ListAdapterCallback;

import java.util.Calendar;

/**
 * Calendar 数据适配器
 */
public class CalendarAdapter extends BaseListAdapter<CalendarBean> {
    private LayoutInflater inflater = null;
    /**
     * Holds the selected month, of which only YEAR and MONTH are read when deciding whether a cell
     * is in the month.
     */
    private Calendar calendar = null;

    /**
     * Text colours are resolved once from resources in the constructor, so getView does no
     * resource lookups per cell.
     */
    private int colorChecked;
    private int colorNormal;
    private int colorSpecial;
    private int colorOutOfMonth;

    private String keywordFirst = null;     // 需显示第一种标记的日期
    private String keywordSecond = null;    // 需显示第二种标记的日期

    public CalendarAdapter(Context context, LayoutInflater inflater, ListAdapterCallback<CalendarBean> dataCallback, long selectTime) {
        super(inflater, dataCallback);
        this.inflater = inflater;
        Resources resources = context.getResources();
        this.colorChecked = resources.getColor(R.color.dj);
        this.colorNormal = resources.getColor(R.color.a0);
        this.colorSpecial = resources.getColor(R.color.y);
        this.colorOutOfMonth = resources.getColor(R.color.z);
        calendar = Calendar.getInstance();
        calendar.setTimeInMillis(selectTime);
    }

    // 设置过滤内容
    public void setFilter(String keywordFirst, String keywordSecond) {
        // A null or empty argument leaves the stored keyword unchanged, so a keyword that has been
        // set cannot be cleared through this method.
        if (!TextUtils.isEmpty(keywordFirst)) {
            this.keywordFirst = keywordFirst;
        }
        if (!TextUtils.isEmpty(keywordSecond)) {
            this.keywordSecond = keywordSecond;
        }
        // The grid is invalidated only when at least one stored keyword is non-empty. Calling with
        // two empty strings before anything was set does nothing.
        if (!TextUtils.isEmpty(this.keywordFirst)
                || !TextUtils.isEmpty(this.keywordSecond)) {
            notifyDataSetInvalidated();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DayViewHolder dayViewHolder;
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.n9, null);

            // 日历Item的宽高：父容器可用宽度七等分
            int itemHeight = (int) ((parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight()) / 7.0f + 0.5f);
            // For example, a parent 728 px wide with 14 px padding on each side gives (728 - 28) /
            // 7 + 0.5 = 100.5, which casts to 100. A parent width of zero before layout yields 0,
            // and the inflated params are then left as they are.
            if (itemHeight != 0) {
                AbsListView.LayoutParams layoutParams = (AbsListView.LayoutParams) convertView.getLayoutParams();
                // Inflating with a null parent leaves the view without layout params, so a new
                // square AbsListView.LayoutParams is created here.
                if (null == layoutParams) {
                    layoutParams = new AbsListView.LayoutParams(itemHeight, itemHeight);
                }
                if (layoutParams.width != itemHeight
                        && layoutParams.height != itemHeight) {
                    layoutParams.width = itemHeight;
                    layoutParams.height = itemHeight;
                }
                convertView.setLayoutParams(layoutParams);
            }

            dayViewHolder = new DayViewHolder();
            dayViewHolder.dayCheckView = (CheckedTextView) ViewFinder.findView(convertView, R.id.aul);
            dayViewHolder.dayText = (TextView) ViewFinder.findView(convertView, R.id.aum);
            dayViewHolder.markIcon = (ImageView) ViewFinder.findView(convertView, R.id.aun);
            convertView.setTag(dayViewHolder);
        } else {
            // A recycled cell keeps the square size it was given when it was first inflated,
            // because sizing happens only on inflation.
            dayViewHolder = (DayViewHolder) convertView.getTag();
        }

        CalendarBean calendarBean = getItem(position);
        // 日期：是否 当天
        dayViewHolder.dayCheckView.setChecked(calendarBean.isToday);
        // The icon is hidden first on every bind because a recycled cell may still show the mark
        // from a previous date.
        dayViewHolder.markIcon.setVisibility(View.GONE);

        // CalendarBean.monthInt is 1-based while Calendar.MONTH is 0-based, hence the + 1. For
        // example, March is monthInt 3 and Calendar.MONTH 2.
        boolean isInMonth = (calendarBean.yearInt == calendar.get(Calendar.YEAR) && calendarBean.monthInt == (calendar.get(Calendar.MONTH) + 1));
        int textColor = colorOutOfMonth;
        if (isInMonth) {
            // Inside the month, today takes precedence over holiday, and holiday over normal.
            textColor = calendarBean.isToday ? colorChecked : calendarBean.isHoliday ? colorSpecial : colorNormal;
            // Each keyword is a comma-separated list of dates, and a day is marked when one of
            // them is its date. The second keyword is checked afterwards, so its icon replaces
            // the first one when a date matches both.
            if (!TextUtils.isEmpty(keywordFirst)
                    && ("," + keywordFirst + ",").contains("," + calendarBean.dateInfoYMD + ",")) {
                // Wrapping both the list and the date in commas matches whole entries only. For
                // example, keyword "a,bc" becomes ",a,bc,", which contains ",bc," but not ",b,".
                dayViewHolder.markIcon.setVisibility(View.VISIBLE);
                dayViewHolder.markIcon.setImageResource(R.drawable.vp);
            }
            if (!TextUtils.isEmpty(keywordSecond)
                    && ("," + keywordSecond + ",").contains("," + calendarBean.dateInfoYMD + ",")) {
                dayViewHolder.markIcon.setVisibility(View.VISIBLE);
                dayViewHolder.markIcon.setImageResource(R.drawable.vq);
            }
        }
        dayViewHolder.dayText.setTextColor(textColor); // 日期颜色
        dayViewHolder.dayText.setText(String.valueOf(calendarBean.dayInt));

        return convertView;
    }

    /**
     * Caches the three child views of one cell so that binding a recycled view needs no new
     * lookups.
     */
    class DayViewHolder {
        CheckedTextView dayCheckView;   // 日：当天
        TextView dayText;               // 日
        ImageView markIcon;             // 标签
    }
}
