/*
 * Deletes a related OA entry for a BusinessEditView and reports the outcome through the view's
 * saving flag. request() sends one id to deleteOaRelatetoInfo through a ViewRequestBridge built
 * with this instance. onSuccess sets saving to true, onError sets it to false, and onFinish does
 * nothing.
 */
package unnamed;

import com.dorlevik.mobilefieldwork.ui.PageCallback;
import com.dorlevik.rssdk.bean.RsBaseField;

import org.json.JSONObject;

public class OaRelatetoDeleteRequest implements com.dorlevik.mobilefieldwork.ui.RequestCallback {
    private android.content.Context context = null;
    private PageCallback requester = null;
    private BusinessEditView view = null;

    public OaRelatetoDeleteRequest(android.content.Context context, BusinessEditView view) {
        this.context = context;
        this.view = view;

        requester = new ViewRequestBridge(context, this);
    }


    /**
     * 请求成功
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(String sContent) {
        // The reply body is not read. Any successful response sets the flag to true.
        view.setSaving(true);
    }

    @Override
    public void request() {
        //requestContent
        JSONObject jsonObj = new JSONObject();
        // The relatetoId value is read from view.getBusinessId().
        JsonUtils.safePut(jsonObj, "relatetoId", view.getBusinessId());

        RequestConfig.Builder builder = new RequestConfig.Builder("/DorlevikPlatform/MobileInterface/ios.mb?method=deleteOaRelatetoInfo");
        builder.setTag(jsonObj.toString());

        requester.request(builder);
    }

    @Override
    public void onError(RsBaseField field) {
        // The error field is not logged or inspected; only the false flag reaches the view.
        view.setSaving(false);
    }

    @Override
    public void onFinish() {

    }

}
