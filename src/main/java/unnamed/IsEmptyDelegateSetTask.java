/*
 * Queries the isEmptyWfTaskDelegate method and shows the single returned setup record through
 * DelegateSetView.showSetDetail, then calls refresh from onFinish.
 */
package unnamed;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WFDelegateSetBean;
import com.dorlevik.rssdk.bean.RsBaseField;

import org.json.JSONObject;

public class IsEmptyDelegateSetTask implements RequestCallback{
	private Context context = null;
	private DelegateSetView view = null;
	private ViewRequestBridge requester = null;

	public IsEmptyDelegateSetTask(Context context, DelegateSetView view){
		this.context = context;
		this.view = view;
		this.requester = new ViewRequestBridge(context, this);
	}
	@Override
	public void request() {
		// No parameters are added, so the tag is the text of an empty JSON object, "{}".
		JSONObject params = new JSONObject();
		
		RequestConfig.Builder rb = new RequestConfig.Builder("/SamplePortal/MobileInterface/ios.mb?method=isEmptyWfTaskDelegate");
		rb.setTag(params.toString());
		requester.request(rb);
	}

	@Override
	public void onError(RsBaseField obj) {}

	@Override
	public void onSuccess(String obj) {
				// The reply is parsed as one RsBaseField record, not a list. A null wrapper or a
				// null result skips showSetDetail.
				RsBaseField<WFDelegateSetBean> rf = (RsBaseField<WFDelegateSetBean>) GsonUtils.fromJson(obj, new TypeToken<RsBaseField<WFDelegateSetBean>>() {}.getType());
				if(rf != null && rf.result != null){
					view.showSetDetail(rf.result);
				}
			}
	@Override
	public void onFinish() {
		view.refresh();
	}
}
