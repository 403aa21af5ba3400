/*
 * Requests the process type list for DelegateProcessTypeView and hands the parsed entries to
 * showProcessTypes. request() puts getProcessId under page and getProcessName under pageSize, sets
 * the JSON text as the builder tag and sends it through a bridge holding this task as callback.
 * onFinish calls showEmpty.
 */
package unnamed;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WFDelegateProcessTypeBean;
import com.dorlevik.rssdk.bean.RsBaseField;
import com.dorlevik.rssdk.bean.RsBaseListField;

import org.json.JSONObject;

public class DelegateProcessTypeListTask implements RequestCallback{
	private Context context = null;
	private DelegateProcessTypeView view = null;
	private ViewRequestBridge requester = null;

	public DelegateProcessTypeListTask(Context context, DelegateProcessTypeView view){
		this.context = context;
		this.view = view;
		this.requester = new ViewRequestBridge(context, this);
	}
	@Override
	public void request() {
		JSONObject params = new JSONObject();
		JsonUtils.safePut(params, "page", view.getProcessId());
		JsonUtils.safePut(params, "pageSize", view.getProcessName());
		
		RequestConfig.Builder rb = new RequestConfig.Builder("/SamplePortal/MobileInterface/ios.mb?method=getProcessTypeList");
		rb.setTag(params.toString());
		requester.request(rb);
	}

	@Override
	public void onError(RsBaseField obj) {}

	@Override
	public void onSuccess(String obj) {
		RsBaseListField<WFDelegateProcessTypeBean> rf = (RsBaseListField<WFDelegateProcessTypeBean>) GsonUtils.fromJson(obj, new TypeToken<RsBaseListField<WFDelegateProcessTypeBean>>() {}.getType());
		// Only a parsed wrapper with a non-null result reaches the view, so an empty list is shown
		// while a null wrapper or null result is dropped.
		if(rf != null && rf.result != null){
			view.showProcessTypes(rf.result);
		}
	}
	@Override
	public void onFinish() {
		view.showEmpty();
	}
}
