/*
 * Shows one shift's hand-over and take-over record. ChangeShiftsDetailRequest reads the shift id
 * through getShiftingDutyId and delivers the result to onDetailLoaded. That callback stores the
 * detail and uses it to fill the header, set the QR menu item's visibility, build the check-item
 * popup and load the list rows. A scroll listener keeps the header's check-item title and
 * "n/total" indicator in step with the first visible row, and choosing an item in the popup
 * scrolls the list to that row. When the QR screen returns OK, the detail is reloaded and
 * RESULT_OK is passed back to the caller.
 */
package com.dorlevik.mobilefieldwork.ui.work.sitemanage.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.BaseSearchListActivity;
import com.dorlevik.mobilefieldwork.ui.work.sitemanage.bean.WorkShiftsDetailBean;
import com.dorlevik.mobilefieldwork.ui.work.sitemanage.bean.WorkShiftsDetailItemBean;
import com.dorlevik.mobilefieldwork.ui.work.sitemanage.bean.WorkShiftsListBean;
import com.dorlevik.mobilefieldwork.utils.DateUtils;
import com.dorlevik.mobilefieldwork.utils.EXTRA;
import com.dorlevik.mobilefieldwork.utils.ImageLoaderHelper;
import com.dorlevik.mobilefieldwork.utils.SpanUtils;
import com.dorlevik.mobilefieldwork.view.PhotoGridView;
import com.dorlevik.mobilefieldwork.view.popupwindow.BasePopupWindow;
import com.dorlevik.mobilefieldwork.view.popupwindow.BasePopupWindowBean;
import com.dorlevik.mobilefieldwork.view.popupwindow.ImagePopupWindow;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ChangeShiftsDetailRequest;
import unnamed.ChangeShiftsDetailView;
import unnamed.ViewFinder;

public class WorkShiftsDetailActivity extends BaseSearchListActivity<WorkShiftsDetailItemBean>
		implements BasePopupWindow.OnPopupItemClickListener, ChangeShiftsDetailView {
	/* --- 控件区域 --- */
	private TextView checkItemTitleView = null;
	private TextView pageIndicatorView = null;
	private TextView teamNameView = null;
	private TextView statusView = null;
	private TextView dutyInfoView = null;
	private TextView toggleView = null;
	private MenuItem qrMenuItem = null;
	/* --- 其他变量区域 --- */
	private ChangeShiftsDetailRequest detailPresenter = null;
	private ImageLoaderHelper avatarLoader = null;
	private ImagePopupWindow itemPopup = null;
	private String[] statusNames = null;

	/**
	 * This is the default when the intent has no type extra, so a missing extra is treated as the
	 * hand-over view.
	 */
	private int shiftType = WorkShiftsListBean.WORK_SHIFTS_TYPE_HANDOVER;
	private WorkShiftsDetailBean shiftDetail = null;
	private String shiftId = null;
	/**
	 * When true, the duty text shows who handed over and when, plus who took over and when once
	 * taken over; when false it shows only the hand-over time.
	 */
	private boolean showingHandOver = false;
	/**
	 * Holds the item index last seen by onScroll, so the header text is only rewritten when that
	 * index changes.
	 */
	private int lastScrollIndex = 0;

	@Override
	protected int getLayoutId() {
		return R.layout.mc;
	}

	@Override
	protected PullToRefreshListView findListView() {
		return (PullToRefreshListView) findViewById(R.id.aqu);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getIntent() != null) {
			shiftType = getIntent().getIntExtra(EXTRA.DATA, WorkShiftsListBean.WORK_SHIFTS_TYPE_HANDOVER);
			shiftId = getIntent().getStringExtra("extra_data1");
		}
		if (WorkShiftsListBean.WORK_SHIFTS_TYPE_HANDOVER == shiftType) {
			setTitleResource(R.string.a02);// 交班详情
		} else {
			setTitleResource(R.string.a0b);// 接班详情
		}
		// Entries in this array are indexed by shiftDetail.status in onDetailLoaded.
		statusNames = getResources().getStringArray(R.array.cd);
		detailPresenter = new ChangeShiftsDetailRequest(this, this);
		avatarLoader = ImageLoaderHelper.getInstance(this);
		getListView().getRefreshableView().setDividerHeight(32);
		checkItemTitleView = (TextView) ViewFinder.findView(this, R.id.aqs);
		pageIndicatorView = (TextView) ViewFinder.findViewOnClick(this, R.id.aqt, this);
		teamNameView = (TextView) ViewFinder.findView(this, R.id.aqo);
		statusView = (TextView) ViewFinder.findView(this, R.id.aqp);
		dutyInfoView = (TextView) ViewFinder.findView(this, R.id.aqq);
		toggleView = (TextView) ViewFinder.findViewOnClick(this, R.id.aqr, this);

		getListView().getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView absListView, int i) {
			}

			@Override
			public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// List position 0 is one ahead of item index 0, so positions 0 and 1 both map to
				// item 0. For example, first visible position 3 maps to item 2, and the indicator
				// shows "3/N".
				if (firstVisibleItem > 0) {
					firstVisibleItem = firstVisibleItem - 1;// 减一，与检查项下标对应
				}
				// Before any detail has loaded, and for positions past the last item, the header
				// is left unchanged.
				if (shiftDetail != null && shiftDetail.itemList != null && firstVisibleItem < shiftDetail.itemList.size()) {
					if (lastScrollIndex != firstVisibleItem) {
						checkItemTitleView.setText(shiftDetail.itemList.get(firstVisibleItem).checkItemName);
						pageIndicatorView.setText((firstVisibleItem + 1) + "/" + shiftDetail.itemList.size());
					}
				}
				// The index is stored even when it is out of range, so the next in-range index
				// still counts as a change.
				lastScrollIndex = firstVisibleItem;
			}
		});

		showLoading();
		// The header views are bound above this call so that onDetailLoaded can fill them.
		detailPresenter.request();
	}

	@Override
	public String getShiftingDutyId() {
		return shiftId;
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		obtainMenuInflater().inflate(R.menu.k, menu);

		qrMenuItem = menu.findItem(R.id.y);
		qrMenuItem.setIcon(R.drawable.vg);
		// The QR item stays hidden until onDetailLoaded finds a hand-over record with status 0.
		qrMenuItem.setVisible(false);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.y) {
			Intent intent = new Intent(this, WorkShiftsQrCodeActivity.class);
			intent.putExtra(EXTRA.DATA, shiftId);
			// Request code 258 is matched in onActivityResult to reload after the QR screen
			// returns.
			startActivityForResult(intent, 258);
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void bindItemView(View itemView, int position, WorkShiftsDetailItemBean data) {
		ImageView hviHeadIcon = (ImageView) ViewFinder.findView(itemView, R.id.aqv);
		TextView hviRealName = (TextView) ViewFinder.findView(itemView, R.id.aqx);
		TextView hviRemarkView = (TextView) ViewFinder.findView(itemView, R.id.aqy);
		PhotoGridView hviImageGrid = (PhotoGridView) ViewFinder.findView(itemView, R.id.aqz);

		RelativeLayout tviContainer = (RelativeLayout) ViewFinder.findView(itemView, R.id.ar0);
		ImageView tviHeadIcon = (ImageView) ViewFinder.findView(itemView, R.id.ar1);
		TextView tviRealName = (TextView) ViewFinder.findView(itemView, R.id.ar3);
		TextView tviRemarkView = (TextView) ViewFinder.findView(itemView, R.id.ar4);
		PhotoGridView tviImageGrid = (PhotoGridView) ViewFinder.findView(itemView, R.id.ar5);

		hviRealName.setText(data.handOverPeopleName);
		hviRemarkView.setText(data.shiftingContent);
		hviImageGrid.setIsBrowse(true);
		// Picture paths arrive as one comma-separated string; for example, "a.jpg,b.jpg" gives two
		// grid entries. An empty string clears the grid.
		if (!TextUtils.isEmpty(data.shiftingPicPath)) {
			List<String> tempList = new ArrayList<String>();
			tempList = Arrays.asList(data.shiftingPicPath.split(","));
			hviImageGrid.setDatas(new ArrayList<String>(tempList));
		} else {
			hviImageGrid.setDatas((List<String>) null);
		}
		avatarLoader.displayImage(hviHeadIcon, data.handOverPeoplePhoto, data.handOverPeopleName);

		// This reads shiftDetail, which onDetailLoaded sets before setListData, so rows are bound
		// only after it is non-null. Status 0 hides the take-over half of the row.
		if (shiftDetail.status != 0) {
			tviRealName.setText(data.takeOverPeopleName);
			tviContainer.setVisibility(View.VISIBLE);
			tviRemarkView.setText(data.receiveContent);// 接班内容
			tviImageGrid.setIsBrowse(true);
			if (!TextUtils.isEmpty(data.receivePicPath)) {
				List<String> tempList = new ArrayList<String>();
				tempList = Arrays.asList(data.receivePicPath.split(","));
				tviImageGrid.setDatas(new ArrayList<String>(tempList));
			} else {
				tviImageGrid.setDatas((List<String>) null);
			}
			avatarLoader.displayImage(tviHeadIcon, data.takeOverPeoplePhoto, data.takeOverPeopleName);
		} else {
			tviContainer.setVisibility(View.GONE);
		}
	}

	@Override
	protected View createItemView(LayoutInflater inflater, int position, WorkShiftsDetailItemBean data) {
		return inflater.inflate(R.layout.md, null);
	}

	@Override
	public void onItemSelected(BasePopupWindow popupWindow, int index) {
		// The popup index equals the item index, which was stored as the type. Adding one applies
		// the same offset that onScroll removes.
		if (index < getAdapter().getDataList().size()) {
			getListView().getRefreshableView().setSelection(index + 1);
		}
	}

	@Override
	public void onDetailLoaded(WorkShiftsDetailBean shiftDetail) {
		hideLoading();

		if (shiftDetail != null) {
			// The detail is stored first because updateDutyInfo and bindItemView read the field,
			// not the parameter.
			this.shiftDetail = shiftDetail;

			teamNameView.setText(shiftDetail.bcName);
			// A status past the end of statusNames leaves the status text unchanged.
			if (shiftDetail.status < statusNames.length) {
				statusView.setText(statusNames[shiftDetail.status]);
			}
			updateDutyInfo();
			if (WorkShiftsListBean.WORK_SHIFTS_TYPE_HANDOVER == shiftType) {
				// Only the hand-over view controls the QR item. It is visible only while status is
				// 0; the take-over view never shows it.
				qrMenuItem.setVisible(shiftDetail.status == 0);
			}
			// When the item list is null or empty, no popup is built and setListData is not
			// called, so the header and rows keep their previous content.
			if (shiftDetail.itemList != null && shiftDetail.itemList.size() > 0) {
				List<BasePopupWindowBean> listData = new ArrayList<BasePopupWindowBean>();
				for (int j = 0; j < shiftDetail.itemList.size(); j++) {
					BasePopupWindowBean nvb = new BasePopupWindowBean();
					nvb.name = shiftDetail.itemList.get(j).checkItemName;
					nvb.type = j;
					listData.add(nvb);
				}
				itemPopup = new ImagePopupWindow(this);
				itemPopup.setData(listData);
				itemPopup.setListener(this);

				checkItemTitleView.setText(shiftDetail.itemList.get(0).checkItemName);
				pageIndicatorView.setText("1/" + this.shiftDetail.itemList.size());
				setListData(shiftDetail.itemList);
			}
		}
	}

	private void updateDutyInfo() {
		if (shiftDetail != null) {
			SpannableStringBuilder ssb = new SpannableStringBuilder();
			if (showingHandOver) {
				SpanUtils.appendLine(ssb, getString(R.string.a06, "   " + shiftDetail.handOverPeopleName));// 交班
				SpanUtils.appendLine(ssb, getString(R.string.a07, "   " + DateUtils.getMonthDayTime(shiftDetail.shiftingDutyDate)));// 时间

				// The take-over lines are added only once receiveDutyDate is set, which marks the
				// shift as taken over.
				if (!TextUtils.isEmpty(shiftDetail.receiveDutyDate)) {// 已经接班
					SpanUtils.appendLine(ssb, getString(R.string.a08, "   " + shiftDetail.takeOverPeople));// 接班
					SpanUtils.append(ssb, getString(R.string.a09, "   " + DateUtils.getMonthDayTime(shiftDetail.receiveDutyDate)));// 时间
				}
			} else {
				// In the collapsed view only the hand-over time is shown.
				SpanUtils.append(ssb, getString(R.string.a07, "   " + DateUtils.getMonthDayTime(shiftDetail.shiftingDutyDate)));// 时间
			}
			dutyInfoView.setText(ssb);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// This branch runs only when the QR screen (request 258) reports OK. It then marks this
		// screen's result as OK and fetches the detail again.
		if (Activity.RESULT_OK == resultCode && 258 == requestCode) {
			setResult(Activity.RESULT_OK);
			showLoading();
			detailPresenter.request();
		}
	}

	@Override
	public void onClick(View view) {
		// The base class gets the click first, so its own views keep working before the ids
		// handled here are checked.
		super.onClick(view);
		if (view.getId() == R.id.aqr) {
			showingHandOver = !showingHandOver;
			// The label switches between two strings to match the current state, and the duty text
			// is rebuilt to match.
			toggleView.setText(showingHandOver ? R.string.g5 : R.string.gi);
			// 更新交接班详情
			updateDutyInfo();
		} else if (view.getId() == R.id.aqt) {
			// 显示检查项列表
			if (itemPopup != null) {
				// The popup exists only after a detail with at least one check item has loaded, so
				// taps before then do nothing.
				itemPopup.show(view);
			}
		}
	}
}
