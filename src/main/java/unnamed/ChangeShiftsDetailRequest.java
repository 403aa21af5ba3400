/*
 * Fetches one handover record's details for a view. request() puts the view's shiftingDutyId into
 * a JSON object, serializes it as the config tag and passes the config to the bridge built with
 * this object. onSuccess parses the response into an RsBaseField wrapper and hands its result to
 * onDetailLoaded. onError hands null, so the view gets null both when the call fails and when
 * parsing yields no wrapper.
 */
package unnamed;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.mobilefieldwork.ui.work.sitemanage.bean.WorkShiftsDetailBean;
import com.dorlevik.rssdk.bean.RsBaseField;

import org.json.JSONObject;

/**
 * describe：交班详情信息请求
 */
public class ChangeShiftsDetailRequest implements RequestCallback {
    private Context context = null;
    private ChangeShiftsDetailView view = null;
    private ViewRequestBridge httpTask = null;

    public ChangeShiftsDetailRequest(Context context, ChangeShiftsDetailView view) {
        this.context = context;
        this.view = view;
        this.httpTask = new ViewRequestBridge(context, this);
    }

    @Override
    public void request() {
        JSONObject jsonObject = new JSONObject();
        JsonUtils.safePut(jsonObject, "shiftingDutyId", view.getShiftingDutyId());
        RequestConfig.Builder config = new RequestConfig.Builder("/LeanLabor/MobileInterface/ios.mb?method=getChangeShiftsInfo");
        config.setTag(jsonObject.toString());
        httpTask.request(config);
    }

    @Override
    public void onError(RsBaseField rsBaseField) {
        view.onDetailLoaded(null);
    }

    @Override
    public void onSuccess(String jsonData) {
        // The anonymous TypeToken subclass keeps the full generic type
        // RsBaseField<WorkShiftsDetailBean> at runtime, so Gson can fill result with the bean
        // type.
        RsBaseField<WorkShiftsDetailBean> field = GsonUtils.fromJson(jsonData, new TypeToken<RsBaseField<WorkShiftsDetailBean>>() {
        }.getType());
        WorkShiftsDetailBean detailBean = field == null ? null : field.result;
        view.onDetailLoaded(detailBean);
    }

    @Override
    public void onFinish() {

    }
}
