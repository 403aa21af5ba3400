/*
 * Loads one document's approval detail. request() sends the view's document id in a JSON object
 * under the key docuId. onSuccess parses the reply into a wrapper around an ApprovalDetailBean and
 * passes its result to the view. The anonymous TypeToken subclass keeps the generic type so Gson
 * can build the nested bean. Errors and unparsable replies are only logged, which leaves the view
 * unchanged.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.dorlevik.mobilefieldwork.ui.PageCallback;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.mobilefieldwork.ui.home.approval.beans.ApprovalDetailBean;
import com.dorlevik.rssdk.bean.RsBaseField;

import org.json.JSONObject;

public class ApprovalDetailController implements RequestCallback {

    private Context context = null;
    private PageCallback model = null;
    private ApprovalDetailView view = null;

    public ApprovalDetailController(Context context, ApprovalDetailView view) {
        this.context = context;
        this.view = view;
        this.model = new ViewRequestBridge(context, this);
    }

    private void log(String info) {
        Log.d("ApprovalDetailController", info);
    }

    @Override
    public void request() {
        JSONObject jsonObj = new JSONObject();
        JsonUtils.safePut(jsonObj, "docuId", view.getDocuId());

        RequestConfig.Builder builder = new RequestConfig.Builder(
                "/DorlevikPlatform/MobileInterface/ios.mb?method=docuInfo");

        builder.setTag(jsonObj.toString());
        model.request(builder);

    }

    @Override
    public void onError(RsBaseField data) {
        log("onError = " + data.toString());
    }

    @Override
    public void onSuccess(String response) {
        log("onCrmContactListSuccess = " + response);
        RsBaseField<ApprovalDetailBean> result = (RsBaseField<ApprovalDetailBean>) GsonUtils.fromJson(response,
                new TypeToken<RsBaseField<ApprovalDetailBean>>() {
                }.getType());
        // A null parse result returns here, before result.result would be read. A non-null wrapper
        // whose result is null still reaches showDetail, passing null.
        if (result == null) {
            log("onSuccess: unparsable response");
            return;
        }
        view.showDetail(result.result);
    }

    @Override
    public void onFinish() {

    }
}
