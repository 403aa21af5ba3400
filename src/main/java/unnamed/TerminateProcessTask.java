/*
 * Sends a terminatedProcess request for the process and task ids taken from
 * ApplyFormView.getFormId and getSubject. A non-empty reply is written back with setRemark, and
 * onFinish clears the form fields. It shares the ApplyFormView type with the add-approver task.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.rssdk.bean.RsBaseField;

import org.json.JSONObject;

public class TerminateProcessTask implements RequestCallback{
	private Context context = null;
	private ApplyFormView view = null;
	private ViewRequestBridge requester = null;

	public TerminateProcessTask(Context context, ApplyFormView view){
		this.context = context;
		this.view = view;
		this.requester = new ViewRequestBridge(context, this);
	}
	@Override
	public void request() {
		JSONObject params = new JSONObject();
		JsonUtils.safePut(params, "processId", view.getFormId());
		JsonUtils.safePut(params, "taskId", view.getSubject());
		
		RequestConfig.Builder rb = new RequestConfig.Builder("/SamplePortal/MobileInterface/ios.mb?method=terminatedProcess");
		rb.setTag(params.toString());
		requester.request(rb);
	}

	@Override
	public void onError(RsBaseField obj) {}

	@Override
	public void onSuccess(String obj) {
		// Null and empty replies are skipped, so the remark keeps its earlier value.
		if(!TextUtils.isEmpty(obj)){
			view.setRemark(obj);
		}
	}
	@Override
	public void onFinish() {
		view.clearFields();
	}
}
