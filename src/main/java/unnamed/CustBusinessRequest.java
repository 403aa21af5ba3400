/*
 * Loads one business opportunity for a BusinessListView and gives the parsed bean to the view.
 * request() puts an id from the view into a JSON object and sends it to the getCustBusiness method
 * through a ViewRequestBridge built with this instance. onSuccess parses an RsBaseField of
 * CrmCusBussinessBean and calls addBusiness with its result. onFinish reloads the view's list, and
 * onError only logs.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.dorlevik.mobilefieldwork.ui.PageCallback;
import com.dorlevik.mobilefieldwork.ui.work.crm.bean.CrmCusBussinessBean;
import com.dorlevik.rssdk.bean.RsBaseField;

import org.json.JSONObject;

public class CustBusinessRequest implements com.dorlevik.mobilefieldwork.ui.RequestCallback {
    private android.content.Context context = null;
    private PageCallback requester = null;
    private BusinessListView view = null;

    public CustBusinessRequest(android.content.Context context, BusinessListView view) {
        this.context = context;
        this.view = view;

        requester = new ViewRequestBridge(context, this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void request() {
        JSONObject jsonObj = new JSONObject();
        // The businessId value is read from view.getCustomerId().
        JsonUtils.safePut(jsonObj, "businessId", view.getCustomerId());//商机ID
        RequestConfig.Builder builder = new RequestConfig.Builder("/DorlevikPlatform/MobileInterface/ios.mb?method=getCustBusiness");
        builder.setTag(jsonObj.toString());
        requester.request(builder);
        RsLogger.debug("startHttpRequest = " + jsonObj.toString());
    }

    @Override
    public void onError(RsBaseField field) {
        RsLogger.debug("onError = " + field.toString());
    }

    @Override
    public void onSuccess(String response) {
        RsLogger.debug("onCrmContactListSuccess = " + response);
        // Gson needs the TypeToken to keep the generic bean type, which would otherwise be erased.
        RsBaseField<CrmCusBussinessBean> f = GsonUtils.fromJson(response, new TypeToken<RsBaseField<CrmCusBussinessBean>>() {
        }.getType());
        // A null parse result, or a null result field, skips addBusiness, so the view keeps its
        // current items.
        if (f != null && f.result != null) {
            view.addBusiness(f.result);
        }
    }

    @Override
    public void onFinish() {
        view.reloadList();
    }
}
