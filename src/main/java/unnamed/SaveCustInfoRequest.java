/*
 * Sends a customer record from a CrmCustomerInfoView to the server as either an add or an update.
 * save() serializes the view's customer bean to JSON and rewrites its customerPhoto value with
 * BitmapUtils.stripUploadPrefix. It then sends the JSON to addCustInfo or updateCustInfo through a
 * ViewRequestBridge built with this instance. onSuccess calls view.onSaveSuccess() without reading
 * the reply. onFinish hides the view's loading state, and onError only logs.
 */
package unnamed;

import com.dorlevik.mobilefieldwork.ui.PageCallback;
import com.dorlevik.mobilefieldwork.utils.BitmapUtils;
import com.dorlevik.rssdk.bean.RsBaseField;

import org.json.JSONObject;

/**
 * Adds or updates a customer. request always calls save(false), so the update method is used only
 * when a caller invokes save(true) directly.
 */
public class SaveCustInfoRequest implements com.dorlevik.mobilefieldwork.ui.RequestCallback {
    private android.content.Context context = null;
    private PageCallback requester = null;
    private CrmCustomerInfoView view = null;

    public SaveCustInfoRequest(android.content.Context context, CrmCustomerInfoView view) {
        this.context = context;
        this.view = view;

        requester = new ViewRequestBridge(context, this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void request() {
        save(false);
    }

    @Override
    public void onError(RsBaseField field) {
        RsLogger.debug("onError = " + field.toString());
    }

    @Override
    public void onSuccess(String response) {
        RsLogger.debug("onCrmContactListSuccess = " + response);
        // The reply is only logged, so any successful response counts as a completed save.
        view.onSaveSuccess();
    }

    public void save(boolean isEdit) {
        RequestConfig.Builder builder = null;
        if (isEdit) {
            builder = new RequestConfig.Builder("/DorlevikPlatform/MobileInterface/ios.mb?method=updateCustInfo");
        } else {
            builder = new RequestConfig.Builder("/DorlevikPlatform/MobileInterface/ios.mb?method=addCustInfo");
        }
        // The bean is turned into JSON text with Gson and then back into a JSONObject, so that
        // single keys can be rewritten before sending.
        JSONObject jsonObj = JsonUtils.toJsonObject(GsonUtils.toJson(view.getCustomerInfo()));
        // The photo value is passed through stripUploadPrefix and written back under the same key;
        // every other key goes out as serialized.
        String strUrl = jsonObj.optString("customerPhoto");
        strUrl = BitmapUtils.stripUploadPrefix(strUrl);
        JsonUtils.safePut(jsonObj, "customerPhoto", strUrl);
        builder.setTag(jsonObj.toString());
        requester.request(builder);
        RsLogger.debug("startHttpRequest = " + jsonObj.toString());
    }

    @Override
    public void onFinish() {
        // onError only logs, so hideLoading is this class's only view call apart from
        // onSaveSuccess.
        view.hideLoading();
    }
}
