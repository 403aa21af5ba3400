/*
 * Fetches customer information for a map screen and hands it to a CrmCustomerInfoCallback.
 * request() fills four JSON keys from view getters and sends them to the getCustomerWithMap method
 * through a ViewRequestBridge built with this instance. onSuccess parses an RsBaseField of
 * CrmCustomerInfoBean and passes its result to showCustomerInfo. onFinish calls view.refresh(),
 * and onError only logs.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.dorlevik.mobilefieldwork.ui.PageCallback;
import com.dorlevik.mobilefieldwork.ui.work.crm.bean.CrmCustomerInfoBean;
import com.dorlevik.rssdk.bean.RsBaseField;

import org.json.JSONObject;

public class CustomerMapRequest implements com.dorlevik.mobilefieldwork.ui.RequestCallback {
    private android.content.Context context = null;
    private PageCallback requester = null;
    private CrmCustomerInfoCallback view = null;

    public CustomerMapRequest(android.content.Context context, CrmCustomerInfoCallback view) {
        this.context = context;
        this.view = view;

        requester = new ViewRequestBridge(context, this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void request() {
        JSONObject jsonObj = new JSONObject();
        // Each key is filled from the getter on its line: userId from getName(), customerId from
        // getPhone(), longitude from getAddress() and latitude from getType(). Changing a getter
        // changes what the server receives under that key.
        JsonUtils.safePut(jsonObj, "userId",  view.getName());
        JsonUtils.safePut(jsonObj, "customerId",view.getPhone());
        JsonUtils.safePut(jsonObj, "longitude", view.getAddress());
        JsonUtils.safePut(jsonObj, "latitude", view.getType());
        RequestConfig.Builder builder = new RequestConfig.Builder("/DorlevikPlatform/MobileInterface/ios.mb?method=getCustomerWithMap");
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
        // The TypeToken lets Gson build the generic wrapper with CrmCustomerInfoBean as its result
        // type.
        RsBaseField<CrmCustomerInfoBean> f = GsonUtils.fromJson(response, new TypeToken<RsBaseField<CrmCustomerInfoBean>>() {
        }.getType());
        // Without a parsed result, showCustomerInfo is skipped and only refresh() in onFinish
        // touches the view.
        if (f != null && f.result != null) {
            view.showCustomerInfo(f.result);
        }
    }

    @Override
    public void onFinish() {
        view.refresh();
    }
}
