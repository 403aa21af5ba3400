/*
 * Shows a pull-to-refresh, searchable list of supervised workflow entries for one status key and
 * one flow name, both given as arguments. The status key chooses each row's buttons: "overtime"
 * rows get urge and detail, while "aborted" and "allcompleted" rows get detail on the left. Detail
 * taps and row taps open a web view after writing the process id and message type into static
 * fields of WorkComplexFlowWvJs. Urge opens a separate activity with the row's bean. The search
 * text, page index and page size are exposed through the view accessors, and every search, page
 * load or refresh reruns the same request.
 */
package unnamed;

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
import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WFSuperviseListBean;
import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WorkComplexFlowWvJs;
import com.dorlevik.mobilefieldwork.ui.work.workflow.view.activity.WFSuperviseCbActivity;
import com.dorlevik.mobilefieldwork.ui.work.workflow.view.activity.WorkComplexFlowWebviewActivity;
import com.dorlevik.mobilefieldwork.utils.DateUtils;
import com.dorlevik.mobilefieldwork.utils.EXTRA;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshListView;

import java.util.List;

public class SuperviseListFragment extends RefreshListFragment<WFSuperviseListBean> implements SuperviseListView {
    /**
     * Created after the arguments are read, so getKeyword and getTitle already return them when
     * the first request starts.
     */
    private RequestCallback presenter = null;
    private String statusKey;
    private String flowName;
    /**
     * Button tags read back by SuperviseClickListener. Views without an Integer tag are ignored
     * there.
     */
    private final int urgeTag = 1;
    private final int detailTag = 2;
    private SuperviseClickListener clickListener;
    private WorkFlowNavigator navigator = null;

    private void setTextWithTag(TextView textView, String text, int tag) {
        textView.setText(text);
        textView.setTag(tag);
    }

    private void openFlowWebview(WFSuperviseListBean data) {
        Intent intent = new Intent(getActivity(), WorkComplexFlowWebviewActivity.class);
        // Writes static fields shared by every caller, so the last opened row's values are in
        // place when the web view starts. They must be set before startActivity.
        WorkComplexFlowWvJs.WF_FkId = data.getProcessId();
        WorkComplexFlowWvJs.WF_MsgType = WorkComplexFlowWvJs.WF_MSGTYPE_END;
        WorkComplexFlowWvJs.getInstance().setStaffId("noUser");
        startActivity(intent);
    }

    public static SuperviseListFragment newInstance(String value, String flowName) {
        SuperviseListFragment superviseListFragment = new SuperviseListFragment();
        final Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA.DATA, value);
        bundle.putSerializable("extra_data1", flowName);
        superviseListFragment.setArguments(bundle);
        return superviseListFragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both arguments are cast to String. The status key must be non-null because bindItemView
        // calls equals on it.
        statusKey = (String) getArguments().get(EXTRA.DATA);
        flowName = (String) getArguments().get("extra_data1");
        presenter = new SuperviseListTask(getActivity(), this);
        initPresenter();
        reloadList();
    }

    private void initPresenter() {
        navigator = WorkFlowNavigator.getInstance(getActivity());
        // Also shows the search box, whose text getStatus returns.
        setSearchVisible(true);
    }

    @Override
    public String getKeyword() {
        // The status key from the arguments, which bindItemView also uses to choose the buttons.
        return statusKey;
    }

    private void reloadList() {
        showLoading();
        presenter.request();
    }

    @Override
    protected View createItemView(LayoutInflater inflater, int position, WFSuperviseListBean data) {
        return inflater.inflate(R.layout.lm, null);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ak, null);
    }

    @Override
    protected PullToRefreshListView findListView(View contentView) {
        PullToRefreshListView listView = (PullToRefreshListView) contentView.findViewById(R.id.gl);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) listView.getLayoutParams();
        // One dimension sets the left, right and bottom margins and the divider height, and the
        // top margin stays zero.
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
    protected void bindItemView(View itemView, int position, final WFSuperviseListBean data) {
        TextView tvFlowType = (TextView) ViewFinder.findView(itemView, R.id.ann);//流程
        TextView tvCreateUserName = (TextView) ViewFinder.findView(itemView, R.id.ano);//创建人
        TextView tvOperateTime = (TextView) ViewFinder.findView(itemView, R.id.anp);//时间
        TextView tvPaperTitle = (TextView) ViewFinder.findView(itemView, R.id.anq);//标题
        TextView tvTodoFlow = (TextView) ViewFinder.findView(itemView, R.id.anx);//审批
        TextView tvStatus = (TextView) ViewFinder.findView(itemView, R.id.anm);//状态
        TextView tvLeft = (TextView) ViewFinder.findView(itemView, R.id.ans);//催办
        TextView tvRight = (TextView) ViewFinder.findView(itemView, R.id.ant);//详情
        TextView tvAllConsignmentNote = (TextView) ViewFinder.findView(itemView, R.id.anu);
        TextView tvPartConsignmentNote = (TextView) ViewFinder.findView(itemView, R.id.anv);

        tvFlowType.setText(data.getFormName());//类型
        tvCreateUserName.setText(data.getCreateUserName());//创建人
        tvOperateTime.setText(DateUtils.formatRelativeDay(data.getOperatTime()));//日期
        tvPaperTitle.setText(data.getTitle());//标题

        // Appends each non-empty part after " | ". For example, process "P" with an empty char1
        // and current handler "H" gives "P | H".
        String buffer = data.getProcessName();
        if (!TextUtils.isEmpty(data.getChar1())) {
            buffer += " | " + data.getChar1();
        }
        if (!TextUtils.isEmpty(data.getCurrentHandle())) {
            buffer += " | " + data.getCurrentHandle();
        }
        tvTodoFlow.setText(buffer);//审批内容
        // Unknown state keys get an empty label.
        tvStatus.setText(WorkFlowNavigator.getInstance(getActivity()).getStatusLabel(data.getCurrentState()));

        String status = getKeyword();
        // Other status keys leave both buttons with whatever text and tag they already had.
        if (status.equals("overtime")) {
            setTextWithTag(tvLeft, getResources().getString(R.string.yy), urgeTag);
            setTextWithTag(tvRight, getResources().getString(R.string.yz), detailTag);
        } else if (status.equals("aborted") || status.equals("allcompleted")) {
            setTextWithTag(tvLeft, getResources().getString(R.string.yz), detailTag);
            // For these two statuses only the left button is retagged, and the status label is
            // made visible.
            tvStatus.setVisibility(View.VISIBLE);
        }
        // One listener per row, also attached to the two consignment note views. This method gives
        // those views no tag.
        clickListener = new SuperviseClickListener(data);
        tvLeft.setOnClickListener(clickListener);
        tvRight.setOnClickListener(clickListener);
        tvAllConsignmentNote.setOnClickListener(clickListener);
        tvPartConsignmentNote.setOnClickListener(clickListener);
    }

    @Override
    public void showSuperviseList(List<WFSuperviseListBean> dataList) {
        showData(dataList);
    }

    @Override
    public String getStartDate() {
        // Page index, as a string, is reported through the start-date accessor, and page size
        // through the end-date accessor.
        return String.valueOf(getPageIndex2());
    }

    @Override
    public String getEndDate() {
        return String.valueOf(getPageSize3());
    }

    @Override
    public String getStatus() {
        // Returns the search box text, or an empty string when the box has none.
        return TextUtils.isEmpty(searchEdit.getText()) ? "" : String.valueOf(searchEdit.getText());
    }

    @Override
    public String getTitle() {
        return flowName;
    }

    @Override
    public void showEmpty() {
        dismissLoading();
    }

    @Override
    protected void loadNextPage() {
        reloadList();
    }

    @Override
    protected void onSearchText(String text) {
        // Reruns the request, and getStatus supplies the new search text.
        reloadList();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // Subtracts one so that list position 1 maps to adapter item 0.
        WFSuperviseListBean selectedItem = adapter.getItem(position - 1);
        openFlowWebview(selectedItem);
    }

    public class SuperviseClickListener implements View.OnClickListener {

        WFSuperviseListBean item;

        public SuperviseClickListener(WFSuperviseListBean item) {
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            Object viewTag = v.getTag();
            // Skips views whose tag is missing or is not an Integer.
            if (!(viewTag instanceof Integer)) {
                return;
            }
            int tag = (Integer) viewTag;
            switch (tag) {
                case detailTag:
                    openFlowWebview(item);
                    break;
                case urgeTag:
                    Intent intent = new Intent(getActivity(), WFSuperviseCbActivity.class);
                    // Passes the whole row bean to the urge screen.
                    intent.putExtra(EXTRA.DATA, item);
                    startActivity(intent);
                    break;
            }
        }
    }
}
