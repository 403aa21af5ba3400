/*
 * Deletes a customer contact for a CustContacterView. request() sends the contact id from the view
 * to the delCustContacter method through a ViewRequestBridge built with this instance. onSuccess
 * ignores the reply's content apart from logging it and calls view.onDeleteSuccess(). onFinish
 * forwards to view.onFinish(), and onError only logs.
 */
package unnamed;

import com.dorlevik.mobilefieldwork.ui.PageCallback;
import com.dorlevik.rssdk.bean.RsBaseField;

import org.json.JSONObject;

public class DeleteCustContacterRequest implements com.dorlevik.mobilefieldwork.ui.RequestCallback {
    private android.content.Context context = null;
    private PageCallback requester = null;
    private CustContacterView view = null;

    public DeleteCustContacterRequest(android.content.Context context, CustContacterView view) {
        this.context = context;
        this.view = view;

        requester = new ViewRequestBridge(context, this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void request() {
        JSONObject jsonObj = new JSONObject();
        // This view's getContacterId() supplies the only key sent.
        JsonUtils.safePut(jsonObj, "contacterId",  view.getContacterId());//联系人ID
        RequestConfig.Builder builder = new RequestConfig.Builder("/DorlevikPlatform/MobileInterface/ios.mb?method=delCustContacter");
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
        // The response is not parsed, so the server's reply body has no effect on whether
        // onDeleteSuccess is called.
        view.onDeleteSuccess();
    }

    @Override
    public void onFinish() {
        view.onFinish();
    }
}
