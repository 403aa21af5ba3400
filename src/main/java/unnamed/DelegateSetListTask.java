/*
 * Loads the delegation setup list for DelegateSetListView, sending type, page and pageSize read
 * from getId, getName and getKeyword. The JSON text rides on the builder tag through a bridge that
 * calls back into this task. A parsed list goes to showSetList, and onFinish calls showEmpty.
 */
package unnamed;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WFDelegateSetListBean;
import com.dorlevik.rssdk.bean.RsBaseField;
import com.dorlevik.rssdk.bean.RsBaseListField;

import org.json.JSONObject;

public class DelegateSetListTask implements RequestCallback{
	private Context context = null;
	private DelegateSetListView view = null;
	private ViewRequestBridge requester = null;

	public DelegateSetListTask(Context context, DelegateSetListView view){
		this.context = context;
		this.view = view;
		this.requester = new ViewRequestBridge(context, this);
	}
	@Override
	public void request() {
		JSONObject params = new JSONObject();
		JsonUtils.safePut(params, "type", view.getId());
		JsonUtils.safePut(params, "page", view.getName());
		JsonUtils.safePut(params, "pageSize", view.getKeyword());
		
		RequestConfig.Builder rb = new RequestConfig.Builder("/SamplePortal/MobileInterface/ios.mb?method=getDelegateSetUpList");
		rb.setTag(params.toString());
		requester.request(rb);
	}

	@Override
	public void onError(RsBaseField obj) {}

	@Override
	public void onSuccess(String obj) {
		RsBaseListField<WFDelegateSetListBean> rf = (RsBaseListField<WFDelegateSetListBean>) GsonUtils.fromJson(obj, new TypeToken<RsBaseListField<WFDelegateSetListBean>>() {}.getType());
		// The list is passed on only when both the wrapper and its result are non-null. An empty
		// list still reaches showSetList.
		if(rf != null && rf.result != null){
			view.showSetList(rf.result);
		}
	}
	@Override
	public void onFinish() {
		view.showEmpty();
	}
}
