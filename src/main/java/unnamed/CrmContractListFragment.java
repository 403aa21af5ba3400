/*
 * Shows a paged, pull-to-refresh list of contracts fetched from the MyContractInfo service method.
 * newInstance packs the subordinate flag and an optional related id and type into the arguments.
 * onViewCreated reads those arguments, loads the status and pay-mode label arrays and issues the
 * first request. Refresh, next page and an OK activity result all go through loadContracts, which
 * builds JSON parameters from the base class page index and size and hands the parsed result list
 * to showData. bindItemView turns the numeric status and pay-mode codes into labels from the
 * loaded arrays.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.work.crm.bean.CrmCusContractBean;
import com.dorlevik.mobilefieldwork.utils.DateUtils;
import com.dorlevik.mobilefieldwork.utils.EXTRA;
import com.dorlevik.mobilefieldwork.utils.Navigator;
import com.dorlevik.rssdk.bean.RsBaseField;
import com.dorlevik.rssdk.bean.RsBaseListField;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshListView;

import org.json.JSONObject;

public class CrmContractListFragment extends RefreshListFragment<CrmCusContractBean> {

    private int selectedPosition;
    private String isSubordinate;
    private String relateDataId;
    private String relateType;

    /**
     * Filled in onViewCreated before the first request, so bindItemView can index them by 1-based
     * code.
     */
    private String[] statusNames = null;
    private String[] payModeNames = null;

    public CrmContractListFragment() {
    }

    /**
     * Stores the three values under fixed keys that onViewCreated reads back. When relateId or
     * relateType is empty, loadContracts leaves it out of the request.
     */
    public static Fragment newInstance(String isSubordinate, String relateId, String relateType) {
        CrmContractListFragment fragment = new CrmContractListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA.DATA, isSubordinate);
        bundle.putString("extra_data1", relateId);
        bundle.putString("extra_data2", relateType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Each call shows the loading indicator, and onFinish hides it whether the request succeeds or
     * fails. The page value comes from the base class at call time, so a caller that wants the
     * first page resets the index first, as onActivityResult does.
     */
    private void loadContracts() {
        showLoading();
        JSONObject params = new JSONObject();
        JsonUtils.safePut(params, "userId", ReminderUtils.emptyText);
        JsonUtils.safePut(params, "isSubordinate", isSubordinate);
        JsonUtils.safePut(params, "page", String.valueOf(getPageIndex2()));
        JsonUtils.safePut(params, "pageSize", String.valueOf(getPageSize3()));
        JsonUtils.safePut(params, "pageSize", String.valueOf(getPageSize3()));
        // Optional filters are sent only when set, so a list opened without a related record asks
        // for every contract matching the subordinate flag.
        if (!TextUtils.isEmpty(relateDataId)) {
            JsonUtils.safePut(params, "relateDataId", relateDataId);
        }
        if (!TextUtils.isEmpty(relateType)) {
            JsonUtils.safePut(params, "relateType", relateType);
        }
        RequestConfig.Builder builder = new RequestConfig.Builder("/ServicePlatform/MobileInterface/ios.mb?method=MyContractInfo");
        // The serialized JSON parameters travel as the builder tag rather than in the URL.
        builder.setTag(params.toString());
        RequestHelper.sendRequestWithListener(getActivity(), builder, new RsBaseCallback() {
            @Override
            public void onFinish() {
                dismissLoading();
            }

            @Override
            public void onError(RsBaseField response) {
            }

            @Override
            public void onSuccess(String response) {
                // The TypeToken keeps the generic element type, so the result list holds
                // CrmCusContractBean items; field.result goes to showData exactly as parsed.
                RsBaseListField<CrmCusContractBean> field = GsonUtils.fromJson(response,
                        new TypeToken<RsBaseListField<CrmCusContractBean>>() {
                        }.getType());
                showData(field.result);
            }
        });
    }

    @Override
    protected View createItemView(LayoutInflater inflater, int position, CrmCusContractBean data) {
        return inflater.inflate(R.layout.ix, null);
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
        loadContracts();
    }

    @Override
    protected void bindItemView(View itemView, int position, CrmCusContractBean data) {
        TextView titleText = ViewFinder.findView(itemView, R.id.a_n);
        TextView otherText = ViewFinder.findView(itemView, R.id.a_q);
        TextView statusText = ViewFinder.findView(itemView, R.id.a_o);
        TextView moneyText = ViewFinder.findView(itemView, R.id.a_t);
        TextView payText = ViewFinder.findView(itemView, R.id.a_w);
        TextView dateText = ViewFinder.findView(itemView, R.id.a_y);

        titleText.setText(data.contractTitle);
        otherText.setText(data.contacterName);
        moneyText.setText(data.contractMoney);
        // The date range appears when at least one end is set. Each end is cut to its date part,
        // and the two are joined by the literal separator.
        if (TextUtils.isEmpty(data.beginDate) && TextUtils.isEmpty(data.endDate)) {
            dateText.setText("");
        } else {
            dateText.setText(DateUtils.getDatePart(data.beginDate) + " 至 " + DateUtils.getDatePart(data.endDate));
        }

        // Status codes run from 1 to 4 and pick statusNames[value - 1], so "3" shows
        // statusNames[2]. A code outside that range leaves the text untouched, and the code must
        // be numeric for parseInt.
        if (!TextUtils.isEmpty(data.contractStatus)) {
            int value = Integer.parseInt(data.contractStatus);
            if (value >= 1 && value <= 4) {
                statusText.setText(statusNames[value - 1]);
            }
        }
        // Pay modes use the same 1-based scheme over six entries, so "6" shows payModeNames[5].
        if (!TextUtils.isEmpty(data.payMode)) {
            int value = Integer.parseInt(data.payMode);
            if (value >= 1 && value <= 6) {
                payText.setText(payModeNames[value - 1]);
            }
        }
    }


    @Override
    protected void loadNextPage() {
        loadContracts();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return reloads. Resetting the page index first makes the reload start
        // from the first page instead of continuing after the current one.
        if (Activity.RESULT_OK == resultCode) {
            resetPageIndex();
            loadContracts();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        selectedPosition = position;
        // The adapter index is the click position minus one, so a tap on position 1 opens the
        // contract of item 0.
        Navigator.startCrmContractDetail(getActivity(), adapter.getItem(position - 1).contractId);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Arguments are read before loadContracts, so the first request already carries the
        // subordinate flag and the filters.
        if (getArguments() != null) {
            isSubordinate = getArguments().getString(EXTRA.DATA);
            relateDataId = getArguments().getString("extra_data1");
            relateType = getArguments().getString("extra_data2");
        }
        statusNames = getResources().getStringArray(R.array.ak);
        payModeNames = getResources().getStringArray(R.array.ai);

        loadContracts();
    }
}
