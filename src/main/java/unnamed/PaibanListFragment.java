/*
 * Lists WorkAdjustPaibanBean entries for a start and end time in a sticky-header list.
 * PaibanListPresenter loads them, and PaibanInsertPresenter runs a batch action started from a
 * footer bar. The lifecycle order matters: onCreateView stores the inflater, onViewCreated finds
 * the list and empty view and adds the hidden footer, and onActivityCreated reads the times,
 * builds the presenters and adapter and starts the first load. The footer appears once a loaded
 * entry has a non-empty pbId and type "1", and getSelectedIds joins those same entries' ids with
 * commas.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.work.workschedule.bean.WorkAdjustPaibanBean;
import com.dorlevik.mobilefieldwork.utils.EXTRA;
import com.dorlevik.mobilefieldwork.utils.Navigator;
import com.dorlevik.rssdk.view.stickylistheaders.ExpandableStickyListHeadersListView;

import java.util.List;

public class PaibanListFragment extends BaseFragment implements PaibanView, ReloadView,
        View.OnClickListener {

    private LayoutInflater inflater = null;
    private ExpandableStickyListHeadersListView listView = null;
    private WorkScheduleAdapter adapter = null;
    private TextView emptyView = null;

    private View footerView = null;

    private PaibanListPresenter presenter = null;
    private PaibanInsertPresenter batchPresenter = null;//支持批量操作

    private String startTime = null;//开始时间
    private String endTime = null;//结束时间

    public PaibanListFragment() {
        super();
    }

    /**
     * The start and end strings are stored under EXTRA.DATA and the literal key extra_data1, which
     * onActivityCreated reads back unchanged.
     */
    public static PaibanListFragment newInstance(String startTime, String endTime) {
        PaibanListFragment fragment = new PaibanListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA.DATA, startTime);
        bundle.putString("extra_data1", endTime);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * 刷新
     */
    public void reload() {
        // Needs presenter, so it can only run after onActivityCreated; the loading indicator is
        // removed in showPaibans or setReloading(false).
        showLoading();
        presenter.request();
    }

    //显示排班数据
    @Override
    public void showPaibans(List<WorkAdjustPaibanBean> list) {
        // A null or empty list hides the list and shows the empty prompt instead.
        dismissLoading();

        //列表或空提示切换
        if (list == null || list.size() <= 0) {
            listView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            listView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            adapter.setData(list);
            adapter.notifyDataSetChanged();

            //存在可批量操作的排班时显示底部操作栏
            for (WorkAdjustPaibanBean bean : list) {
                // Only this branch makes the footer visible, and the footer stays up until
                // setReloading(true) hides it.
                if (!TextUtils.isEmpty(bean.pbId) && "1".equals(bean.type)) {
                    footerView.setVisibility(View.VISIBLE);
                    break;
                }
            }
        }
    }

    @Override
    public void setReloading(boolean reloading) {
        // true hides the footer and asks for the list again, leaving the loading indicator for
        // showPaibans to remove; false only removes the indicator.
        if (reloading) {
            footerView.setVisibility(View.GONE);
            presenter.request();
        } else {
            dismissLoading();
        }
    }

    @Override
    public String getStartTime() {
        return startTime;
    }

    @Override
    public String getEndTime() {
        return endTime;
    }

    @Override
    public String getSelectedIds() {
        StringBuffer buffer = new StringBuffer();
        for (WorkAdjustPaibanBean bean : adapter.getData()) {
            if (!TextUtils.isEmpty(bean.pbId) && "1".equals(bean.type)) {
                buffer.append(bean.pbId);
                buffer.append(",");
            }
        }

        // Drops the trailing comma: ids a and b build "a,b," and return "a,b", and no match
        // returns an empty string.
        return buffer.length() > 0 ? buffer.substring(0, buffer.length() - 1) : "";
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getArguments() != null) {
            startTime = getArguments().getString(EXTRA.DATA);
            endTime = getArguments().getString("extra_data1");
        }

        presenter = new PaibanListPresenter(getActivity(), this);
        batchPresenter = new PaibanInsertPresenter(getActivity(), this);
        // Built with the inflater kept by onCreateView; listView was found in onViewCreated, which
        // runs before this callback.
        adapter = new WorkScheduleAdapter(getActivity(), inflater, null);
        listView.setAdapter(adapter);

        RsLogger.debug("mStartTimeStr = " + startTime + ", mEndTimeStr = " + endTime);

        reload();
    }

    @Override
    public void onClick(View view) {
        // auk is the empty-prompt view registered in onViewCreated; au6 is the button inside the
        // footer.
        if (view.getId() == R.id.auk) {
            Navigator.startOrgUserList(getActivity(), true);
        } else if (view.getId() == R.id.au6) {
            showLoading();
            batchPresenter.request();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        this.inflater = inflater;
        // Inflated with a null parent; the list, the empty view and the footer are wired later, in
        // onViewCreated.
        final View rootView = inflater.inflate(R.layout.n8, null);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        listView = (ExpandableStickyListHeadersListView) ViewFinder.findView(view, R.id.auj);
        emptyView = (TextView) ViewFinder.findViewOnClick(view, R.id.auk, this);

        //设置列表底部布局 （底部状态条）
        footerView = inflater.inflate(R.layout.n3, null);
        ViewFinder.findViewOnClick(footerView, R.id.au6, this);
        // The footer is handed to listView.a and then hidden, so it stays out of sight until
        // showPaibans finds a batchable entry.
        listView.a(footerView);
        footerView.setVisibility(View.GONE);
    }
}
