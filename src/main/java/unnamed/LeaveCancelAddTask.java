/*
 * Submits a leave cancellation built from LeaveCancelAddView: top-level ids and total days, plus
 * one JSON object per leave date from getDates(). The date array is serialized to a string and
 * stored under kqLeaveDateStr, so it travels as text inside the outer JSON. The parsed result goes
 * to showSubmitResult, and onFinish calls refresh.
 */
package unnamed;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WFLeaveCancelAddBean;
import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WFLeaveDateListBean;
import com.dorlevik.rssdk.bean.RsBaseField;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LeaveCancelAddTask implements RequestCallback {
	private Context context = null;
	private LeaveCancelAddView view = null;
	private ViewRequestBridge requester = null;

	public LeaveCancelAddTask(Context context, LeaveCancelAddView view) {
		this.context = context;
		this.view = view;
		this.requester = new ViewRequestBridge(context, this);
	}

	@Override
	public void request() {
		JSONObject params = new JSONObject();
		JsonUtils.safePut(params, "leaveId", view.getTitle());
		JsonUtils.safePut(params, "applyStaffId", view.getLeaveId());
		// For an all-day cancellation the total is always "0"; otherwise it is the text from
		// getRemark.
		String totalDays = "0";
		if(view.isAllDay() == false){
			totalDays = view.getRemark();
		}
		JsonUtils.safePut(params, "totalDays", totalDays);

		RequestConfig.Builder rb = new RequestConfig.Builder(
				"/SamplePortal/MobileInterface/ios.mb?method=insertKqCancel");
		List<WFLeaveDateListBean> leaveTimes = view.getDates();
		JSONArray leaveTimeArr = new JSONArray();
		// getDates() must not return null, because the enhanced for loop would throw. An empty
		// list sends "[]" as the kqLeaveDateStr text.
		for (WFLeaveDateListBean bean : leaveTimes) {
			JSONObject paramsLeaveTime = new JSONObject();
			// All-day entries omit startTime and endTime and send totalDays "0". Example: two
			// part-day dates yield two objects, each with startTime, endTime, leaveType, totalDays
			// and leaveId.
			if(view.isAllDay() == false){
			JsonUtils.safePut(paramsLeaveTime, "startTime",
					bean.getStartTime());
			JsonUtils.safePut(paramsLeaveTime, "endTime",
					bean.getEndTime());
			}
			JsonUtils.safePut(paramsLeaveTime, "leaveType",
					bean.getLeaveType());
			String totalLeaveDays = "0";
			if(view.isAllDay() == false){
				totalLeaveDays = bean.getLeaveDays();
			}
			JsonUtils.safePut(paramsLeaveTime, "totalDays",
					totalLeaveDays);
			JsonUtils.safePut(paramsLeaveTime, "leaveId",
					bean.getLeaveId());
			leaveTimeArr.put(paramsLeaveTime);
		}
		JsonUtils.safePut(params, "kqLeaveDateStr", leaveTimeArr.toString());
		rb.setTag(params.toString());
		requester.request(rb);
	}

	@Override
	public void onError(RsBaseField obj) {
	}

	@Override
	public void onSuccess(String obj) {
		RsBaseField<WFLeaveCancelAddBean> rf = (RsBaseField<WFLeaveCancelAddBean>) GsonUtils.fromJson(obj,
				new TypeToken<RsBaseField<WFLeaveCancelAddBean>>() {
				}.getType());
		if (rf != null && rf.result != null) {
			view.showSubmitResult(rf.result);
		}
	}

	@Override
	public void onFinish() {
		view.refresh();
	}
}
