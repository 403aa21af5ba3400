/*
 * Deletes a business opportunity on the server for a ContactQueryView. request() sends an id taken
 * from the view to the delCustBusiness method. onSuccess does not parse the reply and only logs
 * before calling view.onQueryFinish(). onFinish reloads the view's list, and onError only logs.
 */
package unnamed;

import com.dorlevik.mobilefieldwork.ui.PageCallback;
import com.dorlevik.rssdk.bean.RsBaseField;

import org.json.JSONObject;

public class DeleteCustBusinessRequest implements com.dorlevik.mobilefieldwork.ui.RequestCallback {
    private android.content.Context context = null;
    private PageCallback requester = null;
    private ContactQueryView view = null;

    public DeleteCustBusinessRequest(android.content.Context context, ContactQueryView view) {
        this.context = context;
        this.view = view;

        requester = new ViewRequestBridge(context, this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void request() {
        JSONObject jsonObj = new JSONObject();
        // The businessId value is read from view.getKeyword().
        JsonUtils.safePut(jsonObj, "businessId", view.getKeyword());//商机ID
        RequestConfig.Builder builder = new RequestConfig.Builder("/DorlevikPlatform/MobileInterface/ios.mb?method=delCustBusiness");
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
        // Any response text counts as success here: its content is only logged, never checked.
        view.onQueryFinish();
    }

    @Override
    public void onFinish() {
        view.reloadList();
    }
}
