/*
 * Deletes a customer record for a ScheduleActionsView. request() sends a customerId to the
 * delCustInfo method through a ViewRequestBridge built with this instance. onSuccess logs the
 * reply and calls view.onScheduleAccepted(). onFinish calls view.onScheduleRejected(), and onError
 * only logs.
 */
package unnamed;

import com.dorlevik.mobilefieldwork.ui.PageCallback;
import com.dorlevik.rssdk.bean.RsBaseField;

import org.json.JSONObject;

public class DeleteCustInfoRequest implements com.dorlevik.mobilefieldwork.ui.RequestCallback {
    private android.content.Context context = null;
    private PageCallback requester = null;
    private ScheduleActionsView view = null;

    public DeleteCustInfoRequest(android.content.Context context, ScheduleActionsView view) {
        this.context = context;
        this.view = view;

        requester = new ViewRequestBridge(context, this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void request() {
        JSONObject jsonObj = new JSONObject();
        // The customerId value is read from view.getScheduleId().
        JsonUtils.safePut(jsonObj, "customerId",  view.getScheduleId());//客户ID
        RequestConfig.Builder builder = new RequestConfig.Builder("/DorlevikPlatform/MobileInterface/ios.mb?method=delCustInfo");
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
        // The reply body is only logged. onScheduleAccepted runs whatever the body contains.
        view.onScheduleAccepted();
    }

    @Override
    public void onFinish() {
        // onFinish always calls onScheduleRejected; no state from onSuccess or onError is checked
        // first.
        view.onScheduleRejected();
    }
}
