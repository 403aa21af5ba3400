/*
 * Shows schedule rows per day between two instants in a pull-to-refresh recycler list provided by
 * RefreshRecyclerFragment. The instants arrive as millisecond arguments and are formatted as
 * yyyy-MM-dd for WorkScheduleQueryPresenter. That presenter is created and asked once in
 * onActivityCreated, and its results return through showQueryResults into showData. Each row is a
 * ScheduleItemHolder showing the date and either a no-arrangement state or the shift's hours,
 * name, times and place.
 */
package unnamed;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.work.workschedule.bean.WorkAdjustQueryBean;
import com.dorlevik.mobilefieldwork.utils.DateUtils;
import com.dorlevik.mobilefieldwork.utils.EXTRA;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshBase;

import java.util.List;

public class QueryListFragment extends RefreshRecyclerFragment implements QueryView {

    /**
     * Epoch milliseconds read from the arguments; each is 0 when its key is absent.
     */
    private long startMillis;
    private long endMillis;

    private WorkScheduleQueryPresenter presenter = null;

    public QueryListFragment() {
        super();
    }

    /**
     * Uses the same argument keys as PaibanListFragment, but stores longs rather than strings.
     */
    public static QueryListFragment newInstance(long startMillis, long endMillis) {
        QueryListFragment fragment = new QueryListFragment();
        Bundle bundle = new Bundle();

        bundle.putLong(EXTRA.DATA, startMillis);
        bundle.putLong("extra_data1", endMillis);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Every view type gets the same ScheduleItemHolder.
     */
    @Override
    protected ItemViewHolder createHolder(ViewGroup parent, int viewType) {
        return createViewHolder(parent, viewType);
    }

    protected void bindViewHolder(ScheduleItemHolder itemHolder, int dayIndex, int position, WorkAdjustQueryBean bean) {
        // Any exception, such as Color.parseColor rejecting a color string, is logged and leaves
        // the row partly bound.
        try {
            itemHolder.nameView.setText(bean.date);

            // In this branch only the time view is hidden, and statusView keeps whatever
            // visibility it had before.
            if (bean.paiban == null) {
                //无安排 日期
                itemHolder.timeView.setVisibility(View.GONE);
                itemHolder.statusView.setText(R.string.a23);
                itemHolder.iconView.setBackgroundColor(Color.parseColor("#CCCCCC"));
            } else {
                //日期 排班信息
                itemHolder.timeView.setVisibility(View.VISIBLE);
                itemHolder.statusView.setVisibility(View.VISIBLE);

                itemHolder.timeView.setText(bean.paiban.workingHours);
                // %1s, %2s, %3s and %4s are minimum widths, not argument indexes, so the arguments
                // fill them in order and a shorter value is left-padded with spaces; the place
                // starts on a new line.
                String placeName = String.format("\n%1s", bean.paiban.workPlaceName);
                String color = bean.paiban.bcColor;
                // A bcId of "4" replaces the color with a fixed green, overwrites banciName on the
                // bean itself with string a24, and drops the place line.
                if ("4".equals(bean.paiban.bcId)) {
                    color = "#0ABE0A";
                    bean.paiban.banciName = getResources().getString(R.string.a24);
                    placeName = "";
                }

                // For example, name A with times 08:00 and 17:00 and place P gives "A
                // (08:00-17:00)", then a newline and P.
                itemHolder.statusView.setText(String.format("%1s (%2s-%3s)%4s",
                        bean.paiban.banciName, bean.paiban.startTime, bean.paiban.endTime,
                        placeName));

                itemHolder.iconView.setBackgroundColor(Color.parseColor(color));
            }
        } catch (Exception e) {
            ErrorLog.error("onRVBindItemViewHolder is error.", e);
        }
    }

    @Override
    protected void bindItemHolder(ItemViewHolder itemViewHolder, int dayIndex, int position, Object obj) {
        // List items must be WorkAdjustQueryBean; any other type fails this cast, which sits
        // outside the try in bindViewHolder.
        bindViewHolder((ScheduleItemHolder) itemViewHolder, dayIndex, position, (WorkAdjustQueryBean) obj);
    }

    protected ScheduleItemHolder createViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the inflater does not apply the layout parameters of the
        // item's root.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mz, null);
        ScheduleItemHolder itemHolder = new ScheduleItemHolder(view);
        return itemHolder;
    }

    @Override
    protected PullToRefreshBase.Mode getRefreshMode() {
        // Only pull-down from the top is enabled, with no loading from the end of the list.
        return PullToRefreshBase.Mode.PULL_FROM_START;
    }

    @Override
    public void showQueryResults(List<WorkAdjustQueryBean> list) {
        // A null list from the presenter's error path is passed to showData unchanged.
        showData(list);
    }

    @Override
    public String getStartTime() {
        return DateUtils.formatMillis(startMillis, "yyyy-MM-dd");
    }

    @Override
    public String getEndTime() {
        return DateUtils.formatMillis(endMillis, "yyyy-MM-dd");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getArguments() != null) {
            startMillis = getArguments().getLong(EXTRA.DATA, 0);
            endMillis = getArguments().getLong("extra_data1", 0);
        }

        presenter = new WorkScheduleQueryPresenter(getActivity(), this);
        // The arguments are read first because request() calls getStartTime and getEndTime
        // straight away.
        presenter.request();
    }
}
