/*
 * Deletes a task delegation or changes its flag, depending on DelegateEditView.getDays(), with the
 * delegation id read from getStartDate(). A non-empty reply is written back through setId, and
 * onFinish calls showSaved.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.rssdk.bean.RsBaseField;

import org.json.JSONObject;

public class DelegateSetFlagTask implements RequestCallback{
	private Context context = null;
	private DelegateEditView view = null;
	private ViewRequestBridge requester = null;

	public DelegateSetFlagTask(Context context, DelegateEditView view){
		this.context = context;
		this.view = view;
		this.requester = new ViewRequestBridge(context, this);
	}
	@Override
	public void request() {
		JSONObject params = new JSONObject();
		JsonUtils.safePut(params, "delegateId", view.getStartDate());
		
		String url ;
		// 2 表示删除委托，其余为更新启用状态
		if(2 == view.getDays()){
			url = "/SamplePortal/MobileInterface/ios.mb?method=deleteWfTaskDelegate";
		}else {
			// The flag is sent only on the update path. The delete request carries delegateId
			// alone, so when getDays is 2, getEndDate is never read.
			JsonUtils.safePut(params, "flag", view.getEndDate());
			url = "/SamplePortal/MobileInterface/ios.mb?method=updateWfTaskDelegateFlag";
		}
		
		RequestConfig.Builder rb = new RequestConfig.Builder(url);
		rb.setTag(params.toString());
		requester.request(rb);
	}

	@Override
	public void onError(RsBaseField obj) {}

	@Override
	public void onSuccess(String obj) {
		if(!TextUtils.isEmpty(obj)){
			view.setId(obj);
		}
	}
	@Override
	public void onFinish() {
		view.showSaved();
	}
}
