/*
 * Builds a JSON body holding the view's customer id and sends it to the getCustBusinessList
 * endpoint through a ViewRequestBridge. The outcome comes back to this object through its
 * RequestCallback methods. The view supplies the id and receives each parsed bean.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.dorlevik.mobilefieldwork.ui.PageCallback;
import com.dorlevik.mobilefieldwork.ui.work.crm.bean.CrmCusBussinessBean;
import com.dorlevik.rssdk.bean.RsBaseField;
import com.dorlevik.rssdk.bean.RsBaseListField;

import org.json.JSONObject;

/**
 * Loads a customer's businesses and adds each one to the list view. The reload is left to
 * onFinish.
 */
public class CustBusinessListRequest implements com.dorlevik.mobilefieldwork.ui.RequestCallback {
    private android.content.Context context = null;
    private PageCallback requester = null;
    private BusinessListView view = null;

    public CustBusinessListRequest(android.content.Context context, BusinessListView view) {
        this.context = context;
        this.view = view;

        // The bridge is given this request as its callback, so its outcome reaches onError,
        // onSuccess and onFinish below.
        requester = new ViewRequestBridge(context, this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void request() {
        JSONObject jsonObj = new JSONObject();
        JsonUtils.safePut(jsonObj, "customerId", view.getCustomerId());
        RequestConfig.Builder builder = new RequestConfig.Builder("/DorlevikPlatform/MobileInterface/ios.mb?method=getCustBusinessList");
        // The JSON body travels as the builder's tag, not as a separate parameter.
        builder.setTag(jsonObj.toString());
        requester.request(builder);
    }

    @Override
    public void onError(RsBaseField field) {
        // Errors are only logged here and the view is not told.
        RsLogger.debug("onError = " + field.toString());
    }

    @Override
    public void onSuccess(String response) {
        RsBaseListField<CrmCusBussinessBean> f = GsonUtils.fromJson(response, new TypeToken<RsBaseListField<CrmCusBussinessBean>>() {
        }.getType());
        // A response that fails to parse, or has no result list, adds nothing to the view.
        if (f != null && f.result != null) {
            for (CrmCusBussinessBean bean : f.result) {
                view.addBusiness(bean);
            }
        }
    }

    @Override
    public void onFinish() {
        view.reloadList();
    }
}
