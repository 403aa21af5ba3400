/*
 * Shows pending workflow items in a pull-to-refresh list with local title search, acting as the
 * WaitingListView for a WaitingListPresenter. onExtraHook shows loading and calls the presenter's
 * request, and results arrive in showWaitingList. View creation, refresh and next-page loading all
 * go through onExtraHook. getPage, getPageSize and getTitle expose the paging values and search
 * text through the view interface. Tapping a row builds a form intent through WorkFlowNavigator
 * and starts it for a result.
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
import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WorkFlowWaitingListBean;
import com.dorlevik.mobilefieldwork.ui.work.workflow.view.activity.WorkFlowApprovalListActivity;
import com.dorlevik.mobilefieldwork.utils.DateUtils;
import com.dorlevik.mobilefieldwork.utils.ImageLoaderHelper;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class WaitingListFragment extends RefreshListFragment<WorkFlowWaitingListBean> implements WaitingListView{
    private RequestCallback  presenter = null;
    private ImageLoaderHelper avatarLoader = null;
    private List<WorkFlowWaitingListBean> waitingList = null;

    @Override
    protected View createItemView(LayoutInflater mInflater, int position, WorkFlowWaitingListBean data) {
        // Rows keep no holder, so bindItemView looks up its views each time.
        return mInflater.inflate(R.layout.ai, null);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ak, null);
    }

    @Override
    protected PullToRefreshListView findListView(View contentView) {
        return (PullToRefreshListView) contentView.findViewById(R.id.gl);
    }

    /**
     * Pull-to-refresh reloads through the same path as the first load and next-page loading.
     */
    @Override
    protected void refreshListDelayed() {
        onExtraHook();
    }

    @Override
    protected void bindItemView(View convertView, int position, WorkFlowWaitingListBean data) {
        ImageView avatarText = (ImageView) convertView.findViewById(R.id.ht);
        TextView nameText = (TextView) convertView.findViewById(R.id.hx);
        TextView contentText = (TextView) convertView.findViewById(R.id.hy);
        TextView typeText = (TextView) convertView.findViewById(R.id.i0);
        TextView timeText = (TextView) convertView.findViewById(R.id.hv);
        TextView myStatusHookText = (TextView) convertView.findViewById(R.id.hz);
        avatarLoader.displayImage(avatarText, data.getApplyUserPhoto(), data.getCreateUserName());
        nameText.setText(data.getCreateUserName());
        contentText.setText(data.getTitle());
        // Example: activity "Review" with participant "Team" shows "Review | Team". An empty
        // participant leaves only the activity name.
        String partiName = TextUtils.isEmpty(data.getParticipantName())?"":" | "+data.getParticipantName();
        typeText.setText(data.getActivityName()+partiName);
        timeText.setText(DateUtils.formatRelativeDay(data.getStartTime()));
        // The status label is set and then hidden. onItemClick still reads this hidden text as
        // curState, so it must keep being set.
        myStatusHookText.setText(WorkFlowNavigator.getInstance(getActivity()).getStatusLabel(data.getProcessState()));
        myStatusHookText.setVisibility(View.GONE);
    }

    @Override
    public void showWaitingList(List<WorkFlowWaitingListBean> waitingListBeans) {
        // The full list is kept so onSearchText can filter it and restore it without a new
        // request.
        this.waitingList = waitingListBeans;
        showData(waitingListBeans);
    }

    @Override
    public void onExtraHook() {
        // presenter is assigned in onViewCreated before the first call here, so this must not run
        // earlier.
        showLoading();
        presenter.request();
    }

    @Override
    public void refresh() {
        // Ends the loading indicator started in onExtraHook.
        dismissLoading();
        listView.j();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Subtracts one to map the list position to the adapter index, so position 1 selects the
        // first item.
        WorkFlowWaitingListBean data = adapter.getItem(position - 1);
        TextView myStatusHookText = ViewFinder.findView(view,R.id.hz);
        // A null intent from createFormIntent makes the tap do nothing.
        Intent intent = WorkFlowNavigator.getInstance(getActivity()).createFormIntent(data.getFormId(), 1);
        if (intent != null) {
            WFIntentJumpBean jumpBean = new WFIntentJumpBean();
            jumpBean.setBusinessKey(data.getBusinessKey());
            jumpBean.setProcessId(data.getProcessId());
            jumpBean.setType("WAITING");
            jumpBean.setTaskId(data.getTaskId());
            jumpBean.setFormId(data.getFormId());
            jumpBean.setHandler(data.getParticipantName());
            jumpBean.setCurState((myStatusHookText).getText().toString());
            jumpBean.setJumpClass(WorkFlowApprovalListActivity.class);
            intent.putExtra("extra_data2", jumpBean);
            // 258 is the request code the result returns under.
            startActivityForResult(intent, 258);
        }
    }

    @Override
    public void onViewCreated(View containerView, Bundle savedInstanceState) {
        super.onViewCreated(containerView, savedInstanceState);
        // presenter and avatarLoader must exist before onExtraHook loads data and bindItemView
        // draws avatars, so they are created first.
        presenter = new WaitingListPresenter(getActivity(), this);
        avatarLoader = ImageLoaderHelper.getInstance(getActivity());
        setSearchVisible(true);
        onExtraHook();
    }

    @Override
    protected void onSearchText(String s) {
        // Search does nothing until a non-empty list has arrived. An empty query restores the full
        // list. Otherwise it keeps items whose title contains the query, case-sensitive: "ab"
        // matches "Xabc" but not "AB". A null title would throw.
        if (waitingList != null && waitingList.size() != 0) {
            if(TextUtils.isEmpty(s)){
                showData(waitingList);
            }else{
                List<WorkFlowWaitingListBean> mFilterDatas = new ArrayList<>();
                for(WorkFlowWaitingListBean item: waitingList){
                    if(item.getTitle().contains(s))
                        mFilterDatas.add(item);
                }
                showData(mFilterDatas);
            }
        }
    }

    @Override
    public String getPage() {
        // Paging values come from the base class and are sent as strings.
        return String.valueOf(this.getPageIndex2());
    }

    @Override
    public String getPageSize() {
        return String.valueOf(this.getPageSize3());
    }

    @Override
    public String getTitle() {
        // An empty search box yields "" rather than null.
        String title = TextUtils.isEmpty(this.searchEdit.getText())?"":String.valueOf(this.searchEdit.getText());
        return title;
    }

    public static WaitingListFragment newInstance() {
        WaitingListFragment fragment = new WaitingListFragment();
        return fragment;
    }
    @Override
    protected void loadNextPage() {
        onExtraHook();
    }
}
