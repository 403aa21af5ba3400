/*
 * Sends a daily report built from a DailyDetailView to the server's addDaily method and reports
 * the outcome back to that view. The constructor creates a ViewRequestBridge with this controller
 * as its RequestCallback. request() copies eight fields from the view into a WorkDailyInfoBean,
 * serializes it to JSON as the request tag and hands the builder to the bridge. The outcome comes
 * back through onSuccess, onError and onFinish.
 */
package unnamed;

import android.content.Context;

import com.dorlevik.mobilefieldwork.ui.PageCallback;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.mobilefieldwork.ui.work.dailyweek.daily.beans.WorkDailyInfoBean;
import com.dorlevik.rssdk.bean.RsBaseField;

public class AddDailyController implements RequestCallback {
    private Context context = null;
    private PageCallback requester = null;

    private DailyDetailView view = null;

    public AddDailyController(Context context, DailyDetailView view) {
        this.context = context;
        this.view = view;

        // request() dereferences requester, so the bridge has to exist before any caller can
        // trigger a send.
        initRequester(context);
    }

    private void initRequester(Context context) {
        requester = new ViewRequestBridge(context, this);
    }

    @Override
    public void request() {
        WorkDailyInfoBean bean = new WorkDailyInfoBean();
        bean.setPlanText(view.getPlanText());
        bean.setSummary(view.getSummary());
        bean.setFinishDate(view.getFinishDate());
        bean.setDate(view.getDate());
        bean.setFinishState(view.getFinishState());
        bean.setProjectName(view.getProjectName());
        bean.setProjectId(view.getProjectId());
        bean.setDailyId(view.getDailyId());

        RequestConfig.Builder requestBuilder = new RequestConfig.Builder("/DorlevikPlatform/MobileInterface/ios.mb?method=addDaily");
        // The JSON body travels as the builder's tag, while the operation is chosen by the method
        // query parameter in the fixed path.
        requestBuilder.setTag(GsonUtils.toJson(bean));
        requester.request(requestBuilder);

        RsLogger.debug("startHttpRequest = " + bean.toString());
    }


    /**
     * This is the only place the view's loading indicator is hidden; onError below only logs.
     */
    @Override
    public void onFinish() {
        view.hideLoading();
    }

    @Override
    public void onError(RsBaseField baseField) {
        RsLogger.debug("onError = " + baseField.toString());
    }

    /**
     * The response text is logged but not parsed, so any reply delivered here is reported to the
     * view as a successful add.
     */
    @Override
    public void onSuccess(String tip) {
        RsLogger.debug("onCrmContactListSuccess = " + tip);

        view.onAddSuccess();
    }

}
