/*
 * Shows a pull-to-refresh list of WorkFlowCcListBean rows loaded through WfCcListPresenter, with
 * the creator's photo and name on each row, and opens the matching form in "READ" mode when a row
 * is tapped. Loading starts in onViewCreated, and pulls and next-page requests repeat it through
 * onExtraHook. Results that reach showCcList are stored in ccList, which the local title search
 * filters. The getters hand out page index, page size and search text as strings, and refresh ends
 * the loading and pull states.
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
import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WorkFlowCcListBean;
import com.dorlevik.mobilefieldwork.utils.DateUtils;
import com.dorlevik.mobilefieldwork.utils.ImageLoaderHelper;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class WorkFlowCcListFragment extends RefreshListFragment<WorkFlowCcListBean> implements CcListView {
    /**
     * Both are set in onViewCreated; imageLoader is set before the first request, so it is ready
     * by the time rows are bound.
     */
    private RequestCallback presenter = null;
    private ImageLoaderHelper imageLoader;

    /**
     * 全部数据
     */
    private List<WorkFlowCcListBean> ccList = null;

    public static WorkFlowCcListFragment newInstance() {
        return new WorkFlowCcListFragment();
    }

    @Override
    protected View createItemView(LayoutInflater inflater, int position, WorkFlowCcListBean bean) {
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
    protected void bindItemView(View contentView, int position, WorkFlowCcListBean bean) {
        ImageView img = (ImageView) contentView.findViewById(R.id.ht);
        TextView user = (TextView) contentView.findViewById(R.id.hx);
        TextView title = (TextView) contentView.findViewById(R.id.hy);
        TextView flow = (TextView) contentView.findViewById(R.id.i0);
        TextView date = (TextView) contentView.findViewById(R.id.hv);
        TextView state = (TextView) contentView.findViewById(R.id.hz);

        // The creator's name is passed along with the photo, together with the image view.
        imageLoader.displayImage(img, bean.getApplyUserPhoto(), bean.getCreateUserName());
        user.setText(bean.getCreateUserName());
        title.setText(bean.getTitle());

        String noDo = "";
        // The participant is appended only when non-empty: activity "Review" with participant
        // "Finance" shows "Review | Finance", and with no participant just "Review".
        if (!TextUtils.isEmpty(bean.getParticipantName())) {
            noDo = " | " + bean.getParticipantName();
        }
        flow.setText(bean.getActivityName() + noDo);
        date.setText(DateUtils.formatRelativeDay(bean.getStartTime()));
        // The row's state comes from the process state here; onItemClick later reads this label
        // back and passes it as curState.
        state.setText(WorkFlowNavigator.getInstance(getActivity()).getStatusLabel(bean.getProcessState()));
    }

    @Override
    public void showCcList(List<WorkFlowCcListBean> list) {
        // Each delivery replaces ccList, so search filters only the latest list, not earlier
        // pages.
        this.ccList = list;
        showData(list);
    }

    @Override
    public void onExtraHook() {
        // Shared by the first load, pull-to-refresh and loadNextPage; the loading indicator is
        // shown before the request and cleared in refresh().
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
        // Returns "" rather than null when the search box is blank.
        return TextUtils.isEmpty(searchEdit.getText()) ? "" : String.valueOf(searchEdit.getText());
    }

    @Override
    protected void onSearchText(String text) {
        // Nothing loaded means search does nothing; an empty query puts the full list back.
        if (ccList == null || ccList.size() == 0) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            showData(ccList);
            return;
        }
        List<WorkFlowCcListBean> searchResultList = new ArrayList<WorkFlowCcListBean>();
        for (WorkFlowCcListBean data : ccList) {
            // Matching is a case-sensitive substring test on the title, e.g. "Trip" matches
            // "Business Trip" but "trip" does not.
            if (data.getTitle().contains(text)) {
                searchResultList.add(data);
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
        // Position minus one is the adapter index, so the first data row (position 1) is item 0.
        WorkFlowCcListBean bean = adapter.getItem(position - 1);
        TextView state = (TextView) ViewFinder.findView(view, R.id.hz);
        Intent intent = WorkFlowNavigator.getInstance(getActivity()).createFormIntent(bean.getFormId(), 1);
        // A null intent from createFormIntent leaves the tap without effect; otherwise the jump
        // bean is typed "READ" and, unlike the apply list, also carries the task id and uses the
        // participant as handler.
        if (intent != null) {
            WFIntentJumpBean jumpBean = new WFIntentJumpBean();
            jumpBean.setBusinessKey(bean.getBusinessKey());
            jumpBean.setProcessId(bean.getProcessId());
            jumpBean.setType("READ");
            jumpBean.setTaskId(bean.getTaskId());
            jumpBean.setFormId(bean.getFormId());
            jumpBean.setHandler(bean.getParticipantName());
            jumpBean.setCurState(state.getText().toString());
            intent.putExtra("extra_data2", jumpBean);
            startActivity(intent);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Presenter and image loader are created before onExtraHook, which sends the request
        // straight away.
        presenter = new WfCcListPresenter(getActivity(), this);
        imageLoader = ImageLoaderHelper.getInstance(getActivity());
        setSearchVisible(true);
        onExtraHook();
    }
}
