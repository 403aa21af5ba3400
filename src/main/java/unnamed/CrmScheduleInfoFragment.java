/*
 * Shows one CRM schedule read-only: related customer, contact and business, title, time, handler,
 * plan, result, address, reminder icons, state icon and attached photos. onViewCreated binds the
 * views first, then reads the WorkCrmScheduleInfoBean from the arguments and fills them;
 * setScheduleInfo can refill them later with a new bean. fillData also records the related ids
 * that onClick uses to open customer, contact or business details. finishWithResult closes the
 * host activity and returns the bean and a code under the same keys the business and contact
 * fragments read for request 258.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.work.crm.schedule.bean.WorkCrmScheduleInfoBean;
import com.dorlevik.mobilefieldwork.ui.work.crm.schedule.bean.WorkCrmScheduleRelateBean;
import com.dorlevik.mobilefieldwork.ui.work.crm.view.ScrollDirectionListener;
import com.dorlevik.mobilefieldwork.utils.BitmapUtils;
import com.dorlevik.mobilefieldwork.utils.EXTRA;
import com.dorlevik.mobilefieldwork.utils.Navigator;
import com.dorlevik.mobilefieldwork.view.EmsEditTextLayout;
import com.dorlevik.mobilefieldwork.view.PhotoGridView;

import java.util.Arrays;
import java.util.List;

/**
 * Acts as its own click and touch listener; onClick tells clicks apart by view id.
 */
public class CrmScheduleInfoFragment extends BaseFragment implements
		View.OnClickListener, View.OnTouchListener {
	// 客户信息
	/** 客户 */
	private EmsEditTextLayout customerLayout;
	/** 联系人 */
	private EmsEditTextLayout contacterLayout;
	/** 联系人存储岗位信息 */
	private EmsEditTextLayout contacterPostLayout;
	/** 业务机会 */
	private EmsEditTextLayout businessLayout;
	// 日程信息
	/** 主题 */
	private EmsEditTextLayout titleLayout;
	/** 开始时间 */
	private EmsEditTextLayout startTimeLayout;
	/** 跟踪人 */
	private EmsEditTextLayout handlerLayout;
	/** 计划 */
	private EmsEditTextLayout planLayout;
	/** 结果 */
	private EmsEditTextLayout resultLayout;
	/** 定位地址 */
	private TextView addressView;
	// 提醒信息
	/** 提醒 */
	private EmsEditTextLayout reminderLayout;
	/** 状态图标 */
	private ImageView stateImage = null;
	/** 地位图标 */
	private ImageView mapButton = null;
	/** 提醒icon */
	private ImageView remindImageThree = null;
	/** 提醒icon */
	private ImageView remindImageTwo = null;
	/** 提醒icon */
	private ImageView remindImageOne = null;
	private TextView dateStartView;
	private TextView dateEndView;
	// 附件
	/** 附件面板 */
	private PhotoGridView photoGrid;

	/**
	 * Current schedule, replaced by setScheduleInfo and returned by finishWithResult.
	 */
	private WorkCrmScheduleInfoBean scheduleInfo;

	/** 滚动监听 */
	private ScrollDirectionListener scrollListener = null;

	/** 可以跳转客户详情 */
	private String relateCustomerId;
	/** 可以跳转联系人详情 */
	private String relateContacterId;
	/** 可以跳转业务机会详情 */
	private String relateBusinessId;
	/** 附件列表 */
	private List<String> fileUrls = null;

	public static CrmScheduleInfoFragment newInstance(WorkCrmScheduleInfoBean scheduleInfo) {
		CrmScheduleInfoFragment fragment = new CrmScheduleInfoFragment();
		Bundle args = new Bundle();
		args.putSerializable(EXTRA.DATA, scheduleInfo);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if (activity instanceof ScrollDirectionListener) {
			this.scrollListener = (ScrollDirectionListener) activity;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.kb, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Views are bound before the bean is read, because fillData writes into them straight
		// away.
		bindViews(view);

		if (getArguments() != null) {
			scheduleInfo = (WorkCrmScheduleInfoBean) getArguments()
					.get(EXTRA.DATA);
			// fillData runs only when arguments exist. Otherwise the views keep their inflated
			// content until setScheduleInfo receives a bean.
			fillData();
		}
		view.setOnTouchListener(this);
	}

	/** 绑定控件 */
	private void bindViews(View view) {
		// These rows and the map button pass this fragment as their click listener, and onClick
		// matches on their ids.
		customerLayout = ViewFinder.findViewOnClick(view, R.id.agj, this);
		contacterLayout = ViewFinder.findViewOnClick(view, R.id.agk, this);
		contacterPostLayout = ViewFinder.findView(view, R.id.agl);
		businessLayout = ViewFinder.findViewOnClick(view, R.id.agm, this);
		startTimeLayout = ViewFinder.findView(view, R.id.agp);
		planLayout = ViewFinder.findView(view, R.id.agr);
		resultLayout = ViewFinder.findView(view, R.id.ags);
		addressView = (TextView) ViewFinder.findView(view, R.id.agv);
		reminderLayout = ViewFinder.findView(view, R.id.agn);
		titleLayout = ViewFinder.findView(view, R.id.ago);
		handlerLayout = ViewFinder.findView(view, R.id.agq);
		stateImage = ViewFinder.findView(view, R.id.agu);
		mapButton = ViewFinder.findViewOnClick(view, R.id.agw, this);
		// 提醒
		remindImageOne = ViewFinder.findView(view, R.id.ag1);
		remindImageTwo = ViewFinder.findView(view, R.id.ag2);
		remindImageThree = ViewFinder.findView(view, R.id.ag3);
		// The third reminder icon is hidden here and showRemindIcons never shows it, so only codes
		// 1 and 2 can appear.
		remindImageThree.setVisibility(View.GONE);
		// 附件
		photoGrid = (PhotoGridView) ViewFinder.findView(view, R.id.agx);
		dateStartView = ViewFinder
				.findViewOnClick(view, R.id.agh, this);
		dateEndView = ViewFinder.findViewOnClick(view, R.id.agg, this);
		photoGrid.setIsBrowse(true);
	}

	/** 显示提醒iocn */
	private void showRemindIcons(List<String> list) {
		// Both icons are reset first, so a refill clears any icon the new list lacks. Entries are
		// compared exactly: "1,2" shows both, "2" shows only the second, and " 2" with a leading
		// space shows none.
		remindImageOne.setVisibility(View.GONE);
		remindImageTwo.setVisibility(View.GONE);
		for (String s : list) {
			if ("1".equals(s)) {
				remindImageOne.setVisibility(View.VISIBLE);

			} else if ("2".equals(s)) {
				remindImageTwo.setVisibility(View.VISIBLE);
			}
		}
	}

	/** 填充数据 */
	public void fillData() {
		// Nothing is filled when relateList is null, including the title and the other plain
		// fields below.
		if (scheduleInfo != null && scheduleInfo.relateList != null) {
			for (WorkCrmScheduleRelateBean bean : scheduleInfo.relateList) {
				String bindValue = bean.relateType;
				// Type "1" is the customer, "2" the contact with char1 as its post, and "3" the
				// business. Any other type is skipped, and a later entry of the same type
				// overwrites the earlier id and text.
				if ("1".equals(bindValue)) {
					relateCustomerId = bean.relateDataId;
					customerLayout.setText(bean.relateDataName);
				} else if ("2".equals(bindValue)) {
					relateContacterId = bean.relateDataId;
					contacterLayout.setText(bean.relateDataName);
					contacterPostLayout.setText(bean.char1);
				} else if ("3".equals(bindValue)) {
					relateBusinessId = bean.relateDataId;
					businessLayout.setText(bean.relateDataName);
				}
			}

			titleLayout.setText(scheduleInfo.title);
			startTimeLayout.setText(scheduleInfo.startTime);
			handlerLayout.setText(scheduleInfo.handler);
			planLayout.setText(scheduleInfo.plan);
			resultLayout.setText(scheduleInfo.result);
			addressView.setText(scheduleInfo.address);
			// An empty or null remindMothed gives an empty list, which hides both icons.
			showRemindIcons(Arrays.asList(TextUtils.isEmpty(scheduleInfo.remindMothed) ? new String[0]
					: scheduleInfo.remindMothed.split(",")));
			// State "3" picks R.drawable.pl; any other value, or null, picks R.drawable.pk.
			stateImage
					.setImageResource("3".equals(scheduleInfo.state) ? R.drawable.pl
							: R.drawable.pk);
			// 附件
			if (!TextUtils.isEmpty(scheduleInfo.fileId)) {
				// fileUrls is the list BitmapUtils.splitToList builds from fileId, and it is
				// handed to the grid.
				fileUrls = BitmapUtils.splitToList(scheduleInfo.fileId);
				photoGrid.setVisibility(View.VISIBLE);
				photoGrid.setDatas(fileUrls);
			} else {
				// INVISIBLE keeps the grid's space in the layout, unlike GONE.
				photoGrid.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * resultCode goes under extra_data1 and the current bean under EXTRA.DATA, always with
	 * RESULT_OK. For request 258 the business fragment reloads on 1, and both the business and
	 * contact fragments close on 2.
	 */
	public void finishWithResult(int resultCode) {
		Intent data = new Intent();
		data.putExtra(EXTRA.DATA, scheduleInfo);
		data.putExtra("extra_data1", resultCode);
		getActivity().setResult(Activity.RESULT_OK, data);
		getActivity().finish();
	}

	/**
	 * A null bean is stored but triggers no refill, so the views keep their old content. Call this
	 * only after the views are bound, since fillData writes to them.
	 */
	public void setScheduleInfo(WorkCrmScheduleInfoBean scheduleInfo) {
		this.scheduleInfo = scheduleInfo;
		if (this.scheduleInfo != null) {
			fillData();
		}
	}

	@Override
	public void onClick(View v) {
		// Each related id may still be null if relateList had no entry of that type, and it is
		// passed to Navigator as is. The map branch passes the trimmed address text with request
		// code 4102.
		if (v.getId() == R.id.agj) {
			Navigator.startCrmCustomerDetail(getActivity(), relateCustomerId);
		} else if (v.getId() == R.id.agk) {
			Navigator.startCrmContactDetail(getActivity(), null, relateContacterId);
		} else if (v.getId() == R.id.agm) {
			Navigator.startCrmBusinessDetail(getActivity(), null, relateBusinessId);
		} else if (v.getId() == R.id.agw) {
			// 地图
			Navigator.startLocationForResult(getActivity(),
					4102, addressView
							.getText().toString().trim());
		}
	}

	/**
	 * Y at the last ACTION_DOWN, the reference point for every move in that gesture.
	 */
	private            float            touchStartY; // 触摸开始的点
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		int action = event.getAction();
		switch (action) {
			case MotionEvent.ACTION_DOWN:
				// 得到触摸开始的点
				touchStartY = event.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				// 得到滚动结束的点
				float endY = event.getY();
				// 判断滚动方向
				int scrollY = view.getScrollY() ;  // 当前滚动的位置
				// Reports only while the scroll offset is 0. A down at 200 and a move to 150 give
				// 50 > 0, so onScrollUp is called; an equal or larger Y calls onScrollDown. The
				// call repeats once per move event.
				if (scrollListener != null && scrollY== 0) {
					if (touchStartY - endY > 0) { // 上滚
						scrollListener.onScrollUp();
					} else {
						scrollListener.onScrollDown();// 下滚
					}
				}
				break;
		}
		// The event is not consumed, so the view still handles it normally.
		return false;
	}
}
