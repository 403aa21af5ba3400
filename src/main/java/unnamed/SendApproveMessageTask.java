/*
 * Sends a message to approvers using SuperviseFilterView values: userId, taskIds, content, email
 * and wechat come from getTitle, getStartDate, getEndDate, getDeptName and getStatus. A non-empty
 * reply is written back with setKeyword, and onFinish calls refresh.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.rssdk.bean.RsBaseField;

import org.json.JSONObject;

public class SendApproveMessageTask implements RequestCallback{
	private Context context = null;
	private SuperviseFilterView view = null;
	private ViewRequestBridge requester = null;

	public SendApproveMessageTask(Context context, SuperviseFilterView view){
		this.context = context;
		this.view = view;
		this.requester = new ViewRequestBridge(context, this);
	}
	@Override
	public void request() {
		JSONObject params = new JSONObject();
		JsonUtils.safePut(params, "userId", view.getTitle());
		JsonUtils.safePut(params, "taskIds", view.getStartDate());
		JsonUtils.safePut(params, "content", view.getEndDate());
		JsonUtils.safePut(params, "email", view.getDeptName());
		JsonUtils.safePut(params, "wechat", view.getStatus());
		
		RequestConfig.Builder rb = new RequestConfig.Builder("/SamplePortal/MobileInterface/ios.mb?method=sendMsgToApprove");
		rb.setTag(params.toString());
		requester.request(rb);
	}

	@Override
	public void onError(RsBaseField obj) {}

	@Override
	public void onSuccess(String obj) {
		// TextUtils.isEmpty treats null and "" alike, so neither reaches setKeyword.
		if(!TextUtils.isEmpty(obj)){
			view.setKeyword(obj);
		}
	}
	@Override
	public void onFinish() {
		view.refresh();
	}
}
