/*
 * Sends a task back to its creator through the sendBackToCreateTask endpoint, with the task id,
 * isThrough, remark and hasAttach from an ApproveActionView. Errors go to view.onResult. A success
 * hides the submit control without reading the reply.
 */
package unnamed;

import android.content.Context;

import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.rssdk.bean.RsBaseField;

import org.json.JSONObject;

public class SendBackCreatePresenter implements RequestCallback {
    private Context context = null;
    private ApproveActionView view = null;

    private ViewRequestBridge requester = null;

    public SendBackCreatePresenter(Context context, ApproveActionView view) {
        this.context = context;
        this.view = view;
        this.requester = new ViewRequestBridge(context, this);
    }

    @Override
    public void request() {
        JSONObject params = new JSONObject();
        // These four fields match the ones SendBackWeTaskPresenter sends; only the endpoint and
        // the success handling differ.
        JsonUtils.safePut(params, "taskId", this.view.getKeyword());
        JsonUtils.safePut(params, "isThrough", this.view.getUserIds());
        JsonUtils.safePut(params, "remark", this.view.getOpinion());
        JsonUtils.safePut(params, "hasAttach", this.view.getSignature());
        RequestConfig.Builder builder = new RequestConfig.Builder("/DorlevikPlatform/MobileInterface/ios.mb?method=sendBackToCreateTask");
        builder.setTag(params.toString());
        this.requester.request(builder);
    }

    @Override
    public void onError(RsBaseField field) {
        this.view.onResult(field);
    }

    @Override
    public void onSuccess(String response) {
        // The reply text is ignored.
        this.view.hideSubmit();
    }

    @Override
    public void onFinish() {
    }
}
