/*
 * Requests one page of the user's customers for a CrmCustomerListView. request() builds eight JSON
 * keys, six from view getters and two fixed, and sends them to the MyCustomerListV2 method through
 * a ViewRequestBridge built with this instance. onSuccess parses an RsBaseListField of
 * CrmCustomerInfoBean and passes the list to showCustomers. onFinish calls view.refresh(), and
 * onError only logs.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.dorlevik.mobilefieldwork.ui.PageCallback;
import com.dorlevik.mobilefieldwork.ui.work.crm.bean.CrmCustomerInfoBean;
import com.dorlevik.rssdk.bean.RsBaseField;
import com.dorlevik.rssdk.bean.RsBaseListField;

import org.json.JSONObject;

public class MyCustomerListRequest implements com.dorlevik.mobilefieldwork.ui.RequestCallback {
    private android.content.Context context = null;
    private PageCallback requester = null;
    private CrmCustomerListView view = null;

    public MyCustomerListRequest(android.content.Context context, CrmCustomerListView view) {
        this.context = context;
        this.view = view;

        requester = new ViewRequestBridge(context, this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void request() {
        JSONObject jsonObj = new JSONObject();
        // Key to getter pairs: userId from getSearchKey(), customerName from getCustomerName() and
        // themeScreening from getOwnerId().
        JsonUtils.safePut(jsonObj, "userId", view.getSearchKey());
        JsonUtils.safePut(jsonObj, "customerName", view.getCustomerName());
        JsonUtils.safePut(jsonObj, "themeScreening", view.getOwnerId());
        // Both sort keys, custStateDesc and custKindAsc, are sent as empty strings on every call;
        // the view cannot set them.
        JsonUtils.safePut(jsonObj, "custStateDesc", "");
        JsonUtils.safePut(jsonObj, "custKindAsc", "");
        // The subUserId value comes from getRegion(), page from getSortType() and pageSize from
        // getCustomerId(). None of them is checked or defaulted here.
        JsonUtils.safePut(jsonObj, "subUserId", view.getRegion());
        JsonUtils.safePut(jsonObj, "page", view.getSortType());
        JsonUtils.safePut(jsonObj, "pageSize", view.getCustomerId());
        RequestConfig.Builder builder = new RequestConfig.Builder("/DorlevikPlatform/MobileInterface/ios.mb?method=MyCustomerListV2");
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
        RsBaseListField<CrmCustomerInfoBean> f = GsonUtils.fromJson(response, new TypeToken<RsBaseListField<CrmCustomerInfoBean>>() {
        }.getType());
        // An empty list still reaches showCustomers. Only a null parse or a null result skips it.
        if (f != null && f.result != null) {
            view.showCustomers(f.result);
        }
    }

    @Override
    public void onFinish() {
        view.refresh();
    }
}
