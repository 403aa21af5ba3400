/*
 * Lists staff shift assignments grouped under sticky date headers. getHeaderId groups rows by each
 * bean's dateTimestamp. getHeaderView shows the date and a status button. getView shows the staff
 * member with a colored bar and shift text. Tapping a row runs openEditor, which compares the date
 * with a midnight-of-today Calendar built in the constructor to decide whether it opens
 * WorkAdjustPaibanEditActivity in add or query mode, or not at all.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.work.workschedule.WorkAdjustPaibanEditActivity;
import com.dorlevik.mobilefieldwork.ui.work.workschedule.bean.WorkAdjustPaibanBean;
import com.dorlevik.mobilefieldwork.utils.EXTRA;
import com.dorlevik.mobilefieldwork.utils.ImageLoaderHelper;
import com.dorlevik.rssdk.app.adapter.AdapterItemFactory;
import com.dorlevik.rssdk.app.adapter.ListAdapter;
import com.dorlevik.rssdk.view.stickylistheaders.StickyListHeadersAdapter;

import java.util.Calendar;

public class WorkScheduleAdapter extends ListAdapter<WorkAdjustPaibanBean> implements StickyListHeadersAdapter {

    private Context context = null;
    private ImageLoaderHelper avatarLoader = null;

    private Calendar mCurCalendar = null;

    public WorkScheduleAdapter(Context context, LayoutInflater inflater, AdapterItemFactory<WorkAdjustPaibanBean> factory) {
        super(inflater, factory);
        this.context = context;

        avatarLoader = ImageLoaderHelper.getInstance(context);

        /* 设置默认的指定值：当前日期 00:00:00 */
        mCurCalendar = Calendar.getInstance();
        // Clearing the time fields gives the start of today, so any dateTimestamp before it counts
        // as past in openEditor. The value is set only here and does not change while the adapter
        // lives.
        mCurCalendar.set(Calendar.HOUR_OF_DAY, 0);
        mCurCalendar.set(Calendar.MINUTE, 0);
        mCurCalendar.set(Calendar.SECOND, 0);
        mCurCalendar.set(Calendar.MILLISECOND, 0);
        RsLogger.debug("mCurCalendar = " + mCurCalendar.getTimeInMillis());
    }

    class ItemHolder {
        public ImageView colorBar = null;
        public ImageView avatar = null;
        public TextView staffNameText = null;
        public TextView shiftText = null;
    }

    class HeaderHolder {
        public TextView dateText = null;
        public Button   statusButton = null;
    }

    @Override
    public long getHeaderId(int position) {
        // Rows with the same dateTimestamp share one header.
        return getItem(position).dateTimestamp;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderHolder holder = null;

        if (convertView == null) {
            holder = new HeaderHolder();
            convertView = layoutInflater.inflate(R.layout.n4, null);
            holder.dateText = (TextView) ViewFinder.findView(convertView, R.id.au7);
            holder.statusButton = (Button) ViewFinder.findView(convertView, R.id.au8);
            convertView.setTag(holder);
        } else {
            holder = (HeaderHolder) convertView.getTag();
        }

        WorkAdjustPaibanBean data = getItem(position);
        holder.dateText.setText(data.dateStr);

        // 是否显示标签
        holder.statusButton.setVisibility(TextUtils.isEmpty(data.pbStatus) ? View.GONE : View.VISIBLE);
        // 设置标签状态
        if ("1".equals(data.pbStatus)) {
            // pbStatus "1" selects the a2b text and cc background. Any other value gets a2a and
            // ca, even when the button is hidden.
            holder.statusButton.setText(R.string.a2b);
            holder.statusButton.setBackgroundResource(R.drawable.cc);
        } else {
            holder.statusButton.setText(R.string.a2a);
            holder.statusButton.setBackgroundResource(R.drawable.ca);
        }

        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemHolder holder = null;

        if (convertView == null) {
            holder = new ItemHolder();
            convertView = layoutInflater.inflate(R.layout.n5, null);
            holder.colorBar = (ImageView) ViewFinder.findView(convertView, R.id.au9);
            holder.avatar = (ImageView) ViewFinder.findView(convertView, R.id.au_);
            holder.staffNameText = (TextView) ViewFinder.findView(convertView, R.id.aua);
            holder.shiftText = (TextView) ViewFinder.findView(convertView, R.id.aub);
            convertView.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }

        final WorkAdjustPaibanBean data = getItem(position);
        // Any failure while binding, such as Color.parseColor rejecting a malformed bcColor, is
        // logged, and the row keeps whatever was set before the failure.
        try {
            holder.staffNameText.setText(data.staffName);

            String txtNoSchedule = context.getResources().getString(R.string.a23);
            String bcColor = data.bcColor;
            // bcId "4" forces a fixed color and overwrites banciName on the bean itself with the
            // a24 string, so the change stays in the data. For other ids an empty bcColor falls
            // back to "#CCCCCC".
            if ("4".equals(data.bcId)) {
                bcColor = "#0ABE0A";
                data.banciName = context.getResources().getString(R.string.a24);
            } else {
                if (TextUtils.isEmpty(data.bcColor)) {
                    bcColor = "#CCCCCC";
                }
            }

            // No pbId shows the a23 text. Otherwise banciName "Day", 08:00, 17:00 and place "Site"
            // give "Day (08:00-17:00) | Site". %1s etc. are width specifiers that pad but never
            // cut, and null parts print as "null".
            txtNoSchedule = TextUtils.isEmpty(data.pbId) ? txtNoSchedule : String.format("%1s (%2s-%3s) | %4s",
                    data.banciName, data.startTime, data.endTime, data.workPlaceName);

            holder.shiftText.setText(txtNoSchedule);
            avatarLoader.displayImage(holder.avatar, data.staffPhoto, data.staffName);
            holder.colorBar.setBackgroundColor(Color.parseColor(bcColor));
        } catch (Exception e) {
            ErrorLog.error("getView is error.",e);
        }

        // The listener is reset on every bind, so a recycled row opens the editor for its current
        // position.
        convertView.setOnClickListener(new View.OnClickListener() {// 跳转编辑
            @Override
            public void onClick(View v) {
                openEditor(position);
            }
        });
        return convertView;
    }

    /**
     * @方法：openEditor
     * @描述：打开排班编辑界面
     * @参数：@param position
     */
    private void openEditor(int position) {
        WorkAdjustPaibanBean data = getItem(position);
        // Example: yesterday's midnight timestamp is below today's midnight, so isPast is true.
        // Today's midnight itself is not past.
        boolean isPast = data.dateTimestamp < mCurCalendar.getTimeInMillis();
        Intent intent = new Intent(context, WorkAdjustPaibanEditActivity.class);
        // An empty past slot opens nothing, and an empty current or future slot opens in add mode.
        if (TextUtils.isEmpty(data.pbId)) {// 没有排班
            if (isPast) return;
            intent.putExtra("extra_model", EXTRA.EditModel.MODEL_ADD);
        } else {// 存在排班
            // extra_boolean is put only for past dates, and its value there is always false.
            // Shifts that already exist open in query mode either way.
            if (isPast) {
                intent.putExtra("extra_boolean", isPast ? false : true);
            }
            intent.putExtra("extra_model", EXTRA.EditModel.MODEL_QUERY);
        }
        // The bean travels under EXTRA_ITEM. The cast that follows requires the adapter's context
        // to be an Activity, and 4103 is the request code the result returns under.
        intent.putExtra(EXTRA.EXTRA_ITEM, data);
        ((Activity) context).startActivityForResult(intent, 4103);
    }

}
