/*
 * Loads the supervised process list for SuperviseListView and shows the parsed entries through
 * showSuperviseList. request() sends title, page, pageSize, state and otType from getStatus,
 * getStartDate, getEndDate, getKeyword and getTitle, as JSON text on the builder tag. onFinish
 * calls showEmpty.
 */
package unnamed;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WFSuperviseListBean;
import com.dorlevik.rssdk.bean.RsBaseField;
import com.dorlevik.rssdk.bean.RsBaseListField;

import org.json.JSONObject;

public class SuperviseListTask implements RequestCallback{
	private Context context = null;
	private SuperviseListView view = null;
	private ViewRequestBridge requester = null;

	public SuperviseListTask(Context context, SuperviseListView view){
		this.context = context;
		this.view = view;
		this.requester = new ViewRequestBridge(context, this);
	}
	@Override
	public void request() {
		JSONObject params = new JSONObject();
		JsonUtils.safePut(params, "title", view.getStatus());
		JsonUtils.safePut(params, "page", view.getStartDate());
		JsonUtils.safePut(params, "pageSize", view.getEndDate());
		JsonUtils.safePut(params, "state", view.getKeyword());
		JsonUtils.safePut(params, "otType", view.getTitle());
		
		RequestConfig.Builder rb = new RequestConfig.Builder("/SamplePortal/MobileInterface/ios.mb?method=getProcessWithSupervise");
		rb.setTag(params.toString());
		requester.request(rb);
	}

	@Override
	public void onError(RsBaseField obj) {}

	@Override
	public void onSuccess(String obj) {
		RsBaseListField<WFSuperviseListBean> rf = (RsBaseListField<WFSuperviseListBean>) GsonUtils.fromJson(
				obj, new TypeToken<RsBaseListField<WFSuperviseListBean>>(){}.getType());
		// The view is called only when the wrapper and its result list are both non-null. An empty
		// list is still passed on, so the view decides how to show it.
		if(rf != null && rf.result != null){
			this.view.showSuperviseList(rf.result);
		}
	}
	@Override
	public void onFinish() {
		view.showEmpty();
	}
}
