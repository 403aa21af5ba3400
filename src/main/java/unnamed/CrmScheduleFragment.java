/*
 * Shows a scrolling schedule list with one row per calendar day, each row holding a midnight
 * Calendar and, once loaded, a detailBean from ScheduleHomeListTask. Setup builds last, current
 * and next month and scrolls to today. Scrolling then prepends or appends whole months and keeps
 * the calendar header, the week pager and searchTimeMillis in step with the first visible day. Row
 * actions open detail screens with request code 258 and edit screens with 257, and an OK result
 * with data from either one reloads the schedule data. Deleting goes through a confirm dialog and
 * ScheduleDeleteTask, and the result comes back through onDeleteFinished.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.module.calendar.view.DragFoldLayout;
import com.dorlevik.mobilefieldwork.ui.work.crm.schedule.CrmScheduleCallLogListActivity;
import com.dorlevik.mobilefieldwork.ui.work.crm.schedule.ScheduleIntents;
import com.dorlevik.mobilefieldwork.ui.work.crm.schedule.bean.CrmScheduleHomeBean;
import com.dorlevik.mobilefieldwork.ui.work.crm.schedule.bean.CrmScheduleListItemBean;
import com.dorlevik.mobilefieldwork.ui.work.crm.schedule.bean.WorkCrmScheduleInfoBean;
import com.dorlevik.mobilefieldwork.ui.work.crm.view.activity.CrmContractDetailActivity;
import com.dorlevik.mobilefieldwork.ui.work.crm.view.activity.WorkCrmBusinessDetailActivity;
import com.dorlevik.mobilefieldwork.utils.DateUtils;
import com.dorlevik.mobilefieldwork.utils.EXTRA;
import com.dorlevik.mobilefieldwork.view.popupwindow.BasePopupWindow;
import com.dorlevik.mobilefieldwork.view.popupwindow.BasePopupWindowBean;
import com.dorlevik.mobilefieldwork.view.popupwindow.ImagePopupWindow;
import com.dorlevik.rssdk.app.adapter.ListAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CrmScheduleFragment extends MonthListFragment<CrmScheduleListItemBean>
		implements BasePopupWindow.OnPopupItemClickListener, ScheduleListAdapter.OnScheduleActionListener,
		ScheduleSelectionListener, ScheduleHomeCallback {
	/** 选中的日程id */
	private String selectedScheduleId;
	/**
	 * onCheckClick stores these three values so that onDeleteFinished, after the delete returns,
	 * can remove the same entry from the same list.
	 */
	private int selectedGroupIndex;
	private int selectedChildIndex;
	private boolean selectedIsFullDay;

	private ImagePopupWindow popupWindow = null;
	/**
	 * Starting at -1 makes the first onScroll always count as a change of first row.
	 */
	private int firstVisibleItem = -1;
	/**
	 * These are true from the moment a month insert is scheduled until the posted runnable has
	 * added it, which blocks a second insert of the same month.
	 */
	private boolean loadingPrev = false;
	private boolean loadingNext = false;
	/**
	 * Set when an idle scroll starts a reload and cleared in onHomeDataLoaded, so repeated idle
	 * events do not stack requests.
	 */
	private boolean dataLoading = false;
	/**
	 * The day picked for the add menu, which is passed on as EXTRA.DATA to the screen that gets
	 * opened.
	 */
	private long selectedTimeMillis = 0;

	private ScheduleHomeListTask homeDataLoader = null;
	private ScheduleDeleteTask refreshHelper = null;

	private ConfirmDialog listLoadingView = null;

	/**
	 * Updated by every notifyDateChanged call and formatted by getSearchTime.
	 */
	private long searchTimeMillis = 0;

	@Override
	protected ListAdapter createListAdapter() {
		return new ListAdapter(getInflater(), new ScheduleListAdapter(getActivity(), this));
	}

	@Override
	public String getSearchTime() {
		String searchTimeStr = DateUtils.formatMillis(searchTimeMillis, "yyyy-MM-dd");
		RsLogger.debug("searchTimeStr = " + searchTimeStr);
		return searchTimeStr;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		homeDataLoader = new ScheduleHomeListTask(getActivity(), this);
		refreshHelper = new ScheduleDeleteTask(getActivity(), this);

		// Confirming shows the loading state and starts the delete. Cancelling does nothing, so
		// the stored selection fields stay as they were.
		listLoadingView = new ConfirmDialog(getActivity(), new ConfirmDialog.ConfirmListener() {
			@Override
			public void onConfirm() {
				showLoading();
				refreshHelper.request();
			}

			@Override
			public void onCancel() {

			}
		});
		// The dialog cannot be cancelled, so the user has to answer with confirm or cancel.
		listLoadingView.setCancelable(false);
		listLoadingView.setMessage(R.string.dz);

		Calendar currentCal = Calendar.getInstance();
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.MONTH, -1);
		List<CrmScheduleListItemBean> l = buildMonthItems(cal);
		int count = l.size();
		// buildMonthItems moves the calendar it is given to the last day of that month, so cal is
		// reset to now before each reuse.
		cal.setTimeInMillis(currentCal.getTimeInMillis());
		List<CrmScheduleListItemBean> track2 = buildMonthItems(cal);
		cal.setTimeInMillis(currentCal.getTimeInMillis());
		cal.add(Calendar.MONTH, 1);
		List<CrmScheduleListItemBean> track3 = buildMonthItems(cal);
		getAdapter().setData(l);
		getAdapter().addData(track2);
		getAdapter().addData(track3);
		getAdapter().notifyDataSetChanged();

		notifyDateChanged(currentCal);
		// Today's row comes after the whole previous month. For example, with a 30-day previous
		// month and today the 15th, the position is 30 + 15 - 1 = 44.
		getListView().setSelection(count + currentCal.get(Calendar.DAY_OF_MONTH) - 1);

		postDelayed(new Runnable() {
			@Override
			public void run() {
				homeDataLoader.request();
			}
		}, 500);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (Activity.RESULT_OK == resultCode) {
			// Both request codes lead to the same full reload.
			if (requestCode == 257 && data != null) {
				homeDataLoader.request();
			} else if (requestCode == 258 && data != null) {
				homeDataLoader.request();
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.il) {
			onFoldToggle();
		}
	}

	@Override
	public void onCheckClick(int groupPosition, int childPosition, boolean isFullDay) {
		WorkCrmScheduleInfoBean bean;
		// isFullDay chooses between the kuaTian and unKuaTian lists, and childPosition indexes
		// into the chosen list. The same lookup appears in onRowClick and onMoreClick.
		if (isFullDay) {
			bean = getAdapter().getItem(groupPosition).detailBean.getKuaTianList().get(childPosition);
		} else {
			bean = getAdapter().getItem(groupPosition).detailBean.getUnKuaTianList().get(childPosition);
		}
		String id = bean.scheduleId;

		selectedScheduleId = id;
		selectedGroupIndex = groupPosition;
		selectedChildIndex = childPosition;
		selectedIsFullDay = isFullDay;
		// Only the dialog opens here; the delete itself starts from its confirm handler.
		listLoadingView.show();
	}

	@Override
	public void onRowClick(int groupPosition, int childPosition, boolean isFullDay) {
		WorkCrmScheduleInfoBean bean;
		if (isFullDay) {
			bean = getAdapter().getItem(groupPosition).detailBean.getKuaTianList().get(childPosition);
		} else {
			bean = getAdapter().getItem(groupPosition).detailBean.getUnKuaTianList().get(childPosition);
		}
		String type = bean.scheduleType;

		// A foreignType of "1" replaces the schedule type with "999" before the intent is built.
		if("1".equals(bean.foreignType)){
			type = "999";
		}
		Intent it = ScheduleIntents.createDetailIntent(getActivity(), type);
		// Types "7", "8" and "9" retarget the intent. Type "7" passes the id as a string under
		// extra_data1, while "8" and "9" pass it under EXTRA.DATA.
		if ("7".equals(type)) {
			it.setClass(getActivity(), WorkCrmBusinessDetailActivity.class);
			it.putExtra("extra_data1", bean.scheduleId);
		} else if ("8".equals(type)) {
			it.setClass(getActivity(), CrmContractDetailActivity.class);
			it.putExtra(EXTRA.DATA, bean.scheduleId);
		} else if ("9".equals(type)) {
			it.setClass(getActivity(), CrmContractDetailActivity.class);
			it.putExtra(EXTRA.DATA, bean.scheduleId);
		}
		// Every type except "7" puts the whole bean under extra_data1, so the string id set for
		// "7" is never overwritten.
		if (!"7".equals(type)) {
			it.putExtra("extra_data1", bean);
		}
		it.putExtra("extra_data2", groupPosition);
		it.putExtra("extra_data3", childPosition);
		startActivityForResult(it, 258);
	}

	@Override
	public void onMoreClick(int groupPosition, int childPosition, boolean isFullDay) {
		WorkCrmScheduleInfoBean bean;
		if (isFullDay) {
			bean = getAdapter().getItem(groupPosition).detailBean.getKuaTianList().get(childPosition);
		} else {
			bean = getAdapter().getItem(groupPosition).detailBean.getUnKuaTianList().get(childPosition);
		}
		String scheduleType = bean.scheduleType;
		Intent intent = ScheduleIntents.createEditIntent(getActivity(), scheduleType);
		intent.putExtra("extra_data1", bean);
		intent.putExtra("extra_data2", groupPosition);
		intent.putExtra("extra_data3", childPosition);
		startActivityForResult(intent, 257);
	}

	public void showAddMenu(long timeMillis) {
		selectedTimeMillis = timeMillis;
		// The popup is created once and reused, but selectedTimeMillis is updated on every call
		// before it is shown.
		if (null == popupWindow) {
			// 弹出选择框
			popupWindow = new ImagePopupWindow(getActivity());
			popupWindow.setListener(this);
			popupWindow.setData(ScheduleIntents.getMenuItems(getActivity()));
		}

		popupWindow.show(getActivity().getWindow().getDecorView());
	}

	@Override
	public void onItemSelected(BasePopupWindow source, int position) {
		BasePopupWindowBean bean = (BasePopupWindowBean) popupWindow.getAdapter().getItem(position);
		int type = bean.type;
		Intent it = ScheduleIntents.createEditIntentByType(getActivity(), type);
		// Type 3 opens the call-log list screen instead of the class chosen by
		// createEditIntentByType.
		if (3 == type) {
			it.setClass(getActivity(), CrmScheduleCallLogListActivity.class);
		}
		it.putExtra(EXTRA.DATA, selectedTimeMillis);
		startActivityForResult(it, 257);
	}

	@Override
	protected void onDateSelected(Calendar cal) {
		jumpToDate(cal);
		homeDataLoader.request();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		CrmScheduleHomeBean data = getAdapter().getItem(position).detailBean;
		// The add menu opens only for days with no detail or an empty unKuaTian list. The current
		// time of day is copied onto the tapped date, so tapping the 3rd at 14:25:10 gives the 3rd
		// at 14:25:10.
		if (null == data || data.getUnKuaTianList().size() == 0) {
			long timeMillis = getAdapter().getItem(position).calendar.getTimeInMillis();
			Calendar currentCal = Calendar.getInstance();
			Calendar selectedCal = Calendar.getInstance();
			selectedCal.setTimeInMillis(timeMillis);
			selectedCal.set(Calendar.HOUR_OF_DAY, currentCal.get(Calendar.HOUR_OF_DAY));
			selectedCal.set(Calendar.MINUTE, currentCal.get(Calendar.MINUTE));
			selectedCal.set(Calendar.SECOND, currentCal.get(Calendar.SECOND));

			showAddMenu(selectedCal.getTimeInMillis());
		}
	}

	@Override
	public void onHomeDataLoaded(List<CrmScheduleHomeBean> data) {
		dataLoading = false;
		if (null != data && data.size() != 0) {
			// pos is computed once, from the first entry that has a search date, and entry i is
			// written to row pos + i. This treats the entries as consecutive days. An entry with
			// an empty date is skipped but still uses up its offset, so if the first dated entry
			// maps to row 40, entry 3 goes to row 43.
			int pos = -1;
			for (int i = 0; i < data.size(); i++) {
				CrmScheduleHomeBean bean = data.get(i);
				if (TextUtils.isEmpty(bean.getSearchDate())) {
					continue;
				}
				if (-1 == pos) {
					long millis = DateUtils.parseToMillis(bean.getSearchDate(), "yyyy-MM-dd");
					pos = indexOfTime(millis);
				}

				int wantIndex = pos + i;

				getAdapter().getItem(wantIndex).detailBean = bean;
			}
			getAdapter().notifyDataSetChanged();
			getListView().setSelection(pos);
		}
	}

	@Override
	public void onDeleteFinished(boolean succeed) {
		dismissLoading();

		// On success the stored indexes remove the deleted entry from the list it came from. On
		// failure only the loading state is dismissed.
		if (succeed) {
			CrmScheduleHomeBean detail = getAdapter().getItem(selectedGroupIndex).detailBean;
			if (selectedIsFullDay) {
				detail.getKuaTianList().remove(selectedChildIndex);
			} else {
				detail.getUnKuaTianList().remove(selectedChildIndex);
			}
			getAdapter().notifyDataSetChanged();
		}
	}

	@Override
	public String getSelectedScheduleId() {
		return selectedScheduleId;
	}

	@Override
	protected boolean isListAtTop(AbsListView view) {
		// Returns true whenever the fold panel is not COLLAPSED, so the syncing in onScroll runs
		// only while the panel is collapsed.
		return DragFoldLayout.PanelState.COLLAPSED != getFoldLayout().getState();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);

		// Work is done only when the first visible row has actually changed, which keeps repeated
		// scroll callbacks for the same row from re-syncing.
		if (!isListAtTop(view) && this.firstVisibleItem != firstVisibleItem) {
			this.firstVisibleItem = firstVisibleItem;

			CrmScheduleListItemBean bean = getAdapter().getItem(firstVisibleItem);
			if (null != bean) {
				// 更新日历位置
				notifyDateChanged(bean.calendar);
				setDate(bean.calendar);
				getWeekPager().setDate(bean.calendar);
			}

			loadPrevMonth(firstVisibleItem);
			// Passes the index one past the last visible row, which loadNextMonth clamps to the
			// last row.
			loadNextMonth(firstVisibleItem + visibleItemCount, totalItemCount);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		super.onScrollStateChanged(view, scrollState);
		// When scrolling stops on a day that has no detail yet and no load is pending, the data is
		// reloaded.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && !dataLoading) {
			int pos = view.getFirstVisiblePosition();
			CrmScheduleListItemBean bean = getAdapter().getItem(pos);
			if (null == bean || null == bean.detailBean) {
				// get month data
				dataLoading = true;
				homeDataLoader.request();
			}
		}
	}

	@Override
	public void onWeekPageSelected(Calendar cal) {
		super.onWeekPageSelected(cal);
		scrollToDate(cal);
	}

	@Override
	protected void notifyPageSelected(Calendar cal) {
		super.notifyPageSelected(cal);
		scrollToDate(cal);
	}

	/**
	 * A new month is appended once fewer rows remain after lastVisibleItem than there are days in
	 * that row's month. The month after that row's month is built unless the last row already
	 * falls in it or later. Months are compared as year * 12 + month, which makes December of one
	 * year and January of the next adjacent values.
	 */
	private void loadNextMonth(int lastVisibleItem, int totalCount) {
		if (!loadingNext) {
			if (lastVisibleItem >= totalCount) {
				lastVisibleItem = totalCount - 1;
			}
			CrmScheduleListItemBean bean = getAdapter().getItem(lastVisibleItem);
			if (null != bean && null != bean.calendar) {
				int index = bean.calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

				if (totalCount <= lastVisibleItem + index) {
					RsLogger.debug("index = " + index + ", lastVisibleItem = " + lastVisibleItem
							+ ", totalItemCount = " + totalCount);

					Calendar futureCal = Calendar.getInstance();
					futureCal.setTimeInMillis(bean.calendar.getTimeInMillis());
					futureCal.add(Calendar.MONTH, 1);
					RsLogger.debug("future calendar = " + DateUtils.formatMillis(futureCal.getTimeInMillis(), "yyyy-MM-dd"));

					// Guards the lookup when the list is empty.
					int lastIndex = totalCount > 0 ? totalCount - 1 : 0;
					CrmScheduleListItemBean lastBean = getAdapter().getItem(lastIndex);
					if (lastBean.calendar.get(Calendar.YEAR) * 12 + lastBean.calendar.get(Calendar.MONTH)
							>= futureCal.get(Calendar.YEAR) * 12 + futureCal.get(Calendar.MONTH)) {
						RsLogger.debug("This month's data has been loaded.");
					} else {
						loadingNext = true;
						final List<CrmScheduleListItemBean> l = buildMonthItems(futureCal);
						// The rows are appended 100 ms later, and loadingNext stays true until
						// then.
						postDelayed(new Runnable() {
							@Override
							public void run() {
								getAdapter().getData().addAll(l);
								getAdapter().notifyDataSetChanged();
								loadingNext = false;
							}
						}, 100);
					}
				}
			}
		}
	}

	/**
	 * Converts a time into a row index by counting days from the first visible row's date and
	 * adding that row's index. Rounding to the nearest day absorbs local days that are not exactly
	 * 24 hours long: 49 hours gives 2.04, which rounds to 2. The result is clamped at 0 but has no
	 * upper bound.
	 */
	private int indexOfTime(long millis) {
		int firstVis = getListView().getFirstVisiblePosition();
		Calendar cal = getAdapter().getItem(firstVis).calendar;
		RsLogger.debug("firstCalendar = " + DateUtils.formatMillis(cal.getTimeInMillis(), "yyyy-MM-dd"));

		long intervalMillis = millis - cal.getTimeInMillis();
		int index = (int) Math.round(intervalMillis / 86400000d);
		RsLogger.debug("firstVis = " + firstVis + ", index = " + index);

		int wantIndex = index + firstVis;
		if (wantIndex < 0) {
			wantIndex = 0;
		}
		return wantIndex;
	}

	private void loadPrevMonth(int firstVisibleItem) {
		if (!loadingPrev) {
			if (firstVisibleItem < 0) {
				firstVisibleItem = 0;
			}
			final CrmScheduleListItemBean firBean = getAdapter().getItem(firstVisibleItem);
			if (null != firBean && null != firBean.calendar) {
				int index = firBean.calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

				// Triggers while the first visible row is within one month's length of the top.
				if (firstVisibleItem <= index) {
					RsLogger.debug("firBean = " + DateUtils.formatMillis(firBean.calendar.getTimeInMillis(), "yyyy-MM-dd"));
					RsLogger.debug("index = " + index + ", firstVisibleItem = " + firstVisibleItem);

					Calendar cal = Calendar.getInstance();
					cal.setTimeInMillis(firBean.calendar.getTimeInMillis());
					cal.add(Calendar.MONTH, -1);
					RsLogger.debug("early calendar = " + DateUtils.formatMillis(cal.getTimeInMillis(), "yyyy-MM-dd"));

					// Nothing is prepended if row 0 is already in the target month or earlier.
					CrmScheduleListItemBean first = getAdapter().getItem(0);
					if (first.calendar.get(Calendar.YEAR) * 12 + first.calendar.get(Calendar.MONTH)
							<= cal.get(Calendar.YEAR) * 12 + cal.get(Calendar.MONTH)) {
						RsLogger.debug("This month's data has been loaded.");
					} else {
						loadingPrev = true;
						final List<CrmScheduleListItemBean> l = buildMonthItems(cal);
						// After the prepend the selection moves forward by the number of rows
						// inserted, so the same day stays on top. For example, with row 5 on top
						// and 31 days inserted, row 36 is selected.
						final int pos = firstVisibleItem + l.size();
						postDelayed(new Runnable() {
							@Override
							public void run() {
								getAdapter().getData().addAll(0, l);
								getAdapter().notifyDataSetChanged();
								getListView().setSelection(pos);
								loadingPrev = false;
							}
						}, 100);
					}
				}

			}
		}
	}

	/**
	 * Returns one row per day of the given month, each at midnight, or an empty list for null. The
	 * argument is mutated: it steps back to the last day of the previous month, then advances one
	 * day per row, so for a 30-day month the rows run from the 1st to the 30th and the calendar is
	 * left on the 30th.
	 */
	private List<CrmScheduleListItemBean> buildMonthItems(Calendar calendar) {
		List<CrmScheduleListItemBean> ll = new ArrayList<CrmScheduleListItemBean>();
		if (calendar != null) {
			calendar.set(Calendar.DAY_OF_MONTH, 1);
			calendar.set(Calendar.HOUR_OF_DAY, 0);
			calendar.set(Calendar.MINUTE, 0);
			calendar.set(Calendar.SECOND, 0);
			calendar.set(Calendar.MILLISECOND, 0);
			int index = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
			calendar.add(Calendar.DATE, -1);

			for (int i = 0; i < index; i++) {
				CrmScheduleListItemBean bean = new CrmScheduleListItemBean();
				// Each row gets its own Calendar, so later steps of the working calendar do not
				// change rows already built.
				bean.calendar = Calendar.getInstance();
				calendar.add(Calendar.DATE, 1);
				bean.calendar.setTimeInMillis(calendar.getTimeInMillis());
				ll.add(bean);
			}
		}
		return ll;
	}

	private void scrollToDate(Calendar calendar) {
		RsLogger.debug("calendar = " + DateUtils.formatMillis(calendar.getTimeInMillis(), "yyyy-MM-dd"));
		Calendar calCopy = Calendar.getInstance();
		calCopy.setTimeInMillis(calendar.getTimeInMillis());
		calCopy.set(Calendar.HOUR_OF_DAY, 0);
		calCopy.set(Calendar.MINUTE, 0);
		calCopy.set(Calendar.SECOND, 0);
		calCopy.set(Calendar.MILLISECOND, 0);
		// 跳转的时间 与 开始时间 的时间间隔毫秒数
		long timestampInterval = calCopy.getTimeInMillis() - getAdapter().getItem(0).calendar.getTimeInMillis();
		RsLogger.debug("timestampInterval = " + timestampInterval);
		// 与开始日期的时间间隔天数
		int pos = (int) (timestampInterval / 86400000L);
		RsLogger.debug("pos = " + pos);

		getListView().setAdapter(getAdapter());
		getListView().setSelection(pos);
		// A target on row 0 checks for an earlier month. Any other target checks for a later month
		// from the end of a month-long window that starts at the target.
		if (0 == timestampInterval) {
			loadPrevMonth(pos);
		} else {

			loadNextMonth(pos + calendar.getActualMaximum(Calendar.DAY_OF_MONTH) - 1, getAdapter().getCount());
		}
	}

	private void jumpToDate(Calendar calendar) {
		// Unlike scrollToDate, the position is measured from the first visible row rather than
		// from row 0.
		int pos = indexOfTime(calendar.getTimeInMillis());

		getListView().setAdapter(getAdapter());
		getListView().setSelection(pos);
	}

	@Override
	protected void notifyDateChanged(Calendar calendar) {
		super.notifyDateChanged(calendar);
		// Every date change also records the time that getSearchTime reports.
		searchTimeMillis = calendar.getTimeInMillis();
	}

	/**
	 * Scrolls to today and marks it in the date header, the month view and the week pager.
	 */
	public void refreshToToday() {
		Calendar currentCal = Calendar.getInstance();

		jumpToDate(currentCal);
		notifyDateChanged(currentCal);
		selectDate(currentCal);
		getWeekPager().selectDate(currentCal);

	}

}
