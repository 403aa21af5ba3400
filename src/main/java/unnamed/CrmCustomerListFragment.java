/*
 * Shows a pull-to-refresh customer list whose loading is handed to MyCustomerListRequest, with
 * this fragment passed in as the CrmCustomerListView it works against. The getters answer that
 * interface from fragment state: page index, page size, search keyword, phase and the extra
 * argument. Initial load, refresh, next page and search all go through onExtraHook, which shows
 * loading and calls request; results come back through showCustomers and refresh. The page type
 * taken from the arguments decides whether search is shown and whether a tap opens customer
 * details or is passed to the host activity. onAttach requires that host to implement
 * CustomerItemClick.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.mobilefieldwork.ui.work.crm.bean.CrmCustomerInfoBean;
import com.dorlevik.mobilefieldwork.utils.DateUtils;
import com.dorlevik.mobilefieldwork.utils.EXTRA;
import com.dorlevik.mobilefieldwork.utils.Navigator;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshListView;

import java.util.List;

public class CrmCustomerListFragment extends RefreshListFragment<CrmCustomerInfoBean> implements CrmCustomerListView {

    // 列表类型：4 时点击打开客户详情，3 时点击回调宿主并显示搜索
    private int pageType;
    private String customerId;

    /**
     * Created in onViewCreated. onExtraHook calls it without a check, so no load may start before
     * then.
     */
    private RequestCallback listRequest = null;
    private String keyword = "";
    /**
     * Sent through getOwnerId until setPhase replaces it.
     */
    private String phase = "8";
    private String kindNames[];
    private String phaseNames[];
    private String phaseValues[];

    private CustomerItemClick itemClickListener = null;

    /**
     * Holds the extra_data1 argument, which getRegion returns.
     */
    private String extraData = "";

    public CrmCustomerListFragment() {
    }

    /**
     * type goes under EXTRA.DATA and data under extra_data1; newInstanceByType passes an empty
     * data string.
     */
    public static Fragment newInstance(int type, String data) {
        CrmCustomerListFragment fragment = new CrmCustomerListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA.DATA, type);
        bundle.putString("extra_data1", data);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static Fragment newInstanceByType(int type) {
        return newInstance(type, "");
    }

    @Override
    protected View createItemView(LayoutInflater inflater, int position, CrmCustomerInfoBean data) {
        return inflater.inflate(R.layout.jt, null);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ak, null);
    }

    @Override
    protected PullToRefreshListView findListView(View contentView) {
        PullToRefreshListView listView = (PullToRefreshListView) contentView.findViewById(R.id.gl);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) listView.getLayoutParams();
        int margin = getActivity().getResources().getDimensionPixelSize(R.dimen.d0);
        params.setMargins(margin, 0, margin, margin);

        listView.getRefreshableView().setDivider(getResources().getDrawable(R.drawable.dv));
        listView.getRefreshableView().setDividerHeight(margin);
        return listView;
    }

    @Override
    protected void refreshListDelayed() {
        onExtraHook();
    }

    @Override
    protected void bindItemView(View itemView, int position, CrmCustomerInfoBean data) {
        TextView nameText = ViewFinder.findView(itemView, R.id.acy);
        TextView managerText = ViewFinder.findView(itemView, R.id.ad6);
        TextView phaseText = ViewFinder.findView(itemView, R.id.ad2);
        TextView kindText = ViewFinder.findView(itemView, R.id.ad4);
        TextView timeText = ViewFinder.findView(itemView, R.id.ad8);
        TextView remarkText = ViewFinder.findView(itemView, R.id.acz);

        nameText.setText(data.customerName);
        managerText.setText(data.customerManagerName);
        timeText.setText(DateUtils.truncateToDate(data.operatTime));
        remarkText.setText(data.bz1);
        // Phase labels are resolved by passing phaseNames and phaseValues together with nowPhase.
        // Both arrays are loaded from resources in onViewCreated.
        phaseText.setText(ReminderUtils.lookupLabel(phaseNames, phaseValues, data.nowPhase));
        try {
            if (!TextUtils.isEmpty(data.customerKind)) {
                // Kind codes are 1-based, so "2" shows kindNames[1]. "0" or a code past the array
                // end throws, the exception is caught, and the text is cleared.
                int kindName = Integer.parseInt(data.customerKind);
                kindText.setText(kindNames[kindName - 1]);
            } else {
                kindText.setText("");
            }
        } catch (Exception e) {
            kindText.setText("");
        }
    }

    /**
     * Only stores the value and does not reload the list, so the new phase goes out with the next
     * request.
     */
    public void setPhase(String phase) {
        this.phase = phase;

    }

    @Override
    public void showCustomers(List<CrmCustomerInfoBean> customers) {
        showData(customers);
    }

    /**
     * Shared entry point for every load. The loading indicator it shows is hidden again in
     * refresh.
     */
    @Override
    public void onExtraHook() {
        super.onExtraHook();
        showLoading();
        listRequest.request();
    }

    @Override
    public String getSearchKey() {
        return ReminderUtils.emptyText;
    }

    @Override
    protected void onSearchText(String text) {
        // The keyword is stored before the request, so getCustomerName already returns the new
        // text when the request runs.
        super.onSearchText(text);
        keyword = text;
        onExtraHook();
    }

    /**
     * Answers with the current page index as a string.
     */
    @Override
    public String getSortType() {
        return String.valueOf(getPageIndex2());
    }

    @Override
    protected void loadNextPage() {
        onExtraHook();
    }

    /**
     * Answers with the page size as a string.
     */
    @Override
    public String getCustomerId() {
        return String.valueOf(getPageSize3());
    }

    @Override
    public String getCustomerName() {
        return keyword;
    }

    public interface CustomerItemClick {
        void onCustomerClick(CrmCustomerInfoBean customer);

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Attaching to a host that does not implement CustomerItemClick fails at once with an
        // IllegalAccessError, so itemClickListener is set whenever the fragment is attached.
        if (!(activity instanceof CustomerItemClick)) {
            throw new IllegalAccessError("the activity must be implements WorkCrmMyCusListFragment.CustomerItemClick");
        }
        this.itemClickListener = (CustomerItemClick) activity;

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        // The click position is one past the adapter index, so a tap on position 1 reads item 0.
        CrmCustomerInfoBean customer = adapter.getItem((position - 1));
        customerId = customer.customerId;
        // Any pageType other than 3 or 4 makes the tap do nothing beyond the base handling and
        // storing customerId.
        if (pageType == 4) {
            Navigator.startCrmCustomerDetail(getActivity(), customerId);
        } else if (pageType == 3 && itemClickListener != null) {
            itemClickListener.onCustomerClick(customer);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            // A missing EXTRA.DATA defaults to 4, the details mode. With no arguments at all,
            // pageType stays 0, so search is hidden and taps do nothing.
            this.pageType = getArguments().getInt(EXTRA.DATA, 4);
            this.extraData = getArguments().getString("extra_data1");
        }

        if (pageType == 3) {
            setSearchVisible(true);
        } else {
            setSearchVisible(false);
        }

        // The label arrays are loaded before the first request, so bindItemView always finds them
        // set.
        kindNames = getResources().getStringArray(R.array.bf);
        phaseNames = getResources().getStringArray(R.array.as);
        phaseValues = getResources().getStringArray(R.array.au);

        listRequest = new MyCustomerListRequest(getActivity(), this);
        onExtraHook();
    }

    @Override
    public String getOwnerId() {
        return phase;
    }


    @Override
    public String getStartDate() {
        return null;
    }

    @Override
    public String getEndDate() {
        return null;
    }

    @Override
    public String getRegion() {
        return extraData;
    }

    /**
     * Callback for a finished request: hides the loading indicator and ends the pull-to-refresh
     * animation.
     */
    @Override
    public void refresh() {
        dismissLoading();
        listView.onRefreshComplete();
    }
}
