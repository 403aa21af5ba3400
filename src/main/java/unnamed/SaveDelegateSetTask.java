/*
 * Creates or updates a task delegation from SaveDelegateSetView fields, choosing the server method
 * by getEditMode(). request() sends nine common fields, plus delegateId when updating. onSuccess
 * reads the edit mode again to decide how to treat the reply, and onFinish calls finishLoading.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WFDelegateSetListBean;
import com.dorlevik.rssdk.bean.RsBaseField;

import org.json.JSONObject;

public class SaveDelegateSetTask implements RequestCallback{
	private Context context = null;
	private SaveDelegateSetView view = null;
	private ViewRequestBridge requester = null;

	public SaveDelegateSetTask(Context context, SaveDelegateSetView view){
		this.context = context;
		this.view = view;
		this.requester = new ViewRequestBridge(context, this);
	}
	@Override
	public void request() {
		JSONObject params = new JSONObject();
		JsonUtils.safePut(params, "packageId", view.getPackageId());
		JsonUtils.safePut(params, "defProcessId", view.getDefProcessId());
		JsonUtils.safePut(params, "processName", view.getProcessName());
		JsonUtils.safePut(params, "startTime", view.getStartTime());
		JsonUtils.safePut(params, "endTime", view.getEndTime());
		JsonUtils.safePut(params, "toUserId", view.getToUserId());
		JsonUtils.safePut(params, "toUserName", view.getToUserName());
		JsonUtils.safePut(params, "description", view.getDescription());
		JsonUtils.safePut(params, "type", view.getType());
		
		String url ;
		// Mode 0 inserts and sends no delegateId. Any other value, such as 1, updates the record
		// named by getDelegateId.
		if(0 == view.getEditMode()){
			url = "/SamplePortal/MobileInterface/ios.mb?method=insertWfTaskDelegate";
		}else {
			JsonUtils.safePut(params, "delegateId", view.getDelegateId());
			url = "/SamplePortal/MobileInterface/ios.mb?method=updateWfTaskDelegateInfo";
		}
		
		RequestConfig.Builder rb = new RequestConfig.Builder(url);
		rb.setTag(params.toString());
		requester.request(rb);
	}

	@Override
	public void onError(RsBaseField obj) {}

	@Override
	public void onSuccess(String obj) {
		if(!TextUtils.isEmpty(obj)){
			// The mode is read again at reply time, so it must stay unchanged while the request is
			// in flight, or the reply is handled by the other branch.
			if(0 == view.getEditMode()){
				view.showSaveResult(obj);
			}else{
				RsBaseField<WFDelegateSetListBean> rf = (RsBaseField<WFDelegateSetListBean>) GsonUtils.fromJson(obj, new TypeToken<RsBaseField<WFDelegateSetListBean>>() {}.getType());
				// Only the wrapper is null-checked here, so showUpdateResult can receive a null
				// result. In mode 0 the raw reply text goes to showSaveResult unparsed.
				if(rf != null){
					view.showUpdateResult(rf.result);
				}
			}
		}
	}
	@Override
	public void onFinish() {
		view.finishLoading();
	}
}
