/*
 * Deletes a daily report by id through the delDaily method and reports back to a DailyDetailView.
 * request() puts the view's daily id into a JSON tag and sends it through a ViewRequestBridge
 * created with this controller as callback. onSuccess calls onDeleteSuccess, onFinish hides the
 * loading indicator, and onError only logs.
 */
package unnamed;

import android.content.Context;

import com.dorlevik.mobilefieldwork.ui.PageCallback;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.rssdk.bean.RsBaseField;

import org.json.JSONObject;

public class DeleteDailyController implements RequestCallback {
    private Context context = null;
    private PageCallback requester = null;

    private DailyDetailView view = null;

    public DeleteDailyController(Context context, DailyDetailView view) {
        this.context = context;
        this.view = view;

        initRequester(context);
    }

    private void initRequester(Context context) {
        requester = new ViewRequestBridge(context, this);
    }

    @Override
    public void request() {
        JSONObject jsonObj = new JSONObject();
        JsonUtils.safePut(jsonObj, "dailyId", view.getDailyId());

        //开始网络请求
        RequestConfig.Builder requestBuilder = new RequestConfig.Builder("/DorlevikPlatform/MobileInterface/ios.mb?method=delDaily");
        requestBuilder.setTag(jsonObj.toString());
        requester.request(requestBuilder);

        RsLogger.debug("startHttpRequest = " + jsonObj.toString());
    }


    @Override
    public void onFinish() {
        view.hideLoading();
    }

    @Override
    public void onError(RsBaseField baseField) {
        RsLogger.debug("onError = " + baseField.toString());
    }

    @Override
    public void onSuccess(String tip) {
        RsLogger.debug("onCrmContactListSuccess = " + tip);

        // The reply is not parsed, so any response delivered to onSuccess counts as a successful
        // delete.
        view.onDeleteSuccess();
    }

}
