/*
 * Shows a pull-to-refresh, searchable list of WFSuperviseWaitingBean rows, and lets the user act
 * on each row through four buttons. Every reload goes through pendingPresenter: the first view, a
 * pull, the next page, a search, and the setTitle and setRemark callbacks. The transfer and
 * delegate buttons first pick a user in OrgUserTreeActivity and then send approvedPresenter's
 * request; the skip button sends rejectedPresenter's request at once. A click stores its row in
 * currentBean and, for transfer or delegate, the action in actionType. The user pick fills
 * userName and userId, and the interface getters hand these values out along with paging and
 * search values.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.mobilefieldwork.ui.module.org.OrgUserTreeActivity;
import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WFApproveUserBean;
import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WFSuperviseWaitingBean;
import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WorkComplexFlowWvJs;
import com.dorlevik.mobilefieldwork.ui.work.workflow.view.activity.WorkComplexFlowWebviewActivity;
import com.dorlevik.mobilefieldwork.utils.DateUtils;
import com.dorlevik.mobilefieldwork.utils.DeviceUtils;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 工作流监督 待监督 列表
 */
public class SuperviseWaitingFragment extends RefreshListFragment<WFSuperviseWaitingBean> implements ApplyFormView, SuperviseWaitingView {
    /**
     * The three request objects are built in onViewCreated with this fragment as their view, and
     * each reload method calls one of them, so all three are null until the view exists.
     */
    private RequestCallback pendingPresenter = null;
    private RequestCallback approvedPresenter = null;
    private RequestCallback rejectedPresenter = null;

    /**
     * actionType holds the chosen action constant as a string ("1" for transfer, "2" for
     * delegate), set by openUserTree and returned by getRemark; userName and userId come from the
     * user picked in the tree screen and are returned by getStatus2 and getType.
     */
    private String actionType;
    private String userName;
    private String userId;

    private List<WFApproveUserBean> approveUsers;

    /**
     * currentBean is only set at the start of ActionClickListener.onClick and is read by
     * getSubject and getFormId, so those getters rely on a row button having been clicked first.
     */
    private WFSuperviseWaitingBean currentBean;
    private ActionClickListener clickListener;

    private WorkFlowNavigator wfHelper = null;

    /**
     * 设置按钮文字，并用 tag 记录操作类型
     *
     * @param textView
     * @param title
     * @param actionType 操作类型
     */
    private void setTextAndTag(TextView textView, String title, int actionType) {
        textView.setText(title);
        // The int is boxed to an Integer here and unboxed by the (int) cast in
        // ActionClickListener.onClick, so the tag has to stay an Integer for that cast to work.
        textView.setTag(actionType);
    }

    // 查看流程
    private void openProcessDetail(WFSuperviseWaitingBean bean) {
        // The intent carries no extras: the process id, the end message type and the staff id are
        // written into WorkComplexFlowWvJs's static fields and singleton first, so they are in
        // place before startActivity runs.
        Intent intent = new Intent(getActivity(), WorkComplexFlowWebviewActivity.class);
        WorkComplexFlowWvJs.WF_FkId = bean.getProcessId();
        WorkComplexFlowWvJs.WF_MsgType = WorkComplexFlowWvJs.WF_MSGTYPE_END;
        WorkComplexFlowWvJs.getInstance().setStaffId("noUser");
        startActivity(intent);
    }

    // 操作类型
    private final int typeTransfer = 1;
    /**
     * Being final ints with literal initializers, these are compile-time constants, which is what
     * lets the switch in ActionClickListener.onClick use them as case labels; the values 1 to 4
     * are the tags setTextAndTag stores.
     */
    private final int typeDelegate = 2;
    private final int typeView = 3;
    private final int typeSkip = 4;

    private void openUserTree(int type) {
        // The type is stored as a string before launching, so getRemark reports "1" or "2" once
        // the pick returns; 259 is the request code onActivityResult matches.
        this.actionType = String.valueOf(type);
        Intent intent = new Intent(getActivity(), OrgUserTreeActivity.class);
        intent.putExtra("extra_boolean", true);
        startActivityForResult(intent, 259);

    }

    public static SuperviseWaitingFragment newInstance() {
        return new SuperviseWaitingFragment();
    }

    private void initData() {
        // Runs once from onViewCreated, after the presenters exist; setSearchVisible(true) shows
        // the search box whose text getTitle returns.
        approveUsers = new ArrayList<WFApproveUserBean>();
        wfHelper = WorkFlowNavigator.getInstance(getActivity());
        setSearchVisible(true);
    }

    @Override
    protected View createItemView(LayoutInflater inflater, int position, WFSuperviseWaitingBean bean) {
        return inflater.inflate(R.layout.lm, null);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ak, null);
    }

    @Override
    protected PullToRefreshListView findListView(View contentView) {
        // Insets the list by the d0 dimension on the left, right and bottom but not the top, and
        // uses the same pixel size as the divider height, so gaps between rows match the side
        // margins.
        PullToRefreshListView listView = (PullToRefreshListView) contentView.findViewById(R.id.gl);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) listView.getLayoutParams();
        final int layoutParamDP = getActivity().getResources().getDimensionPixelSize(R.dimen.d0);
        layoutParams.setMargins(layoutParamDP, 0, layoutParamDP, layoutParamDP);
        listView.getRefreshableView().setDivider(new ColorDrawable(getResources().getColor(R.color.dy)));
        listView.getRefreshableView().setDividerHeight(layoutParamDP);
        return listView;
    }

    @Override
    protected void refreshListDelayed() {
        // Pull-to-refresh, loadNextPage, onSearchText, setTitle and setRemark all funnel into
        // reloadPending.
        reloadPending();
    }

    private void reloadPending() {
        // Each reload shows the loading indicator before its request; clearFields is the callback
        // that dismisses it.
        showLoading();
        pendingPresenter.request();
    }

    private void reloadApproved() {
        showLoading();
        approvedPresenter.request();
    }

    private void reloadRejected() {
        showLoading();
        rejectedPresenter.request();
    }

    @Override
    protected void bindItemView(View contentView, int position, WFSuperviseWaitingBean bean) {
        TextView tv_formName = (TextView) ViewFinder.findView(contentView, R.id.ann);
        TextView tv_createUser = (TextView) ViewFinder.findView(contentView, R.id.ano);
        TextView tv_createDate = (TextView) ViewFinder.findView(contentView, R.id.anp);
        TextView tv_title = (TextView) ViewFinder.findView(contentView, R.id.anq);
        TextView tv_process = (TextView) ViewFinder.findView(contentView, R.id.anx);

        TextView action_transfer = (TextView) ViewFinder.findView(contentView, R.id.ans);
        TextView action_delegate = (TextView) ViewFinder.findView(contentView, R.id.ant);
        TextView action_skip = (TextView) ViewFinder.findView(contentView, R.id.anu);
        TextView action_viewProcess = (TextView) ViewFinder.findView(contentView, R.id.anv);

        tv_formName.setText(bean.getFormName()); // 申请表单名
        tv_createUser.setText(bean.getCreateUserName()); // 申请人
        tv_createDate.setText(DateUtils.formatRelativeDay(bean.getCreateTime())); // 申请时间
        tv_title.setText(bean.getTitle()); // 标题

        String processName = bean.getProcessName(); // 审批流程

        // The line grows left to right and adds activity and participant only when they are
        // non-empty; e.g. process "Leave", activity "Review" and an empty participant give "Leave
        // | Review".
        if (!TextUtils.isEmpty(bean.getActivityName())) {
            processName += " | " + bean.getActivityName();
        }
        if (!TextUtils.isEmpty(bean.getParticipantName())) {
            processName += " | " + bean.getParticipantName();
        }
        tv_process.setText(processName);

        // Each button's tag carries its action constant, which is how the single listener below
        // tells the four buttons apart.
        setTextAndTag(action_transfer, getResources().getString(R.string.yu), typeTransfer);
        setTextAndTag(action_delegate, getResources().getString(R.string.yx), typeDelegate);
        setTextAndTag(action_skip, getResources().getString(R.string.yw), typeSkip);
        setTextAndTag(action_viewProcess, getResources().getString(R.string.yz), typeView);

        // A fresh listener per bind captures this row's bean, so a recycled row view acts on the
        // bean it now shows; the field keeps only the most recent listener.
        clickListener = new ActionClickListener(bean);
        action_transfer.setOnClickListener(clickListener);
        action_delegate.setOnClickListener(clickListener);
        action_skip.setOnClickListener(clickListener);
        action_viewProcess.setOnClickListener(clickListener);
    }

    @Override
    public void setTitle(String msg) {
        // Works as a completion callback: msg is ignored and the pending list is reloaded.
        reloadPending();
    }

    @Override
    public void showWaitingList(List<WFSuperviseWaitingBean> list) {
        showData(list);
    }

    @Override
    public String getStatus2() {
        return userName;
    }

    @Override
    public String getSubject() {
        return currentBean.getTaskId();
    }

    @Override
    protected void onSearchText(String text) {
        reloadPending();
    }

    @Override
    public String getRemark() {
        return actionType;
    }

    @Override
    public void setRemark(String msg) {
        // Shows the x9 string as a toast, then reloads the pending list.
        showToast(R.string.x9);
        reloadPending();
    }

    @Override
    public String getType() {
        return userId;
    }

    @Override
    public void clearFields() {
        // Ends the indicator started by reloadPending, reloadApproved or reloadRejected.
        dismissLoading();
    }

    @Override
    protected void loadNextPage() {
        reloadPending();
    }

    @Override
    public String getFormId() {
        return currentBean.getProcessId();
    }

    @Override
    public String getKeyword() {
        // Paging values from the base class go out as strings: page index here and page size from
        // getStatus; getTitle returns the search text, or "" when the box is blank.
        return String.valueOf(getPageIndex2());
    }

    @Override
    public String getStatus() {
        return String.valueOf(getPageSize3());
    }

    @Override
    public String getTitle() {
        return TextUtils.isEmpty(searchEdit.getText()) ? "" : String.valueOf(searchEdit.getText());
    }

    /**
     * 列表项中各操作按钮的点击处理
     */
    public class ActionClickListener implements View.OnClickListener {
        WFSuperviseWaitingBean bean;

        public ActionClickListener(WFSuperviseWaitingBean bean) {
            this.bean = bean;
        }

        @Override
        public void onClick(View v) {
            // Recording the bean before dispatch makes getSubject and getFormId describe this row
            // during the request that follows.
            currentBean = bean; // 设置当前 bean
            int type = (int) v.getTag();

            switch (type) {
                // Transfer and delegate share one path; the type passed to openUserTree is what
                // tells them apart later, through getRemark.
                case typeTransfer:
                case typeDelegate:
                    openUserTree(type);
                    break;
                case typeView: // 查看流程
                    openProcessDetail(bean);
                    break;
                // Skip sends rejectedPresenter's request at once, with no user pick, for the row
                // just stored in currentBean.
                case typeSkip:
                    reloadRejected();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns before anything changes, so userName, userId and actionType
        // keep their previous values and no request is sent.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {

            case 259:
                // Index 0 of the parsed array is used as the user id and index 3 as the name;
                // approvedPresenter fires only after both are stored.
                String[] selectedItems = DeviceUtils.parseSelectedUser(data);
                userName = selectedItems[3];
                userId = selectedItems[0];
                reloadApproved();
                break;

        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter index is position minus one, so the first data row (position 1) opens item
        // 0.
        openProcessDetail(adapter.getItem(position - 1));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenters must exist before initData and reloadPending run, because reloadPending
        // calls pendingPresenter right away.
        pendingPresenter = new WfSuperviseWaitingPresenter(getActivity(), this);
        approvedPresenter = new AddApproverTask(getActivity(), this);
        rejectedPresenter = new TerminateProcessTask(getActivity(), this);
        initData();
        reloadPending();
    }
}
