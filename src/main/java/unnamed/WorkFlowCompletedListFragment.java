/*
 * Shows a pull-to-refresh list of WorkFlowCompletedListBean rows loaded through
 * WfCompletedListPresenter, with the creator's photo, title, flow line, relative date and status
 * label on each row. A tap opens the matching form in "COMPLETED" mode. Loading runs through
 * onExtraHook on the first view, on pulls, on next-page requests and whenever a
 * WF_COMPLETED_LIST_REFRESH broadcast arrives. The refresh receiver is registered in onViewCreated
 * and unregistered in onDestroyView. Results reaching showCompletedList are kept in completedList
 * for the local title search, and refresh ends the loading and pull states.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WorkFlowCompletedListBean;
import com.dorlevik.mobilefieldwork.utils.BroadcastActions;
import com.dorlevik.mobilefieldwork.utils.DateUtils;
import com.dorlevik.mobilefieldwork.utils.ImageLoaderHelper;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class WorkFlowCompletedListFragment extends RefreshListFragment<WorkFlowCompletedListBean> implements CompletedListView {
    /**
     * Created in onViewCreated with this fragment as its view; onExtraHook calls it, so it is null
     * until the view exists.
     */
    private RequestCallback presenter = null;

    /**
     * 图片加载
     */
    private ImageLoaderHelper imageLoader;

    /**
     * 全部数据
     */
    private List<WorkFlowCompletedListBean> completedList = null;

    public static WorkFlowCompletedListFragment newInstance() {
        return new WorkFlowCompletedListFragment();
    }

    @Override
    protected View createItemView(LayoutInflater inflater, int position, WorkFlowCompletedListBean bean) {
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
    protected void bindItemView(View contentView, int position, WorkFlowCompletedListBean bean) {
        ImageView img = (ImageView) contentView.findViewById(R.id.ht);
        TextView user = (TextView) contentView.findViewById(R.id.hx);
        TextView title = (TextView) contentView.findViewById(R.id.hy);
        TextView flow = (TextView) contentView.findViewById(R.id.i0);
        TextView date = (TextView) contentView.findViewById(R.id.hv);
        TextView state = (TextView) contentView.findViewById(R.id.hz);

        // The creator's name is passed along with the user photo, together with the image view.
        imageLoader.displayImage(img, bean.getUserPhoto(), bean.getCreateUserName());
        user.setText(bean.getCreateUserName());
        title.setText(bean.getTitle());

        String hand = "";
        // The handler is appended only when non-empty, e.g. char1 "Purchase" and handler "Finance"
        // give "Purchase | Finance".
        if (!TextUtils.isEmpty(bean.getCurrentHandle())) {
            hand = " | " + bean.getCurrentHandle();
        }

        flow.setText(bean.getChar1() + hand);

        date.setText(DateUtils.formatRelativeDay(bean.getStartTime()));
        // getStatusLabel turns the current state into the text that onItemClick later reads back
        // from this view.
        state.setText(WorkFlowNavigator.getInstance(getActivity()).getStatusLabel(bean.getCurrentState()));
    }

    @Override
    public void showCompletedList(List<WorkFlowCompletedListBean> list) {
        // Each delivery replaces completedList, so search works on the latest list only.
        this.completedList = list;
        showData(list);
    }

    @Override
    public void onExtraHook() {
        // Shared by the first load, pull-to-refresh, loadNextPage and the refresh broadcast;
        // loading is shown before the request and cleared in refresh().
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
        // Returns "" instead of null when the search box is blank.
        return TextUtils.isEmpty(searchEdit.getText()) ? "" : String.valueOf(searchEdit.getText());
    }

    @Override
    protected void onSearchText(String text) {
        // With nothing loaded the search does nothing; an empty query restores the full list.
        if (completedList == null || completedList.size() == 0) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            showData(completedList);
            return;
        }
        List<WorkFlowCompletedListBean> searchResultList = new ArrayList<WorkFlowCompletedListBean>();
        for (WorkFlowCompletedListBean data : completedList) {
            // The title test is a case-sensitive substring match, e.g. "Leave" matches "Annual
            // Leave" but "leave" does not.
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
    public void onDestroyView() {
        super.onDestroyView();
        // This pairs with the registration in onViewCreated, so each view lifetime registers and
        // unregisters the receiver once, and the reload stops when the view is gone.
        getActivity().unregisterReceiver(refreshReceiver);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position minus one is the adapter index, so the first data row (position 1) is item 0.
        WorkFlowCompletedListBean bean = adapter.getItem(position - 1);
        TextView stateTxt = (TextView) ViewFinder.findView(view, R.id.hz);
        Intent intent = WorkFlowNavigator.getInstance(getActivity()).createFormIntent(bean.getFormId(), 1);
        // If createFormIntent returns null the tap does nothing; otherwise the form gets a
        // "COMPLETED" jump bean whose curState is the label shown in the row.
        if (intent != null) {
            WFIntentJumpBean jumpBean = new WFIntentJumpBean();
            jumpBean.setBusinessKey(bean.getBusinessKey());
            jumpBean.setProcessId(bean.getProcessId());
            jumpBean.setType("COMPLETED");
            jumpBean.setFormId(bean.getFormId());
            jumpBean.setHandler(bean.getCurrentHandle());
            jumpBean.setCurState(stateTxt.getText().toString());
            intent.putExtra("extra_data2", jumpBean);
            startActivity(intent);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Presenter and image loader are set before onExtraHook, which sends the request
        // immediately.
        presenter = new WfCompletedListPresenter(getActivity(), this);
        imageLoader = ImageLoaderHelper.getInstance(getActivity());
        setSearchVisible(true);
        onExtraHook();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BroadcastActions.WF_COMPLETED_LIST_REFRESH);
        // From here on, a refresh broadcast reloads the list until onDestroyView.
        getActivity().registerReceiver(refreshReceiver, intentFilter);
    }

    /**
     * Created along with the fragment, so the instance registered in onViewCreated is the same one
     * unregistered in onDestroyView.
     */
    public BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The action is checked again, null-safely, before reloading; any other action is
            // ignored.
            if (!TextUtils.isEmpty(action) && action.equals(BroadcastActions.WF_COMPLETED_LIST_REFRESH)) {
                onExtraHook();
            }
        }
    };
}
