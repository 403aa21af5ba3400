/*
 * Fetches previously saved approval information for a task, sending only the task id, and parses
 * the reply with Gson into an RsBaseField of WFSaveApproveInfoBean. A parsed result goes to
 * view.showSaveResult. Request errors and unusable replies both reach view.onResult.
 */
package unnamed;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WFSaveApproveInfoBean;
import com.dorlevik.rssdk.bean.RsBaseField;

import org.json.JSONObject;

public class SaveApproveInfoPresenter implements RequestCallback {
    private Context context = null;
    private ApproveActionView view = null;

    private ViewRequestBridge requester = null;

    public SaveApproveInfoPresenter(Context context, ApproveActionView view) {
        this.context = context;
        this.view = view;
        this.requester = new ViewRequestBridge(context, this);
    }

    @Override
    public void request() {
        JSONObject params = new JSONObject();
        // The view's keyword is sent as taskId, the only parameter.
        JsonUtils.safePut(params, "taskId", this.view.getKeyword());
        RequestConfig.Builder builder = new RequestConfig.Builder("/DorlevikPlatform/MobileInterface/ios.mb?method=getSaveApproveInfo");
        builder.setTag(params.toString());
        this.requester.request(builder);
    }

    @Override
    public void onError(RsBaseField field) {
        this.view.onResult(field);
    }

    @Override
    public void onSuccess(String response) {
        // The TypeToken keeps the generic parameter, so the result field is deserialized as
        // WFSaveApproveInfoBean.
        RsBaseField<WFSaveApproveInfoBean> field = (RsBaseField<WFSaveApproveInfoBean>) GsonUtils.fromJson(response, new TypeToken<RsBaseField<WFSaveApproveInfoBean>>() {
        }.getType());
        // On a null parse or a missing result, the error field reaches view.onResult through
        // onError. onFinish itself does nothing.
        if (field == null || field.result == null) {
            onError(RequestHelper.createErrorField(this.context));
            onFinish();
            return;
        }
        this.view.showSaveResult(field.result);
    }

    @Override
    public void onFinish() {
    }
}
