/*
 * Sends a saveWeTask request from ProcessFormView fields and reports back to that view. request()
 * sends taskId, isThrough, remark, hasAttach, toUserIds and toUserNames as JSON on the builder
 * tag. onError shows a short toast, onSuccess writes the reply through setTitleValue, and onFinish
 * clears the fields.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.rssdk.bean.RsBaseField;

import org.json.JSONObject;

public class SaveWeTaskTask implements RequestCallback{
	private Context context = null;
	private ProcessFormView view = null;
	private ViewRequestBridge requester = null;

	public SaveWeTaskTask(Context context, ProcessFormView view){
		this.context = context;
		this.view = view;
		this.requester = new ViewRequestBridge(context, this);
	}
	@Override
	public void request() {
		JSONObject params = new JSONObject();
		JsonUtils.safePut(params, "taskId", view.getTitle());
		JsonUtils.safePut(params, "isThrough", view.getStartDate());
		JsonUtils.safePut(params, "remark", view.getEndDate());
		JsonUtils.safePut(params, "hasAttach", view.getType());
		JsonUtils.safePut(params, "toUserIds", view.getStatus());
		JsonUtils.safePut(params, "toUserNames", view.getReason());
		
		RequestConfig.Builder rb = new RequestConfig.Builder("/SamplePortal/MobileInterface/ios.mb?method=saveWeTask");
		rb.setTag(params.toString());
		requester.request(rb);
	}

	@Override
	public void onError(RsBaseField obj) {
		Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(String obj) {
		// This task, unlike the empty-checked replies in similar tasks, passes the reply on as it
		// is, so an empty or null reply reaches setTitleValue.
		view.setTitleValue(obj);
	}
	@Override
	public void onFinish() {
		view.clearFields();
	}
}
