/*
 * Shows customers near a position in a pull-to-refresh list. The position comes either from the
 * fragment arguments or from LocationHelper, whose callback stores it. Every load path goes
 * through onExtraHook: first launch, location fix, pull to refresh and load more. onExtraHook
 * either warns that there is no position or asks CrmCustomerListLoader to request. The loader is
 * given this fragment as its view. Its getters repurpose field names: the customer id carries the
 * page size, the sort type carries the page index, and the start and end dates carry longitude and
 * latitude. Results arrive through showCustomers and are rendered by bindItemView using three
 * string arrays loaded in onViewCreated.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.work.crm.bean.CrmCustomerInfoBean;
import com.dorlevik.mobilefieldwork.utils.DateUtils;
import com.dorlevik.mobilefieldwork.utils.EXTRA;
import com.dorlevik.mobilefieldwork.utils.Navigator;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshListView;

import java.util.List;

/**
 * 附近-客户列表界面
 */
public class CrmNearbyCustomerListFragment extends RefreshListFragment<CrmCustomerInfoBean> implements
        LocationHelper.LocationCallback, CrmCustomerListView {

    /* 行业类型list */
    private String[] industryNames = null;
    /* 客户联系情况list */
    private String[] sourceNames = null;
    /* 客户阶段list */
    private String[] stageNames = null;

    /* CRM客户模块附近数据加载器 */
    private CrmCustomerListLoader nearbyLoader = null;

    /* 定位管理器 */
    private LocationHelper locationManager = null;
    /* 搜索的关键字 */
    private String keyword = "";
    /* 经度 */
    private double longitude = -1;
    /* 纬度 */
    private double latitude = -1;
    /* 是否已经开始加载后台数据（用于显示loading动画和toast提示） */
    private boolean requestStarted = false;

    /**
     * 创建新实例.
     *
     * @param longitude 经度
     * @param latitude  纬度
     * @return Fragment
     */
    public static CrmNearbyCustomerListFragment newInstance(double longitude, double latitude) {
        // Longitude is stored under EXTRA_DATA and latitude under "extra_data1". onViewCreated
        // reads the same keys back, falling back to -1 when a key is missing.
        CrmNearbyCustomerListFragment fragment = new CrmNearbyCustomerListFragment();
        Bundle args = new Bundle();
        args.putDouble(EXTRA.EXTRA_DATA, longitude);
        args.putDouble("extra_data1", latitude);
        fragment.setArguments(args);
        return fragment;
    }

    /*
     * ------------------------------------------上下拉刷新定义
	 * Start--------------------------------
	 */
    @Override
    protected void refreshListDelayed() {
        // Pull-to-refresh and load-more both re-issue the same request. The loader reads the page
        // to fetch through getSortType and getCustomerId, which report the base class's page index
        // and page size.
        onExtraHook();
    }

    /*
	 * ------------------------------------------上下拉刷新定义
	 * End----------------------------------
	 */

    /*
	 * --------------------------------------------加载更多定义
	 * Start---------------------------------------------
	 */
    @Override
    protected void loadNextPage() {
        onExtraHook();
    }

	/*
     * --------------------------------------------加载更多定义
	 * End----------------------------------------
	 */

    @Override
    public void refresh() {
        // Both the loading indicator and the pull-to-refresh animation are ended, so a pull
        // gesture does not stay stuck in its refreshing state.
        dismissLoading();
        listView.onRefreshComplete();
    }

    /*
	 * -----------------------------------------位置方面定义
	 * Start---------------------------------
	 */
    @Override
    public void onLocation(BDLocation location) {
        // A null fix is only logged. The stored coordinates stay unchanged and no request is made.
        if (null == location) {
            RsLogger.debug("onLocationChange");
        } else {
            longitude = location.getLongitude();
            latitude = location.getLatitude();
            onExtraHook();
        }
    }

	/*
	 * -----------------------------------------位置方面定义
	 * End-----------------------------------
	 */

    @Override
    protected View createItemView(LayoutInflater inflater, int position,
                                  CrmCustomerInfoBean bean) {
        return inflater.inflate(R.layout.ju, null);
    }

    /**
     * The customer kind is a 1-based index into industryNames: "3" shows industryNames[2]. An
     * empty kind clears the text, so a recycled row does not keep the previous customer's value.
     */
    @Override
    protected void bindItemView(View cacheView, int position,
                                CrmCustomerInfoBean bean) {

        TextView txtCusName = (TextView) ViewFinder.findView(cacheView, R.id.acy);
        TextView txtCusManager = (TextView) ViewFinder.findView(cacheView, R.id.ad6);
        TextView txtCusPhase = (TextView) ViewFinder.findView(cacheView, R.id.ad2);
        TextView txtCusKind = (TextView) ViewFinder.findView(cacheView, R.id.ad4);
        TextView txtOperatTime = (TextView) ViewFinder.findView(cacheView, R.id.ad8);
        TextView txtDistance = (TextView) ViewFinder.findView(cacheView, R.id.ad0);
        txtCusName.setText(bean.shortName);
        txtCusManager.setText(bean.customerManagerName);
        txtOperatTime.setText(DateUtils.truncateToDate(bean.operatTime));
        txtDistance.setText(ReminderUtils.formatDistance(bean.distance));
        if (!TextUtils.isEmpty(bean.customerKind)) {
            int industryId = Integer.parseInt(bean.customerKind);
            txtCusKind.setText(industryNames[industryId - 1]);
        }else{
            txtCusKind.setText("");
        }
        // The phase label is resolved from both the source and stage arrays by
        // ReminderUtils.lookupLabel.
        txtCusPhase.setText(ReminderUtils.lookupLabel(sourceNames, stageNames, bean.nowPhase));
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ak, null);
    }

    @Override
    protected PullToRefreshListView findListView(View contentView) {
        PullToRefreshListView pullToListView = (PullToRefreshListView) contentView
                .findViewById(R.id.gl);
        FrameLayout.LayoutParams lp = ((FrameLayout.LayoutParams) pullToListView
                .getLayoutParams());
        // The single pixel size read from R.dimen.d0 is used for the side and bottom margins and
        // also as the divider height.
        int divid = getActivity().getResources().getDimensionPixelSize(R.dimen.d0);
        lp.setMargins(divid, 0, divid, divid);
        // 下面设置，滑动条与Item之间的分割线
        pullToListView.getRefreshableView()
                .setDivider(getResources().getDrawable(R.drawable.dv));
        pullToListView.getRefreshableView().setDividerHeight(divid);

        return pullToListView;
    }

    @Override
    public void showCustomers(List<CrmCustomerInfoBean> list) {
        showData(list);
    }

    @Override
    public void onExtraHook() {
        super.onExtraHook();
        // -1 in either coordinate means no position is known yet. A toast is shown and showData
        // receives null instead of a request being sent.
        if (-1 == latitude || -1 == longitude) {
            showToast(R.string.h9);
            showData((List<CrmCustomerInfoBean>) null);
        } else {
            // requestStarted is false on the first call, so the initial request shows no loading
            // indicator; every later request does.
            if (requestStarted) {
                showLoading();
            }
            requestStarted = true;
            nearbyLoader.request();
        }

    }

    @Override
    public String getOwnerId() {
        return null;
    }

    @Override
    public String getCustomerId() {
        // The customer id slot carries the page size as a string, for example "10" when
        // getPageSize3 returns 10.
        final String customerId = String.valueOf(getPageSize3());
        return customerId;
    }

    @Override
    public String getCustomerName() {
        // The customer name slot carries keyword, which starts as "" and is never reassigned in
        // this class.
        final String customerName = keyword;
        return customerName;
    }

    @Override
    public String getSearchKey() {
        final String searchKey = ReminderUtils.emptyText;
        return searchKey;
    }

    @Override
    public String getSortType() {
        // The sort type slot carries the current page index as a string.
        final String sortType = String.valueOf(getPageIndex2());
        return sortType;
    }

    // 经度
    @Override
    public String getStartDate() {
        // The start date slot carries the longitude, for example "116.4". An unknown position
        // yields "-1.0".
        final String startDate = String.valueOf(longitude);
        return startDate;
    }

    // 纬度
    @Override
    public String getEndDate() {
        // The end date slot carries the latitude, formatted the same way as the longitude.
        final String endDate = String.valueOf(latitude);
        return endDate;
    }

    @Override
    public String getRegion() {
        final String region = "";
        return region;
    }

    @Override
    public void onDestroy() {
        // Location updates are stopped before the fragment is torn down, so onLocation does not
        // fire into a destroyed fragment.
        locationManager.stopLocation();
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        super.onItemClick(parent, view, position, id);
        // List positions are one ahead of adapter indices: position 1 maps to adapter item 0.
        final int pos = position - 1;
        RsLogger.debug("onItemClick.position = " + position);
        CrmCustomerInfoBean bean = adapter.getItem(pos);
        Navigator.startCrmCustomerDetail(getActivity(), bean.customerId);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments override the -1 defaults. A missing key keeps -1, which later routes the
        // fragment to live location.
        if (null != getArguments()) {
            longitude = getArguments().getDouble(EXTRA.EXTRA_DATA, -1);
            latitude = getArguments().getDouble("extra_data1", -1);
        }
        // The label arrays must be loaded before any request, because bindItemView indexes them as
        // soon as rows appear.
        industryNames = getResources().getStringArray(R.array.bf);
        sourceNames = getResources().getStringArray(R.array.as);
        stageNames = getResources().getStringArray(R.array.au);
        // The loader and location helper are built before onExtraHook, which calls
        // nearbyLoader.request.
        nearbyLoader = new CrmCustomerListLoader(getActivity(), this);
        locationManager = new LocationHelper(getActivity(), this);
        // When both coordinates came in the arguments, the list loads at once. Otherwise a
        // location fix is awaited, and onLocation triggers the first load.
        if (longitude != -1 && latitude != -1) {
            onExtraHook();
        } else {
            locationManager.startLocation();
        }
    }
}
