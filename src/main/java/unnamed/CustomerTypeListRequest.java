/*
 * Loads the list of customer types for a CrmCustomerTypeCallback. request() sends an empty JSON
 * object to getCustomerTypeList through a ViewRequestBridge built with this instance. onSuccess
 * parses an RsBaseListField of CrmCustomerTypeItemBean and hands the list to showCustomerTypes.
 * onError logs and then sends null to the same method. onFinish does nothing.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.dorlevik.mobilefieldwork.ui.PageCallback;
import com.dorlevik.mobilefieldwork.ui.work.crm.bean.CrmCustomerTypeItemBean;
import com.dorlevik.rssdk.bean.RsBaseField;
import com.dorlevik.rssdk.bean.RsBaseListField;

import org.json.JSONObject;

public class CustomerTypeListRequest implements com.dorlevik.mobilefieldwork.ui.RequestCallback {
    private android.content.Context context = null;
    private PageCallback requester = null;
    private CrmCustomerTypeCallback view = null;

    public CustomerTypeListRequest(android.content.Context context, CrmCustomerTypeCallback view) {
        this.context = context;
        this.view = view;

        requester = new ViewRequestBridge(context, this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void request() {
        // No keys are added, so the tag is the text of an empty JSON object, {}.
        JSONObject jsonObj = new JSONObject();
        RequestConfig.Builder builder = new RequestConfig.Builder("/DorlevikPlatform/MobileInterface/ios.mb?method=getCustomerTypeList");
        builder.setTag(jsonObj.toString());
        requester.request(builder);
        RsLogger.debug("startHttpRequest = " + jsonObj.toString());
    }

    @Override
    public void onError(RsBaseField field) {
        RsLogger.debug("onError = " + field.toString());

        // On error the view receives null rather than a list, so showCustomerTypes must handle
        // null.
        view.showCustomerTypes(null);
    }

    @Override
    public void onSuccess(String response) {
        RsLogger.debug("onCrmContactListSuccess = " + response);
        RsBaseListField<CrmCustomerTypeItemBean> f = GsonUtils.fromJson(response, new TypeToken<RsBaseListField<CrmCustomerTypeItemBean>>() {
        }.getType());
        // A success whose parse fails, or whose result is null, calls nothing. The view can
        // therefore see a list, a null or no call at all.
        if (f != null && f.result != null) {
            view.showCustomerTypes(f.result);
        }
    }

    @Override
    public void onFinish() {

    }
}
