/*
 * Loads the handover list for a view. request() sends the view's getShiftsId() value under the key
 * takeOrHand, serialized as the config tag, through the bridge created with this object. onSuccess
 * parses the reply as an RsBaseListField of WorkShiftsListBean and passes its result list to
 * showShifts. onError and a null parse both pass null.
 */
package unnamed;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.mobilefieldwork.ui.work.sitemanage.bean.WorkShiftsListBean;
import com.dorlevik.rssdk.bean.RsBaseField;
import com.dorlevik.rssdk.bean.RsBaseListField;

import org.json.JSONObject;

/**
 * describe：交班列表请求
 */
public class ChangeShiftsListRequest implements RequestCallback {
    private Context context = null;
    private ShiftListView view = null;
    private ViewRequestBridge httpTask = null;

    public ChangeShiftsListRequest(Context context, ShiftListView view) {
        this.context = context;
        this.view = view;
        this.httpTask = new ViewRequestBridge(context, this);
    }

    @Override
    public void request() {
        JSONObject jsonObject = new JSONObject();
        JsonUtils.safePut(jsonObject, "takeOrHand", view.getShiftsId());
        RequestConfig.Builder config = new RequestConfig.Builder("/LeanLabor/MobileInterface/ios.mb?method=getChangeShiftsList");
        config.setTag(jsonObject.toString());
        httpTask.request(config);
    }

    @Override
    public void onError(RsBaseField rsBaseField) {
        view.showShifts(null);
    }

    @Override
    public void onSuccess(String jsonData) {
        RsBaseListField<WorkShiftsListBean> field = GsonUtils.fromJson(jsonData, new TypeToken<RsBaseListField<WorkShiftsListBean>>() {
        }.getType());

        // A parsed wrapper whose result is null also reaches the view as null, so showShifts must
        // accept null as well as a list.
        view.showShifts(field == null ? null : field.result);
    }

    @Override
    public void onFinish() {

    }
}
