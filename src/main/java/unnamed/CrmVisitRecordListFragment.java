/*
 * Lists visit records for one customer, business or contact in a pull-to-refresh list. Which of
 * the three is decided by queryType. loadVisitRecords builds a JSON query with that id and the
 * base class's page index and size. It sends the query to getMyVisitList through RequestHelper,
 * parses the reply with Gson into RsBaseListField and passes the result to showData. Creation,
 * pull-to-refresh, load-more and any RESULT_OK return all reuse that method. Tapping a row stores
 * its scheduleId and asks ScheduleInfoLoader to request. The loader is given this fragment, whose
 * getScheduleId returns that stored id and whose showSchedule opens the visit detail screen.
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
import com.dorlevik.mobilefieldwork.ui.work.crm.bean.CrmCusVisitRecordBean;
import com.dorlevik.mobilefieldwork.ui.work.crm.schedule.bean.WorkCrmScheduleInfoBean;
import com.dorlevik.mobilefieldwork.utils.DateUtils;
import com.dorlevik.mobilefieldwork.utils.EXTRA;
import com.dorlevik.mobilefieldwork.utils.Navigator;
import com.dorlevik.rssdk.bean.RsBaseField;
import com.dorlevik.rssdk.bean.RsBaseListField;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshListView;

import org.json.JSONObject;

import java.lang.reflect.Type;

/**
 * 客户系统-拜访记录界面
 */
public class CrmVisitRecordListFragment extends RefreshListFragment<CrmCusVisitRecordBean>
		implements CrmScheduleView {

	/**
	 * Sent as the isSubordinate field of every query.
	 */
	private String subordinateFlag;
	/**
	 * Holds a customer, business or contact id, depending on queryType.
	 */
	private String customerId = "";
	/**
	 * "1" queries by customer and "3" by business; any other value queries by contact.
	 */
	private String queryType = "1";

	private String[] visitTypeNames = null;

	private ScheduleInfoLoader presenter = null;
	private String selectedScheduleId = "";

	/**
	 * newInstance.
	 * 
	 * @param id id.
	 * @return Fragment.
	 */
	public static Fragment newInstance(String flag, String id, String queryType) {
		// flag is stored under EXTRA_DATA, id under "extra_data1" and queryType under
		// "extra_data2". onViewCreated reads them back into the fields.
		Fragment fragment = new CrmVisitRecordListFragment();
		Bundle args = new Bundle();
		args.putString(EXTRA.EXTRA_DATA, flag);
		args.putString("extra_data1", id);
		args.putString("extra_data2", queryType);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if (null != getArguments()) {
			subordinateFlag = getArguments().getString(EXTRA.EXTRA_DATA);
			customerId = getArguments().getString("extra_data1");
			queryType = getArguments().getString("extra_data2");
		}

		// A missing or empty query type falls back to querying by customer.
		if (TextUtils.isEmpty(queryType)) {
			queryType = "1";
		}
		presenter = new ScheduleInfoLoader(getActivity(), this);
		visitTypeNames = getResources().getStringArray(R.array.b0);
		// visitTypeNames and the presenter are set first, because bindItemView indexes the array
		// and onItemClick uses the presenter.
		loadVisitRecords();
	}

	private void loadVisitRecords() {
		// The loading indicator shown here is dismissed in onFinish, which also covers the error
		// path.
		showLoading();
		JSONObject data = new JSONObject();
		JsonUtils.safePut(data, "userId", ReminderUtils.emptyText);
		JsonUtils.safePut(data, "isSubordinate", subordinateFlag);
		/* 1：按客户查询，3：按商机查询，其它：按联系人查询 */
		if ("1".equals(queryType)) {
			JsonUtils.safePut(data, "customerId", customerId);
		} else if ("3".equals(queryType)) {
			JsonUtils.safePut(data, "businessId", customerId);
		} else {
			JsonUtils.safePut(data, "contacterId", customerId);
		}
		// Paging comes from the base class, so load-more and refresh differ only in the page index
		// it reports.
		JsonUtils.safePut(data, "page", String.valueOf(getPageIndex2()));
		JsonUtils.safePut(data, "pageSize", String.valueOf(getPageSize3()));

		RequestConfig.Builder builder = new RequestConfig.Builder(
				"/DorlevikPlatform/MobileInterface/ios.mb?method=getMyVisitList");
		builder.setTag(data.toString());
		RequestHelper.sendRequestWithListener(getActivity(), builder,
				new RsBaseCallback() {

					@Override
					public void onFinish() {
						dismissLoading();
					}

					@Override
					public void onError(RsBaseField baseField) {
						// Errors are only logged. The list keeps its current rows, and onFinish
						// still dismisses the loading indicator.
						RsLogger.debug("onError = " + baseField.toString());
					}

					@Override
					public void onSuccess(String error) {
						// The callback's string parameter holds the response body. A null parse or
						// a null result leaves the list unchanged.
						Type type = new TypeToken<RsBaseListField<CrmCusVisitRecordBean>>() {}.getType();
						RsBaseListField<CrmCusVisitRecordBean> baseListField = (RsBaseListField<CrmCusVisitRecordBean>) GsonUtils
								.fromJson(error, type);
						if (baseListField != null && baseListField.result != null) {
							showData(baseListField.result);
						}
					}
				});
	}

	/*
	 * ------------------------------------------上下拉刷新定义
	 * Start-------------------------------- -
	 */
	@Override
	protected void refreshListDelayed() {
		loadVisitRecords();
	}

	/*
	 * ------------------------------------------上下拉刷新定义
	 * End---------------------------------- -
	 */

	/*
	 * --------------------------------------------加载更多定义
	 * Start--------------------------------------------- -
	 */
	@Override
	protected void loadNextPage() {

		loadVisitRecords();
	}

	/*
	 * --------------------------------------------加载更多定义
	 * End- ---------------------------------------
	 */

	@Override
	public void refresh() {
		dismissLoading();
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
		int divid = getActivity().getResources().getDimensionPixelSize(R.dimen.d0);
		lp.setMargins(divid, 0, divid, divid);
		// 下面设置，滑动条与Item之间的分割线
		pullToListView.getRefreshableView()
				.setDivider(getResources().getDrawable(R.drawable.dv));
		pullToListView.getRefreshableView().setDividerHeight(divid);

		return pullToListView;
	}

	@Override
	protected View createItemView(LayoutInflater inflater, int position,
			CrmCusVisitRecordBean bean) {
		return inflater.inflate(R.layout.kd, null);
	}

	@Override
	protected void bindItemView(View cacheView, int position,
			CrmCusVisitRecordBean bean) {

		TextView txtCusName = (TextView) cacheView.findViewById(R.id.acy);
		TextView txtContactName = (TextView) cacheView.findViewById(R.id.ah5);
		TextView txtVisitType = (TextView) cacheView.findViewById(R.id.ah9);
		TextView txtVisitPhase = (TextView) cacheView.findViewById(R.id.ah6);
		TextView txtVisitTime = (TextView) cacheView.findViewById(R.id.aha);

		txtCusName.setText(bean.customerName);
		txtContactName.setText(bean.contacterName);
		txtVisitTime.setText(DateUtils.getDatePart(bean.visitTime));
		txtVisitPhase.setText(bean.nowPhase);
		// visitType is 1-based: "2" shows visitTypeNames[1]. "0" is left at index 0 rather than
		// becoming -1. An empty type leaves the text view untouched.
		if (!TextUtils.isEmpty(bean.visitType)) {
			int type = Integer.parseInt(bean.visitType);
			if (type >= 1) {
				type = type - 1;
			}
			txtVisitType.setText(visitTypeNames[type]);
		}
	}

	@Override
	public String getScheduleId() {
		return selectedScheduleId;
	}

	@Override
	public void showSchedule(WorkCrmScheduleInfoBean bean) {
		Navigator.startCrmVisitDetail(getActivity(), bean);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any RESULT_OK reloads the visit list, whatever the request code.
		if (Activity.RESULT_OK == resultCode) {
			refreshListDelayed();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		super.onItemClick(parent, view, position, id);
		// Position 1 maps to adapter item 0.
		CrmCusVisitRecordBean bean = adapter.getItem(position - 1);
		// The id must be stored before request, because it is read back through getScheduleId.
		selectedScheduleId = bean.scheduleId;
		showLoading();
		presenter.request();
	}
}
