/*
 * Renders a list grouped by day. Each group row shows a date header with a weekday name, then
 * either a no-schedule notice or one inflated row per entry from the two lists on the group's
 * detailBean. Rows from the first list are built by createItemView and report true as the listener
 * flag, and rows from the second list are built by createTaskView and report false. Icons come
 * from dayIconRes after a foreignType of "1" forces the type code "999". Clicks go to the optional
 * OnScheduleActionListener with the group index and the entry's index within its own list.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.work.crm.schedule.bean.CrmScheduleListItemBean;
import com.dorlevik.mobilefieldwork.ui.work.crm.schedule.bean.WorkCrmScheduleInfoBean;
import com.dorlevik.mobilefieldwork.utils.DateUtils;
import com.dorlevik.mobilefieldwork.utils.ImageLoaderHelper;
import com.dorlevik.rssdk.app.adapter.SimpleListAdapter;

import java.util.Calendar;
import java.util.List;

public class ScheduleListAdapter extends SimpleListAdapter<CrmScheduleListItemBean> {

    private Context context = null;
    private ImageLoaderHelper imageHelper = null;
    /**
     * Filled from a string array resource in the constructor and indexed by Calendar.DAY_OF_WEEK
     * minus one, so the array needs at least seven entries.
     */
    private String[] weekNames = null;
    /**
     * May be null. Every click handler checks it before calling.
     */
    private OnScheduleActionListener listener = null;

    public ScheduleListAdapter(Context _context, OnScheduleActionListener _Listener) {
        super();
        context = _context;
        listener = _Listener;
        imageHelper = ImageLoaderHelper.getInstance(_context);
        weekNames = _context.getResources().getStringArray(R.array.j);
    }

    /**
     * 通过日程类型获取图标图片
     */
    private int dayIconRes(String _ScheduleType) {
        // Any code not matched below, null included, keeps this default icon. equals is called on
        // the literals, so a null type does not throw.
        int iconRes = R.drawable.gs;
        if ("2".equals(_ScheduleType)) {
            iconRes = R.drawable.gr;
        } else if ("3".equals(_ScheduleType)) {
            iconRes = R.drawable.gq;
        } else if ("4".equals(_ScheduleType)) {
            iconRes = R.drawable.gn;
        } else if ("5".equals(_ScheduleType)) {
            iconRes = R.drawable.gt;
        } else if ("6".equals(_ScheduleType)) {
            iconRes = R.drawable.gp;
        } else if ("999".equals(_ScheduleType)) {
            iconRes = R.drawable.go;
        }
        return iconRes;
    }

    @Override
    public View createView(LayoutInflater _Inflater, int _GroupIndex, CrmScheduleListItemBean _Group) {
        // Inflated with no parent. All content is filled in later by bindView.
        View view = _Inflater.inflate(R.layout.bo, null);
        return view;
    }

    @Override
    public void bindView(View _View, int _GroupIndex, CrmScheduleListItemBean _Group) {
        // 时间
        TextView txt_header_time = (TextView) ViewFinder.findView(_View, R.id.nc);
        // 无日程
        TextView txt_none_info = (TextView) ViewFinder.findView(_View, R.id.nd);
        // 有日程
        LinearLayout ll_content = (LinearLayout) ViewFinder.findView(_View, R.id.ne);

        // Example: a group date falling on a Sunday has DAY_OF_WEEK 1, so the header reads the
        // date, two spaces, then weekNames[0]; a Saturday (7) reads weekNames[6].
        String dateStr = DateUtils.formatMillis(_Group.calendar.getTimeInMillis(), "yyyy-MM-dd");
        txt_header_time.setText(dateStr);
        txt_header_time.append("  ");
        txt_header_time.append(weekNames[_Group.calendar.get(Calendar.DAY_OF_WEEK) - 1]);

        // A group counts as empty when detailBean is null or both its lists are empty. Both
        // getters are read with size(), so they must not return null.
        boolean hasDetail = _Group.detailBean != null
                && (_Group.detailBean.getKuaTianList().size() != 0 || _Group.detailBean.getUnKuaTianList().size() != 0);
        if (!hasDetail) {
            txt_none_info.setVisibility(View.VISIBLE);
            ll_content.setVisibility(View.GONE);
        } else {
            ll_content.setVisibility(View.VISIBLE);
            txt_none_info.setVisibility(View.GONE);
            fillDetailRows(ll_content, _Group, _GroupIndex);
        }
    }

    // 生成跨天和不跨天的ItemView
    private void fillDetailRows(LinearLayout _LayoutContent, final CrmScheduleListItemBean _Group, final int _GroupIndex) {
        // Clears rows left from an earlier bind of this view before adding new ones, so rebinding
        // does not stack duplicate rows.
        _LayoutContent.removeAllViews();

        View kuaTianItemView = null;
        List<WorkCrmScheduleInfoBean> kuaTianBeanList = _Group.detailBean.getKuaTianList();
        int kuaTianSize = kuaTianBeanList.size();
        // Rows from the first list are added first, with no first-row or last-row adjustments.
        for (int i = 0; i < kuaTianSize; i++) {
            WorkCrmScheduleInfoBean bean = kuaTianBeanList.get(i);
            kuaTianItemView = createItemView(_GroupIndex, i, bean);
            _LayoutContent.addView(kuaTianItemView);
        }

        // 创建不跨天的任务ItemView
        List<WorkCrmScheduleInfoBean> task_list = _Group.detailBean.getUnKuaTianList();
        int task_size = task_list.size();
        for (int t_i = 0; t_i < task_size; t_i++) {
            WorkCrmScheduleInfoBean bean = task_list.get(t_i);
            View todoView = createTaskView(_GroupIndex, t_i, bean);
            // The first task row hides R.id.ng and the last hides R.id.nn. With three rows, row 0
            // hides ng, row 2 hides nn and row 1 keeps both; a single row hides both.
            if (t_i == 0) {
                ViewFinder.findView(todoView, R.id.ng).setVisibility(View.GONE);
            }
            if ((task_size - 1) == t_i) {
                ViewFinder.findView(todoView, R.id.nn).setVisibility(View.GONE);
            }
            _LayoutContent.addView(todoView);
        }
    }

    // 生成item view
    private View createItemView(final int _GroupIndex, final int _ChildIndex, WorkCrmScheduleInfoBean _ChildItem) {
        View parent = LayoutInflater.from(context).inflate(R.layout.bn, null);

        ImageView img_type = (ImageView) ViewFinder.findView(parent, R.id.n9);
        TextView txt_title = (TextView) ViewFinder.findView(parent, R.id.n_);
        TextView txt_extra = (TextView) ViewFinder.findView(parent, R.id.nb);
        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The child index is the position within the first list, so it can equal a
                    // task row's index in the same group; the true flag tells the listener which
                    // list is meant.
                    listener.onRowClick(_GroupIndex, _ChildIndex, true);
                }
            }
        });

        txt_title.setText(_ChildItem.title);// 标题
        txt_extra.setText(_ChildItem.plan);// 计划

        String scheduleType = _ChildItem.scheduleType;
        // A foreignType of "1" replaces the item's own type with "999", which is used only to pick
        // the icon here.
        if ("1".equals(_ChildItem.foreignType)) {
            scheduleType = "999";
        }
        img_type.setImageResource(dayIconRes(scheduleType));
        return parent;
    }

    // 生成todo view
    private View createTaskView(final int _GroupIndex, final int _ChildIndex, WorkCrmScheduleInfoBean _ChildItem) {
        View parent = LayoutInflater.from(context).inflate(R.layout.bp, null);
        ImageView task_type = (ImageView) ViewFinder.findView(parent, R.id.nf);
        ImageView img_check = (ImageView) ViewFinder.findView(parent, R.id.ni);
        ImageView img_more = (ImageView) ViewFinder.findView(parent, R.id.nj);
        TextView txt_title = (TextView) ViewFinder.findView(parent, R.id.nk);
        TextView txt_plan = (TextView) ViewFinder.findView(parent, R.id.nl);
        TextView time = (TextView) ViewFinder.findView(parent, R.id.nm);
        TextView txt_customerName = (TextView) ViewFinder.findView(parent, R.id.np);
        ImageView head = (ImageView) ViewFinder.findView(parent, R.id.no);

        img_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // All three handlers on a task row pass false along with the same group and
                    // child indices.
                    listener.onCheckClick(_GroupIndex, _ChildIndex, false);
                }
            }
        });

        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRowClick(_GroupIndex, _ChildIndex, false);
                }
            }
        });

        img_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onMoreClick(_GroupIndex, _ChildIndex, false);
                }
            }
        });

        String scheduleType = _ChildItem.scheduleType;
        if ("1".equals(_ChildItem.foreignType)) {
            scheduleType = "999";
        }

        txt_title.setText(_ChildItem.title);// 标题
        txt_plan.setText(_ChildItem.plan);// 计划
        time.setText(_ChildItem.startTime);// 开始时间
        txt_customerName.setText(_ChildItem.handler);// 负责人
        task_type.setImageResource(dayIconRes(scheduleType));

        // Entries mapped to "999" hide both the check and more buttons, so only row clicks reach
        // the listener for them.
        boolean isLocation = "999".equals(scheduleType);
        img_check.setVisibility(isLocation ? View.GONE : View.VISIBLE);
        img_more.setVisibility(isLocation ? View.GONE : View.VISIBLE);

        // Loads the handler's avatar from linkUrl, passing the handler name along with it.
        imageHelper.displayImage(head, _ChildItem.linkUrl, _ChildItem.handler);// 负责人头像
        return parent;
    }

    /**
     * Indices are the group position and the entry's position within its own list. The flag is
     * true only for first-list rows, which fire onRowClick alone, so onCheckClick and onMoreClick
     * always receive false from this adapter.
     */
    public interface OnScheduleActionListener {

        public void onRowClick(int _GroupIndex, int _ChildIndex, boolean _IsKuaTian);

        public void onCheckClick(final int _GroupIndex, final int _ChildIndex, final boolean _IsKuaTian);

        public void onMoreClick(final int _GroupIndex, final int _ChildIndex, final boolean _IsKuaTian);
    }
}
