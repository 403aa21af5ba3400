/*
 * Shows a pull-to-refresh list of WorkFlowApplyListBean rows loaded through WfApplyListPresenter,
 * and opens the matching form when a row is tapped. The first view, a pull and a next-page request
 * all call onExtraHook, which shows loading and sends the request. Lists arriving in showApplyList
 * are kept in applyList and displayed, and refresh ends the loading and pull states. Search text
 * filters applyList locally by title, while the getters expose page index, page size and search
 * text as strings.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WFIntentJumpBean;
import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WorkFlowApplyListBean;
import com.dorlevik.mobilefieldwork.utils.DateUtils;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class WorkFlowApplyListFragment extends RefreshListFragment<WorkFlowApplyListBean> implements ApplyListView {
    /**
     * Built in onViewCreated with this fragment as its view; onExtraHook calls it, so it is null
     * until the view exists.
     */
    private RequestCallback presenter = null;

    /**
     * 全部数据
     */
    private List<WorkFlowApplyListBean> applyList = null;

    public static WorkFlowApplyListFragment newInstance() {
        return new WorkFlowApplyListFragment();
    }

    @Override
    protected View createItemView(LayoutInflater inflater, int position, WorkFlowApplyListBean bean) {
        return inflater.inflate(R.layout.ai, null);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ak, null);
    }

    @Override
    protected PullToRefreshListView findListView(View contentView) {
        return (PullToRefreshListView) contentView.findViewById(R.id.gl);
    }

    @Override
    protected void refreshListDelayed() {
        onExtraHook();
    }

    @Override
    protected void bindItemView(View contentView, int position, WorkFlowApplyListBean bean) {
        ImageView img = (ImageView) contentView.findViewById(R.id.ht);
        TextView title = (TextView) contentView.findViewById(R.id.hx);
        TextView flow = (TextView) contentView.findViewById(R.id.hy);
        TextView handler = (TextView) contentView.findViewById(R.id.i0);
        TextView date = (TextView) contentView.findViewById(R.id.hv);
        TextView state = (TextView) contentView.findViewById(R.id.hz);
        // This row layout is shared with other lists; here the image and the flow line are hidden
        // and the handler line carries the summary.
        flow.setVisibility(View.GONE);
        img.setVisibility(View.GONE);

        title.setText(bean.getTitle());

        String hand = "";
        // The current handler is appended only when present, e.g. char1 "Purchase" and handler
        // "Finance" give "Purchase | Finance", and with no handler just "Purchase".
        if (!TextUtils.isEmpty(bean.getCurrentHandle())) {
            hand = " | " + bean.getCurrentHandle();
        }
        handler.setText(bean.getChar1() + hand);
        handler.setTextColor(getResources().getColor(R.color.ak));
        date.setText(DateUtils.formatRelativeDay(bean.getStartTime()));
        // getStatusLabel turns the raw state into display text; onItemClick later reads this same
        // text back from the view.
        state.setText(WorkFlowNavigator.getInstance(getActivity()).getStatusLabel(bean.getCurrentState()));
    }

    @Override
    public void showApplyList(List<WorkFlowApplyListBean> list) {
        // Replacing applyList here means search filters the most recently delivered list, not an
        // accumulation of pages.
        this.applyList = list;
        showData(list);
    }

    @Override
    public void onExtraHook() {
        // Loading is shown before the request; refresh() clears it together with the
        // pull-to-refresh state.
        showLoading();
        presenter.request();
    }

    @Override
    public void refresh() {
        dismissLoading();
        listView.onRefreshComplete();
    }

    @Override
    public String getKeyword() {
        return String.valueOf(getPageIndex2());
    }

    @Override
    public String getStartDate() {
        return String.valueOf(getPageSize3());
    }

    @Override
    public String getEndDate() {
        return TextUtils.isEmpty(searchEdit.getText()) ? "" : String.valueOf(searchEdit.getText());
    }

    @Override
    protected void onSearchText(String text) {
        // With no list loaded the search does nothing; an empty query restores the full list.
        if (applyList == null || applyList.size() == 0) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            showData(applyList);
            return;
        }
        List<WorkFlowApplyListBean> searchResultList = new ArrayList<WorkFlowApplyListBean>();
        for (WorkFlowApplyListBean apply : applyList) {
            // String.contains is case-sensitive, so "leave" does not match the title "Leave
            // request".
            if (apply.getTitle().contains(text)) {
                searchResultList.add(apply);
            }
        }
        showData(searchResultList);
    }

    @Override
    protected void loadNextPage() {
        onExtraHook();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position minus one gives the adapter index, so the first data row (position 1) is item
        // 0.
        WorkFlowApplyListBean bean = adapter.getItem(position - 1);
        TextView state = (TextView) ViewFinder.findView(view, R.id.hz);
        Intent intent = WorkFlowNavigator.getInstance(getActivity()).createFormIntent(bean.getFormId(), 1);
        // createFormIntent may return null, and then the tap does nothing; otherwise the form gets
        // a jump bean typed "APPLY" whose curState is the label text shown in the row.
        if (intent != null) {
            WFIntentJumpBean jumpBean = new WFIntentJumpBean();
            jumpBean.setBusinessKey(bean.getBusinessKey());
            jumpBean.setProcessId(bean.getProcessId());
            jumpBean.setType("APPLY");
            jumpBean.setFormId(bean.getFormId());
            jumpBean.setHandler(bean.getCurrentHandle());
            jumpBean.setCurState(state.getText().toString());
            intent.putExtra("extra_data2", jumpBean);
            startActivity(intent);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is created before onExtraHook, which calls it immediately.
        presenter = new WfApplyListPresenter(getActivity(), this);
        setSearchVisible(true);
        onExtraHook();
    }
}
