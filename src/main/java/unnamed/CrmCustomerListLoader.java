/*
 * Builds the nearby-customer query from the bound view's getters, sends it through a
 * ViewRequestBridge that is given this loader as its callback, and hands the parsed list back to
 * the same view. The view is the only source of parameters and also the target of results: request
 * reads from it, onSuccess calls showCustomers and onFinish calls refresh. Failures are only
 * logged, so onError changes nothing on screen.
 */
package unnamed;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorlevik.mobilefieldwork.ui.PageCallback;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.mobilefieldwork.ui.work.crm.bean.CrmCustomerInfoBean;
import com.dorlevik.rssdk.bean.RsBaseField;
import com.dorlevik.rssdk.bean.RsBaseListField;

import java.lang.reflect.Type;

import org.json.JSONObject;

public class CrmCustomerListLoader implements RequestCallback {

    private Context context = null;
    private PageCallback executor = null;
    private CrmCustomerListView view = null;

    public CrmCustomerListLoader(Context _Context, CrmCustomerListView _BindView) {
        context = _Context;
        view = _BindView;
        // The bridge is handed this loader as its RequestCallback, which ties the outcome handlers
        // below to this request.
        executor = new ViewRequestBridge(context, this);
    }

    @Override
    public void request() {
        JSONObject json = new JSONObject();
        JsonUtils.safePut(json, "userId", view.getSearchKey());
        JsonUtils.safePut(json, "customerName", view.getCustomerName());
        JsonUtils.safePut(json, "customerManager", view.getSearchKey());
        JsonUtils.safePut(json, "longitude", view.getStartDate());
        JsonUtils.safePut(json, "latitude", view.getEndDate());
        // The raidus key is always sent as an empty string, and every other value comes from a
        // view getter.
        JsonUtils.safePut(json, "raidus", "");

        JsonUtils.safePut(json, "page", view.getSortType());
        JsonUtils.safePut(json, "pageSize", view.getCustomerId());

        RequestConfig.Builder builder = new RequestConfig.Builder("/DorlevikPlatform/MobileInterface/ios.mb?method=getNearbyCustomerList");
        // The parameters are attached to the builder as its tag string, and the same string is
        // logged once the request is issued.
        builder.setTag(json.toString());
        executor.request(builder);
        RsLogger.debug("startHttpRequest = " + json.toString());
    }

    @Override
    public void onError(RsBaseField _Field) {
        RsLogger.debug("onError = " + _Field.toString());
    }

    @Override
    public void onSuccess(String _Data) {
        RsLogger.debug("onCrmContactListSuccess = " + _Data);
        Type type = new TypeToken<RsBaseListField<CrmCustomerInfoBean>>(){}.getType();
        RsBaseListField<CrmCustomerInfoBean> data = (RsBaseListField<CrmCustomerInfoBean>) GsonUtils.fromJson(_Data, type);
        // If the parse returns null or the result list is null, showCustomers is skipped.
        if (data != null && data.result != null) {
            view.showCustomers(data.result);
        }
    }

    @Override
    public void onFinish() {
        view.refresh();
    }
}
