/*
 * Updates a patrol task title's report state. request() sends taskTitleId and sign from the view
 * to updateReportState. On success the raw response text goes to showMessage. onError does
 * nothing, and onUpdateComplete is called from onFinish.
 */
package unnamed;

import android.content.Context;

import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.rssdk.bean.RsBaseField;

import org.json.JSONObject;

/**
 * describe：上报状态请求
 */
public class ReportStateRequest implements RequestCallback {
    private Context context = null;
    private ReportStateView view = null;
    private ViewRequestBridge httpTask = null;

    public ReportStateRequest(Context context, ReportStateView view) {
        this.context = context;
        this.view = view;
        this.httpTask = new ViewRequestBridge(context, this);
    }

    @Override
    public void request() {
        JSONObject jsonObject = new JSONObject();
        JsonUtils.safePut(jsonObject, "taskTitleId", view.getTaskTitleId());
        JsonUtils.safePut(jsonObject, "sign", view.getSign());

        RequestConfig.Builder config = new RequestConfig.Builder("/LeanLabor/MobileInterface/ios.mb?method=updateReportState");
        config.setTag(jsonObject.toString());
        httpTask.request(config);
    }

    @Override
    public void onError(RsBaseField rsBaseField) {

    }

    @Override
    public void onSuccess(String jsonData) {
        // The reply is not parsed here; showMessage gets the unmodified JSON string.
        view.showMessage(jsonData);
    }

    @Override
    public void onFinish() {
        view.onUpdateComplete();
    }
}
