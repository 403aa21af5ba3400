/*
 * Shows a pull-to-refresh, searchable list of approval items and reloads it on demand. In
 * onViewCreated the fragment creates an ApprovalListController, reads the list type from its
 * arguments, and then issues the first request. showList, part of ApprovalListView, caches the
 * results in beans and renders them. Search filters that cache locally by title. The refresh hook,
 * the next-page hook and an APPROVAL_LIST_REFRESH broadcast all re-run the same request. The
 * broadcast receiver is registered in onViewCreated and has to be unregistered in onDestroyView.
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
import com.dorlevik.mobilefieldwork.ui.home.approval.beans.ApprovalListBean;
import com.dorlevik.mobilefieldwork.utils.BroadcastActions;
import com.dorlevik.mobilefieldwork.utils.DateUtils;
import com.dorlevik.mobilefieldwork.utils.ImageLoaderHelper;
import com.dorlevik.mobilefieldwork.utils.Navigator;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class ApprovalListFragment extends RefreshListFragment<ApprovalListBean> implements ApprovalListView {
    private RequestCallback presenter    = null;
    /**
     * Last full result set passed to showList. Search filtering reads from this cache instead of
     * sending a new request.
     */
    private List<ApprovalListBean> beans = null;

    /**
     * Set from the arguments in onViewCreated. It is also returned by getBoxType and passed on to
     * the detail screen.
     */
    private int listType = 0;// 列表类型，为 0 时显示接收人，其余显示发起人

    private ImageLoaderHelper imageLoader;
    /**
     * Parallel arrays: statusNames[i] is the label shown when an item's isDone equals
     * statusValues[i]. Both are loaded from resources in initData.
     */
    private String[]          statusNames;
    private String[]          statusValues;

    /**
     * Stores listType in the arguments so it is kept when the fragment is recreated. onViewCreated
     * reads it back by casting to Integer.
     */
    public static ApprovalListFragment newInstance(int listType) {
        ApprovalListFragment listFragment = new ApprovalListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ArgKeys.LIST_TYPE, listType);
        listFragment.setArguments(bundle);
        return listFragment;
    }

    /**
     * Must run before the first bind, because bindItemView uses imageLoader and the status arrays.
     * onViewCreated calls it before refreshList.
     */
    private void initData() {
        imageLoader = ImageLoaderHelper.getInstance(getActivity());
        statusNames = getResources().getStringArray(R.array.s);
        statusValues = getResources().getStringArray(R.array.t);
        setSearchVisible(true);
    }

    @Override
    protected View createItemView(LayoutInflater inflater, int position, ApprovalListBean t) {
        return inflater.inflate(R.layout.de, null);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ak, null);
    }

    @Override
    protected PullToRefreshListView findListView(View contentView) {
        return ((PullToRefreshListView) contentView.findViewById(R.id.gl));
    }

    /**
     * No delay is applied here. The request is issued immediately through the presenter.
     */
    @Override
    protected void refreshListDelayed() {
        refreshList();
    }

    @Override
    protected void bindItemView(View itemView, int position, ApprovalListBean bean) {
        ImageView headImg   = (ImageView) itemView.findViewById(R.id.uh);
        TextView name       = (TextView) itemView.findViewById(R.id.uj);
        TextView state      = (TextView) itemView.findViewById(R.id.uk);
        TextView createDate = (TextView) itemView.findViewById(R.id.ul);
        TextView title      = (TextView) itemView.findViewById(R.id.um);
        ImageView readImg   = (ImageView) itemView.findViewById(R.id.un);

        // Type 0 shows the recipient's name and photo, and any other type shows the sender's. The
        // name is also passed to the image loader together with the photo URL.
        if (listType == 0) {
            name.setText(bean.getToUserName());
            imageLoader.displayImage(headImg, bean.getToUserPhoto(), bean.getToUserName());
        } else {
            name.setText(bean.getFromUserName());
            imageLoader.displayImage(headImg, bean.getFromUserPhoto(), bean.getFromUserName());
        }

        createDate.setText(DateUtils.getDatePart(bean.getInputDate()));
        title.setText(bean.getTitle());
        // Maps the isDone code to a label by scanning statusValues. If several entries match, the
        // last one wins; if none match, the text is not set here.
        for (int i = 0; i < statusValues.length; i++) {
            if (statusValues[i].equals(bean.getIsDone())) {
                state.setText(statusNames[i]);
            }
        }

        // An isRead of "1" shows the indicator icon and uses background colour bo. Any other
        // value, including null, hides it and uses colour ae. onItemClick sets "0", so the row
        // switches on its next bind.
        if ("1".equals(bean.getIsRead())) {
            readImg.setVisibility(View.VISIBLE);
            itemView.setBackgroundColor(getResources().getColor(R.color.bo));
        } else {
            readImg.setVisibility(View.GONE);
            itemView.setBackgroundColor(getResources().getColor(R.color.ae));
        }
    }

    @Override
    public void showList(ArrayList<ApprovalListBean> bean) {
        // Replaces the cached list before rendering, so later searches filter the newest data.
        dismissLoading();
        this.beans = bean;
        showData(bean);
    }

    @Override
    public String getKeyword() {
        // Returns an empty string rather than null when the search box is empty.
        return TextUtils.isEmpty(searchEdit.getText()) ? "" : String.valueOf(searchEdit.getText());
    }

    @Override
    protected void onSearchText(String keyword) {
        // With nothing loaded there is nothing to filter, so the displayed list is left unchanged.
        if (beans == null || beans.size() == 0) {
            return;
        }
        if (TextUtils.isEmpty(keyword)) {
            showData(beans);
        } else {
            // Case-sensitive substring match on the title. For example, keyword "plan" keeps
            // "Travel plan" but not "Plan review".
            List<ApprovalListBean> filterBeans = new ArrayList<>();
            for (ApprovalListBean bean : beans) {
                if (bean.getTitle().contains(keyword)) {
                    filterBeans.add(bean);
                }
            }
            showData(filterBeans);
        }
    }

    @Override
    public int getBoxType() {
        return listType;
    }

    @Override
    public String getDocuId() {
        return "";
    }

    @Override
    public String getPageSize() {
        // Page size and page index come from the base class's paging counters and are returned as
        // strings.
        return String.valueOf(getPageSize3());
    }

    @Override
    protected void loadNextPage() {
        // Shares refreshList with pull-to-refresh, so the same request is sent in both cases.
        refreshList();
    }

    public void refreshList() {
        presenter.request();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Balances the registration in onViewCreated. Without it, the receiver would keep
        // referencing this fragment after its view is gone.
        getActivity().unregisterReceiver(refreshReceiver);
    }

    public BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Ignores an empty action and checks the action again even though the filter already
            // restricts it.
            if (!TextUtils.isEmpty(action) && action.equals(BroadcastActions.APPROVAL_LIST_REFRESH)) {
                RsLogger.debug("Receiver broadcast to refresh approval list");
                refreshList();
            }
        }
    };

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions here are one ahead of the adapter's data list, so position 1 selects element
        // 0. The item is marked "0" and the adapter is invalidated so the row redraws before the
        // detail screen opens.
        ApprovalListBean bean = adapter.getDataList().get(position - 1);
        bean.setIsRead("0");
        adapter.notifyDataSetInvalidated();
        Navigator.startApprovalDetail(getActivity(), bean.getDocuId(), listType);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter must exist before refreshList runs. listType is read before the first
        // request and before any bind that checks it.
        presenter = new ApprovalListController(getActivity(), this);
        listType = (Integer) getArguments().get(ArgKeys.LIST_TYPE);
        initData();
        refreshList();

        // The receiver is registered after the first request and reacts only to
        // APPROVAL_LIST_REFRESH.
        IntentFilter filter = new IntentFilter();
        filter.addAction(BroadcastActions.APPROVAL_LIST_REFRESH);
        getActivity().registerReceiver(refreshReceiver, filter);
    }

    @Override
    public String getPage() {
        return String.valueOf(getPageIndex2());
    }
}
