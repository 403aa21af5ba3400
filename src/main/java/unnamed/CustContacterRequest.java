/*
 * Loads a single contact for a ContacterListView. request() puts an id read from the view into
 * JSON and sends it to the getCustContacter method through a ViewRequestBridge built with this
 * instance. onSuccess parses an RsBaseField of CrmCusContacterBean and passes its result to
 * addContacter. onFinish reloads the view's list, and onError only writes a log line.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.dorlevik.mobilefieldwork.ui.PageCallback;
import com.dorlevik.mobilefieldwork.ui.work.crm.bean.CrmCusContacterBean;
import com.dorlevik.rssdk.bean.RsBaseField;

import org.json.JSONObject;

public class CustContacterRequest implements com.dorlevik.mobilefieldwork.ui.RequestCallback {
    private android.content.Context context = null;
    private PageCallback requester = null;
    private ContacterListView view = null;

    public CustContacterRequest(android.content.Context context, ContacterListView view) {
        this.context = context;
        this.view = view;

        requester = new ViewRequestBridge(context, this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void request() {
        JSONObject jsonObj = new JSONObject();
        // The contacterId value is read from view.getCustomerId().
        JsonUtils.safePut(jsonObj, "contacterId",  view.getCustomerId());//联系人ID
        RequestConfig.Builder builder = new RequestConfig.Builder("/DorlevikPlatform/MobileInterface/ios.mb?method=getCustContacter");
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
        // The TypeToken subclass keeps the generic argument, so Gson can build RsBaseField with
        // CrmCusContacterBean inside it.
        RsBaseField<CrmCusContacterBean> f = GsonUtils.fromJson(response, new TypeToken<RsBaseField<CrmCusContacterBean>>() {
        }.getType());
        // When parsing returns null, or result is null, addContacter is not called and the view's
        // list stays as it was.
        if (f != null && f.result != null) {
            view.addContacter(f.result);
        }
    }

    @Override
    public void onFinish() {
        view.reloadList();
    }
}
