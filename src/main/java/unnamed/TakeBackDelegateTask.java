/*
 * Sends the takeBackDelegate request with taskIds read from TextInputView.getText, through a
 * bridge that calls back into this task. The same view text is both the source of the task ids and
 * the target for the reply.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.rssdk.bean.RsBaseField;

import org.json.JSONObject;

/**
 * 收回已委托待办
 */
public class TakeBackDelegateTask implements RequestCallback{
	private Context context = null;
	private TextInputView view = null;
	private ViewRequestBridge requester = null;

	public TakeBackDelegateTask(Context context, TextInputView view){
		this.context = context;
		this.view = view;
		this.requester = new ViewRequestBridge(context, this);
	}
	@Override
	public void request() {
		JSONObject params = new JSONObject();
		JsonUtils.safePut(params, "taskIds", view.getText());
		
		RequestConfig.Builder rb = new RequestConfig.Builder("/SamplePortal/MobileInterface/ios.mb?method=takeBackDelegate");
		rb.setTag(params.toString());
		requester.request(rb);
	}

	@Override
	public void onError(RsBaseField obj) {}

	@Override
	public void onSuccess(String obj) {
		// Only a non-empty reply is written to the view; null or empty replies are ignored.
		if(!TextUtils.isEmpty(obj)){
			view.setText(obj);
		}
	}
	@Override
	public void onFinish() {
		view.clearText();
	}
}
