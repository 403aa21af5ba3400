/*
 * Fetches a customer's detail record for a CrmCustomerDetailView. request() reads the customer id
 * from the view, wraps it in JSON and sends it to the getCustInfoDetailV2 method through a
 * ViewRequestBridge built with this instance. onSuccess parses an RsBaseField of
 * CrmCustomerDetailBean and passes its result to showDetail. onFinish calls view.refresh(), and
 * onError only logs.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.dorlevik.mobilefieldwork.ui.PageCallback;
import com.dorlevik.mobilefieldwork.ui.work.crm.bean.CrmCustomerDetailBean;
import com.dorlevik.rssdk.bean.RsBaseField;

import org.json.JSONObject;

public class CustDetailRequest implements com.dorlevik.mobilefieldwork.ui.RequestCallback {
    private android.content.Context context = null;
    private PageCallback requester = null;
    private CrmCustomerDetailView view = null;

    public CustDetailRequest(android.content.Context context, CrmCustomerDetailView view) {
        this.context = context;
        this.view = view;

        // The bridge keeps this instance; request() later sends through that same bridge.
        requester = new ViewRequestBridge(context, this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void request() {
        JSONObject jsonObj = new JSONObject();
        JsonUtils.safePut(jsonObj, "customerId", view.getCustomerId());//客户ID
        RequestConfig.Builder builder = new RequestConfig.Builder("/DorlevikPlatform/MobileInterface/ios.mb?method=getCustInfoDetailV2");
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
        // The TypeToken captures the full generic type, so the nested detail bean is built by Gson
        // rather than left as a map.
        RsBaseField<CrmCustomerDetailBean> f = GsonUtils.fromJson(response, new TypeToken<RsBaseField<CrmCustomerDetailBean>>() {
        }.getType());
        // A failed parse or a missing result skips showDetail. The view then only gets whatever
        // refresh() does in onFinish.
        if (f != null && f.result != null) {
            view.showDetail(f.result);
        }
    }

    @Override
    public void onFinish() {
        view.refresh();
    }
}
