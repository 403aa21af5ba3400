/*
 * Posts an add-approver request built from ApplyFormView values and feeds the reply back into that
 * view. request() fills a JSON object, attaches its text as the builder tag and passes the builder
 * to a ViewRequestBridge that holds this task as its callback.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.rssdk.bean.RsBaseField;

import org.json.JSONObject;

/**
 * 审批人/知会人加签
 */
public class AddApproverTask implements RequestCallback{
	private Context context = null;
	private ApplyFormView view = null;
	private ViewRequestBridge requester = null;

	public AddApproverTask(Context context, ApplyFormView view){
		this.context = context;
		this.view = view;
		this.requester = new ViewRequestBridge(context, this);
	}
	@Override
	public void request() {
		JSONObject params = new JSONObject();
		// Keys pair with getters exactly as written, so changing a getter changes what the server
		// receives under that key.
		JsonUtils.safePut(params, "taskId", view.getSubject());
		JsonUtils.safePut(params, "type", view.getRemark());
		JsonUtils.safePut(params, "userIds", view.getType());
		JsonUtils.safePut(params, "userNames", view.getStatus2());
		
		RequestConfig.Builder rb = new RequestConfig.Builder("/SamplePortal/MobileInterface/ios.mb?method=addUserApproveOrForward");
		rb.setTag(params.toString());
		requester.request(rb);
	}

	@Override
	public void onError(RsBaseField obj) {}

	@Override
	public void onSuccess(String obj) {
		if(!TextUtils.isEmpty(obj)){
			view.setTitle(obj);
		}
	}
	@Override
	public void onFinish() {
		view.clearFields();
	}
}
