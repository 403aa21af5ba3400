/*
 * Shows a searchable, pull-to-refresh list of affairs and opens an item's detail screen on click.
 * It serves as the AffairListView for an AffairListPresenter created in onViewCreated, and loaded
 * rows come back through showList. Reloads start on view creation, on a search, on a pull refresh,
 * on a next-page request and on a refresh broadcast. Each of these goes through reloadList, so
 * they all share one request path. The presenter exists only from onViewCreated on, so none of
 * these triggers may run before then.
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
import com.dorlevik.mobilefieldwork.ui.home.affair.bean.AffairInfoBean;
import com.dorlevik.mobilefieldwork.ui.home.affair.view.activity.AffairDetailActivity;
import com.dorlevik.mobilefieldwork.utils.BroadcastActions;
import com.dorlevik.mobilefieldwork.utils.DateUtils;
import com.dorlevik.mobilefieldwork.utils.EXTRA;
import com.dorlevik.mobilefieldwork.utils.ImageLoaderHelper;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshListView;

import java.util.List;

public class AffairListFragment extends RefreshListFragment<AffairInfoBean>
        implements AffairListView {
    /**
     * Null until onViewCreated, which must run before any reload.
     */
    private RequestCallback presenter = null;
    private ImageLoaderHelper loadingHelper;

    /**
     * Read from the arguments in onViewCreated and returned by getListType. It is 0 until then.
     */
    private int listType = 0;
    /**
     * Holds the last search text. getKeyword turns null or empty into an empty string.
     */
    private String keyword = null;

    /**
     * position is autoboxed to an Integer and stored under EXTRA.DATA. onViewCreated unboxes it
     * into listType, so the fragment must be created here for that read to find a value.
     */
    public static AffairListFragment newInstance(int position) {
        AffairListFragment affairListFragment = new AffairListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA.DATA, position);
        affairListFragment.setArguments(bundle);
        return affairListFragment;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container,
                                     Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ak, null);
    }

    @Override
    protected View createItemView(LayoutInflater inflater, int viewType, AffairInfoBean dataBean) {
        return inflater.inflate(R.layout.d6, null);
    }

    @Override
    protected PullToRefreshListView findListView(View contentView) {
        return (PullToRefreshListView) contentView.findViewById(R.id.gl);
    }

    @Override
    protected void refreshListDelayed() {
        reloadList();
    }

    @Override
    protected void bindItemView(View itemView, int itemType, AffairInfoBean dataBean) {
        ImageView avatarImg = (ImageView) itemView.findViewById(R.id.t1);
        TextView initUserDeptNameTv = (TextView) itemView.findViewById(R.id.t4);
        TextView initUserNameTv = (TextView) itemView.findViewById(R.id.t3);
        TextView titleTv = (TextView) itemView.findViewById(R.id.t6);
        TextView inputDateTv = (TextView) itemView.findViewById(R.id.t5);
        TextView contentTv = (TextView) itemView.findViewById(R.id.t7);
        ImageView readTip = (ImageView) itemView.findViewById(R.id.t8);


        loadingHelper.displayImage(avatarImg, dataBean.getInitiateUserPhoto(), dataBean
                .getInitiateUserName());

        initUserNameTv.setText(dataBean.getInitiateUserName());
        // For example, a department of Sales is shown as " (Sales)" after the user name.
        initUserDeptNameTv.setText(" (" + dataBean.getInitiateUserDeptName() + ")");
        titleTv.setText(dataBean.getTitle());

        inputDateTv.setText(DateUtils.formatRelativeDay(dataBean.getInputDate()));

        contentTv.setText(dataBean.getContent());

        // Only the exact string "1" shows the tip with the first background color. Any other
        // value, null included, hides the tip and uses the other color, because equals is called
        // on the literal.
        if ("1".equals(dataBean.getIsRead())) {
            readTip.setVisibility(View.VISIBLE);
            itemView.setBackgroundColor(getResources().getColor(R.color.bo));
        } else {
            readTip.setVisibility(View.GONE);
            itemView.setBackgroundColor(getResources().getColor(R.color.ae));
        }
    }

    @Override
    public String getUnreadCount() {
        return String.valueOf(getPageIndex2());
    }

    @Override
    public String getReadCount() {
        return String.valueOf(getPageSize3());
    }

    @Override
    public String getKeyword() {
        // Never returns null. Before any search, or after the search is cleared, the keyword comes
        // back as an empty string.
        return TextUtils.isEmpty(keyword) ? "" : keyword;
    }

    /**
     * 加载下一页数据
     */
    @Override
    protected void loadNextPage() {
        reloadList();
    }

    /**
     * 搜索框输入监听
     *
     * @param keyword
     */
    @Override
    protected void onSearchText(String keyword) {
        // The keyword is stored before reloadList, so getKeyword already returns the new text when
        // the request starts.
        showLoading();
        this.keyword = keyword;
        reloadList();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        presenter = new AffairListPresenter(getActivity(), this);
        // Unboxes the Integer that newInstance put there.
        listType = (int) getArguments().get(EXTRA.DATA);
        loadingHelper = ImageLoaderHelper.getInstance(getActivity());

        setSearchVisible(true);
        // Registered on the activity here and unregistered in onDestroyView. Keep the two paired, or
        // unregisterReceiver throws.
        registerRefreshReceiver();
        reloadList();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);

        // The click position is one past the data index, so position 1 maps to index 0.
        AffairInfoBean dataBean = adapter.getDataList().get(position - 1);
        // Setting "0" makes the next bind hide the tip. notifyDataSetInvalidated forces that
        // rebind before the detail screen opens.
        dataBean.setIsRead("0");
        adapter.notifyDataSetInvalidated();

        Intent intent = new Intent(getActivity(), AffairDetailActivity.class);
        // Only the affair id is passed to the detail activity, under EXTRA.DATA.
        intent.putExtra(EXTRA.DATA, dataBean.getAffairId());
        startActivity(intent);
    }

    private void reloadList() {
        // Shows the loading indicator first. showList dismisses it when rows arrive.
        showLoading();
        presenter.request();
    }

    @Override
    public void showList(List<AffairInfoBean> list) {
        dismissLoading();
        showData(list);
    }

    /**
     * 注册广播，用于刷新待办事项列表
     */
    private void registerRefreshReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BroadcastActions.AFFAIR_LIST_REFRESH);
        getActivity().registerReceiver(refreshReceiver, intentFilter);
    }

    @Override
    public int getListType() {
        return listType;
    }

    public BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            //如果接到刷新列表的广播请求则刷新列表
            if (!TextUtils.isEmpty(action) && action.equals(BroadcastActions.AFFAIR_LIST_REFRESH)) {
                RsLogger.debug("Receiver broadcast to refresh affair list");
                reloadList();
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Must use the same activity and the same receiver instance that registerRefreshReceiver
        // used.
        getActivity().unregisterReceiver(refreshReceiver);
    }
}
