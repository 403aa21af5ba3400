/*
 * Loads one page of shared work-circle items for a WorkCircleView. request sends the user id, page
 * and page size through a ViewRequestBridge, and onSuccess parses the list with Gson and hands it
 * to the view. onFinish reports a failed load to the view, and onSuccess calls it when parsing
 * yields no result. onError does nothing.
 */
package unnamed;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.mobilefieldwork.ui.work.workingcircle.bean.WorkCircleItemBean;
import com.dorlevik.rssdk.bean.RsBaseField;
import com.dorlevik.rssdk.bean.RsBaseListField;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

/**
 * 类描述：工作圈列表
 */
public class WorkCircleListPresenter implements RequestCallback {

	private Context context = null;
	private WorkCircleView view = null;
	private ViewRequestBridge request = null;

	public WorkCircleListPresenter(Context context, WorkCircleView view) {
		this.context = context;
		this.view = view;
		this.request = new ViewRequestBridge(context, this);
	}

	@Override
	public void request() {
		JSONObject json = new JSONObject();
		// Paging values are read from the view at call time, so the view must advance its page
		// before calling request again.
		JsonUtils.safePut(json, "userId", view.getShareUserId());
		JsonUtils.safePut(json, "page", view.getPage());
		JsonUtils.safePut(json, "pageSize", view.getPageSize());

		RequestConfig.Builder config = new RequestConfig.Builder("/ServicePlatform/MobileInterface/ios.mb?method=getMyOwShareListWithAndroid");
		config.setTag(json.toString());
		request.request(config);
	}

	@Override
	public void onFinish() {
		view.onLoadFailed();
	}

	@Override
	public void onError(RsBaseField errorField) {

	}

	@Override
	public void onSuccess(String json) {
		// The anonymous TypeToken subclass keeps the generic argument, so Gson builds
		// WorkCircleItemBean elements rather than maps.
		Type type = new TypeToken<RsBaseListField<WorkCircleItemBean>>() {
		}.getType();
		RsBaseListField<WorkCircleItemBean> baseField = (RsBaseListField<WorkCircleItemBean>) GsonUtils.fromJson(json, type);

		// A null field and a null result both count as a failed load.
		if(baseField == null || baseField.result == null) {
			LogUtils.debug("json parse is error.");
			onFinish();
			return;
		}
		List<WorkCircleItemBean> list = baseField.result;
		view.showList(list);

	}

}
