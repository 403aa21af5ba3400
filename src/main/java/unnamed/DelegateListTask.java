/*
 * Loads a delegate list for DelegateListView and passes the parsed entries to showDelegates. The
 * view's page index picks the server method. The bridge gets this task as its callback, and
 * onFinish clears the view text.
 */
package unnamed;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WFDelegateListBean;
import com.dorlevik.rssdk.bean.RsBaseField;
import com.dorlevik.rssdk.bean.RsBaseListField;

import org.json.JSONObject;

public class DelegateListTask implements RequestCallback{
	private Context context = null;
	private DelegateListView view = null;
	private ViewRequestBridge requester = null;

	public DelegateListTask(Context context, DelegateListView view){
		this.context = context;
		this.view = view;
		this.requester = new ViewRequestBridge(context, this);
	}
	@Override
	public void request() {
		JSONObject params = new JSONObject();
		JsonUtils.safePut(params, "pageSize", view.getName());
		JsonUtils.safePut(params, "page", view.getKeyword());
		
		String url ;
		// Index 1 selects getWaitingDelegateList. Any other value, such as 0 or 2, selects
		// getDelegateList, with the same parameters either way.
		if(1 == view.getPageIndex()){
			url = "/SamplePortal/MobileInterface/ios.mb?method=getWaitingDelegateList";
		}else{
			url = "/SamplePortal/MobileInterface/ios.mb?method=getDelegateList";
		}
		
		RequestConfig.Builder rb = new RequestConfig.Builder(url);
		rb.setTag(params.toString());
		requester.request(rb);
	}

	@Override
	public void onError(RsBaseField obj) {}

	@Override
	public void onSuccess(String obj) {
		
				RsBaseListField<WFDelegateListBean> rf = (RsBaseListField<WFDelegateListBean>) GsonUtils.fromJson(obj, new TypeToken<RsBaseListField<WFDelegateListBean>>() {}.getType());
				// A reply that parses to null, or that has no result, leaves the view untouched.
				// An empty result list is still passed on.
				if(rf != null && rf.result != null){
					view.showDelegates(rf.result);
				}
			}
	@Override
	public void onFinish() {
		view.clearText();
	}
}
