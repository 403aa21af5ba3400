/*
 * Sends a sendWaitingDelegate request with taskIds from DelegateInputView.getText and
 * delegateUserId from getValue, as JSON text on the builder tag. A non-empty reply replaces the
 * view value through setValue, and onFinish calls refresh.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.rssdk.bean.RsBaseField;

import org.json.JSONObject;

/**
 * 委托待办
 */
public class SendWaitingDelegateTask implements RequestCallback{
	private Context context = null;
	private DelegateInputView view = null;
	private ViewRequestBridge requester = null;

	public SendWaitingDelegateTask(Context context, DelegateInputView view){
		this.context = context;
		this.view = view;
		this.requester = new ViewRequestBridge(context, this);
	}
	@Override
	public void request() {
		JSONObject params = new JSONObject();
		JsonUtils.safePut(params, "taskIds", view.getText());
		JsonUtils.safePut(params, "delegateUserId", view.getValue());
		
		RequestConfig.Builder rb = new RequestConfig.Builder("/SamplePortal/MobileInterface/ios.mb?method=sendWaitingDelegate");
		rb.setTag(params.toString());
		requester.request(rb);
	}

	@Override
	public void onError(RsBaseField obj) {}

	@Override
	public void onSuccess(String obj) {
		// A null or empty reply is ignored, leaving the view value as it was.
		if(!TextUtils.isEmpty(obj)){
			view.setValue(obj);
		}
	}
	@Override
	public void onFinish() {
		view.refresh();
	}
}
