/*
 * Sends the saveWeTask request with the task id, isThrough, remark, hasAttach and recipient fields
 * read from an ApproveActionView. Errors go to view.onResult. On success the reply is not read and
 * the view's progress is hidden.
 */
package unnamed;

import android.content.Context;

import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.rssdk.bean.RsBaseField;

import org.json.JSONObject;

public class SaveWeTaskPresenter implements RequestCallback {
    private Context context = null;
    private ApproveActionView view = null;
    private ViewRequestBridge requester = null;

    public SaveWeTaskPresenter(Context context, ApproveActionView view) {
        this.context = context;
        this.view = view;
        this.requester = new ViewRequestBridge(context, this);
    }

    @Override
    public void request() {
        JSONObject params = new JSONObject();
        JsonUtils.safePut(params, "taskId", this.view.getKeyword());
        JsonUtils.safePut(params, "isThrough", this.view.getUserIds());
        JsonUtils.safePut(params, "remark", this.view.getOpinion());
        JsonUtils.safePut(params, "hasAttach", this.view.getSignature());
        // toUserIds takes the view's getTitle() value and toUserNames takes its getUrl() value,
        // the same pairing SendCcWeTaskPresenter uses.
        JsonUtils.safePut(params, "toUserIds", this.view.getTitle());
        JsonUtils.safePut(params, "toUserNames", this.view.getUrl());
        RequestConfig.Builder builder = new RequestConfig.Builder("/DorlevikPlatform/MobileInterface/ios.mb?method=saveWeTask");
        builder.setTag(params.toString());
        this.requester.request(builder);
    }

    @Override
    public void onError(RsBaseField field) {
        this.view.onResult(field);
    }

    @Override
    public void onSuccess(String response) {
        // The response body is ignored; any reply that reaches onSuccess counts as done.
        this.view.hideProgress();
    }

    @Override
    public void onFinish() {
    }
}
