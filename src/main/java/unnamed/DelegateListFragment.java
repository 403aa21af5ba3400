/*
 * Shows a pull-to-refresh list of workflow delegation entries and lets the user hand an entry to
 * another user, take it back, or open its form. onViewCreated reads the list type from the
 * arguments and builds three task objects, each of which receives this fragment as its view. It
 * then registers a receiver for the list-refresh broadcast and loads the first page. Each request
 * first shows the loading indicator. The view methods refresh and clearText hide it again, while
 * setText and setValue send a refresh broadcast that the receiver answers by reloading the list.
 * The tapped row and the chosen user are kept in fields and exposed through getText and getValue.
 */
package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WFDelegateListBean;
import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WFIntentJumpBean;
import com.dorlevik.mobilefieldwork.ui.work.workflow.view.activity.WFDelegateListActivity;
import com.dorlevik.mobilefieldwork.utils.BroadcastActions;
import com.dorlevik.mobilefieldwork.utils.DateUtils;
import com.dorlevik.mobilefieldwork.utils.DeviceUtils;
import com.dorlevik.mobilefieldwork.utils.EXTRA;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshListView;

import java.util.List;

/**
 * Rows change their buttons by list type: type 1 shows transfer and detail, and any other value
 * shows revoke and detail. The shared click listener switches on each button's tag, which is one
 * of the three constants below.
 */
public class DelegateListFragment extends RefreshListFragment<WFDelegateListBean> implements TextInputView, DelegateListView, DelegateInputView {

    //按钮标记：转交、收回、详情
    private final int transferTag = 1;
    private final int revokeTag = 2;
    private final int detailTag = 3;

    private int listType;//列表类型
    /**
     * Shared singleton that picks the form detail activity and turns a state key into a label. It
     * is set in onViewCreated, so it is null until the view exists.
     */
    private WorkFlowNavigator navigator = null;
    /**
     * Row whose transfer or revoke button was tapped last. getText reads its task id, so a button
     * tap must set it before either request runs.
     */
    private WFDelegateListBean selectedItem;//选中项
    /**
     * Target user id, taken from the first element of the user picker's result and returned by
     * getValue.
     */
    private String selectedUserId;
    /**
     * Guards registerRefreshReceiver so the receiver is registered at most once per fragment
     * instance.
     */
    private boolean receiverRegistered;

    //view委托类
    private DelegateClickListener clickListener;

    //presenter委托类
    private RequestCallback refreshPresenter;
    /**
     * Started from onActivityResult after the user picker returns a user.
     */
    private RequestCallback selectUserPresenter;
    /**
     * Started by the revoke button for the tapped row.
     */
    private RequestCallback revokePresenter;

    /**
     * Sets the visible label and stores the integer tag that DelegateClickListener.onClick reads
     * to choose the action.
     */
    private void setTextWithTag(TextView textView, String text, int tag) {
        textView.setText(text);
        textView.setTag(tag);
    }

    //跳转到表单详情
    private void jumpToDetail(WFDelegateListBean delegateBean) {
        // Type 1 asks for a detail activity. When the form id contains none of the navigator's
        // form keywords, the result is null and the tap does nothing.
        Intent intent = navigator.createFormIntent(delegateBean.getFormId(), 1);
        if (null != intent) {

            // Copies the keys the detail screen needs into one bean passed under "extra_data2",
            // including the current state converted to its display label and the participant name
            // as handler.
            WFIntentJumpBean wFIntentJumpBean = new WFIntentJumpBean();
            wFIntentJumpBean.setBusinessKey(delegateBean.getBusinessKey());
            wFIntentJumpBean.setProcessId(delegateBean.getProcessId());
            wFIntentJumpBean.setType("");
            wFIntentJumpBean.setTaskId(delegateBean.getTaskId());
            wFIntentJumpBean.setFormId(delegateBean.getFormId());
            wFIntentJumpBean.setJumpClass(WFDelegateListActivity.class);
            wFIntentJumpBean.setCurState(navigator.getStatusLabel(delegateBean.getCurrentState()));
            wFIntentJumpBean.setHandler(delegateBean.getParticipantName());
            intent.putExtra("extra_data2", wFIntentJumpBean);
            startActivity(intent);
        }
    }
    public static DelegateListFragment newInstance(int value) {
        DelegateListFragment delegateListFragment = new DelegateListFragment();
        final Bundle bundle = new Bundle();
        // The int is boxed to Integer and stored as Serializable. onViewCreated unboxes it, so
        // this argument must be present before the view is created.
        bundle.putSerializable(EXTRA.DATA, value);
        delegateListFragment.setArguments(bundle);
        return delegateListFragment;
    }

    @Override
    public String getName() {
        // Reports the base class's page size, as a string, through the name accessor.
        return String.valueOf(getPageSize3());
    }

    @Override
    public String getKeyword() {
        // Reports the page index from getPageIndex2, as a string, through the keyword accessor.
        return String.valueOf(getPageIndex2());
    }

    @Override
    protected void loadNextPage() {
        // Loading the next page and the delayed refresh both rerun the same list request.
        reloadList();
    }

    @Override
    protected View createItemView(LayoutInflater inflater, int position, WFDelegateListBean data) {
        return inflater.inflate(R.layout.lm, null);

    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ak, null);
    }

    @Override
    protected PullToRefreshListView findListView(View contentView) {
        // The left, right and bottom margins and the divider height all use one dimension, and the
        // top margin stays zero. The cast requires the list's parent to be a FrameLayout.
        PullToRefreshListView listView = (PullToRefreshListView) contentView.findViewById(R.id.gl);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) listView.getLayoutParams();
        int margin = getActivity().getResources().getDimensionPixelSize(R.dimen.d0);
        lp.setMargins(margin, 0, margin, margin);
        //设置分割线及分割线高度
        listView.getRefreshableView().setDivider(new ColorDrawable(getResources().getColor(R.color.dy)));
        listView.getRefreshableView().setDividerHeight(margin);
        return listView;
    }

    @Override
    protected void refreshListDelayed() {
        reloadList();
    }

    @Override
    protected void bindItemView(View itemView, int position, final WFDelegateListBean data) {
        TextView tvFlowType = (TextView) ViewFinder.findView(itemView, R.id.ann);//流程
        TextView tvOperateTime = (TextView) ViewFinder.findView(itemView, R.id.anp);//时间
        TextView tvPaperTitle = (TextView) ViewFinder.findView(itemView, R.id.anq);//标题
        TextView tvTodoFlow = (TextView) ViewFinder.findView(itemView, R.id.anx);//审批
        TextView tvExtend = (TextView) ViewFinder.findView(itemView, R.id.anm);//状态
        TextView tvCreateUserName = (TextView) ViewFinder.findView(itemView, R.id.ano);//创建人
        TextView tvLeft = (TextView) ViewFinder.findView(itemView, R.id.ans);//转交（收回）
        TextView tvRight = (TextView) ViewFinder.findView(itemView, R.id.ant);//详情
        // getPageIndex returns listType, so type 1 gets transfer on the left and every other type
        // gets revoke. The right button is detail in both cases.
        if (getPageIndex() == 1) {
            setTextWithTag(tvLeft, getResources().getString(R.string.xq), transferTag);
            setTextWithTag(tvRight, getResources().getString(R.string.yz), detailTag);
        } else {
            setTextWithTag(tvLeft, getResources().getString(R.string.wz), revokeTag);
            setTextWithTag(tvRight, getResources().getString(R.string.yz), detailTag);
        }

        tvFlowType.setText(data.getFormName());//类型
        tvCreateUserName.setText(data.getCreateUserName());//创建人
        tvOperateTime.setText(DateUtils.formatRelativeDay(data.getCreateTime()));//日期
        tvPaperTitle.setText(data.getTitle());//标题
        // Joins three names with " | ", so process "A", activity "B" and participant "C" become "A
        // | B | C".
        tvTodoFlow.setText(data.getProcessName() + " | " + data.getActivityName() + " | " + data.getParticipantName());//审批内容

        // A new listener per bind captures this row's bean, so a reused item view acts on the row
        // it currently shows.
        clickListener = new DelegateClickListener(data);
        tvLeft.setOnClickListener(clickListener);
        tvRight.setOnClickListener(clickListener);
    }

    @Override
    public void setText(String text) {
        // Asks every receiver of the refresh action, this fragment included, to reload the list.
        sendRefreshBroadcast();
    }

    @Override
    public void showDelegates(List<WFDelegateListBean> dataList) {
        showData(dataList);
    }

    @Override
    public String getText() {
        // Task id of the row whose button was tapped last. It is only available after a button tap
        // has set selectedItem.
        return selectedItem.getTaskId();
    }

    @Override
    public void clearText() {
        // Only hides the loading indicator shown by the request helpers.
        dismissLoading();
    }

    @Override
    public int getPageIndex() {
        // Returns the list type from the arguments, not a page number; bindItemView depends on
        // this.
        return listType;
    }

    @Override
    public String getValue() {
        return selectedUserId;
    }

    @Override
    public void refresh() {
        dismissLoading();
    }

    @Override
    public void setValue(String s) {
        // Like setText, this broadcasts a list refresh.
        sendRefreshBroadcast();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled picker or any other request code leaves selectedUserId unchanged and starts
        // no request.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Matches the request code used when the transfer button opens the user picker.
                // Element 0 of the parsed result is kept as the target user id, which the transfer
                // request then reads through getValue.
                case 259:
                    String[] array = DeviceUtils.parseSelectedUser(data);
                    selectedUserId = array[0];
                    reloadAfterSelect();
                    break;
            }
        }
    }

    private void bindItemClick() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View itemView, int position, long id) {
                // Subtracts one so that list position 1 maps to adapter item 0.
                WFDelegateListBean selectedItem = adapter.getItem(position - 1);
                jumpToDetail(selectedItem);
            }
        });
    }

    public class DelegateClickListener implements View.OnClickListener {

        WFDelegateListBean item;

        public DelegateClickListener(WFDelegateListBean item) {
            this.item = item;
        }


        @Override
        public void onClick(View view) {
            // Recorded before the switch, so getText already returns this row's task id when the
            // transfer or revoke request runs.
            selectedItem = item;
            // Unboxes the Integer tag set in bindItemView, so every view given this listener needs
            // such a tag.
            int tag = (int) view.getTag();
            switch (tag) {
                case transferTag:
                    Intent intent = new Intent(getActivity(), OrgUserTreeActivity.class);
                    // The picker opens with "extra_boolean" false, and its result returns to
                    // onActivityResult under request code 259.
                    intent.putExtra("extra_boolean", false);
                    startActivityForResult(intent, 259);
                    break;
                case revokeTag:
                    reloadAfterRevoke();
                    break;
                case detailTag:
                    jumpToDetail(item);
                    break;
            }
        }
    }

    private void reloadList() {
        // Each of the three request helpers shows the loading indicator before starting its task.
        showLoading();
        refreshPresenter.request();
    }

    private void reloadAfterSelect() {
        showLoading();
        selectUserPresenter.request();
    }

    private void reloadAfterRevoke() {
        showLoading();
        revokePresenter.request();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The tasks must exist before the first reloadList, and listType must be read before the
        // first bind, so this order matters.
        refreshPresenter = new DelegateListTask(getActivity(), this);
        selectUserPresenter = new SendWaitingDelegateTask(getActivity(), this);
        revokePresenter = new TakeBackDelegateTask(getActivity(), this);
        listType = (int) getArguments().get(EXTRA.DATA);
        navigator = WorkFlowNavigator.getInstance(getActivity());
        registerRefreshReceiver();
        bindItemClick();
        reloadList();
    }

    private void sendRefreshBroadcast() {
        Intent intent = new Intent();
        intent.setAction(BroadcastActions.DELEGATE_LIST_REFRESH);
        // Sent through the activity, so every receiver registered for this action reloads,
        // including this fragment's own.
        getActivity().sendBroadcast(intent);
    }

    private void registerRefreshReceiver() {
        if (receiverRegistered) {
            return;
        }
        receiverRegistered = true;
        IntentFilter filter = new IntentFilter();
        filter.addAction(BroadcastActions.DELEGATE_LIST_REFRESH);
        getActivity().registerReceiver(refreshReceiver, filter);
    }

    @Override
    public void onDestroy() {
        if (null != refreshReceiver) {
            // Removes the receiver registered in onViewCreated before the base class tears down.
            getActivity().unregisterReceiver(refreshReceiver);
        }
        super.onDestroy();
    }

    public BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Ignores intents with a null or empty action before comparing the action to the
            // refresh action.
            if (!TextUtils.isEmpty(action)) {
                if (action.equals(BroadcastActions.DELEGATE_LIST_REFRESH)) {
                    reloadList();
                }
            }
        }
    };
}
