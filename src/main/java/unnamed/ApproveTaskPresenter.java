/*
 * Builds and sends the approveProcessTask request from values read off an ApproveActionView, and
 * routes the outcome back to that view. request() collects the task id, the getUserIds value under
 * isThrough, the remark, the hasAttach value, an optional serialized detail bean and the chosen
 * approvers into one JSON object. It hands that object as a tag string to a ViewRequestBridge that
 * calls back into this object. Failures go to view.onResult unchanged, and a success reply is
 * reduced to its message text for view.onResponse.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WFApproveUserBean;
import com.dorlevik.rssdk.bean.RsBaseField;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ApproveTaskPresenter implements RequestCallback {
    private ApproveActionView view = null;
    private Context context = null;
    private ViewRequestBridge requester = null;

    public ApproveTaskPresenter(Context context, ApproveActionView view) {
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
        // Form types containing "kq_complaint" send no detailParam. Every other type serializes
        // the jump bean's detail bean with Gson, so getJumpBean() must be non-null for them.
        if (!this.view.getFormType().contains("kq_complaint")) {
            JsonUtils.safePut(params, "detailParam", GsonUtils.toJson(this.view.getJumpBean().getDetailBean()));
        }
        // Each selected approver becomes {userId, defActivityId}. A null user list still sends an
        // empty array, stored as the string "[]" rather than as a nested array.
        JSONArray approveUserList = new JSONArray();
        List<WFApproveUserBean> users = this.view.getUsers();
        if (users != null) {
            for (WFApproveUserBean user : users) {
                JSONObject json = new JSONObject();
                JsonUtils.safePut(json, "userId", user.getUserId());
                JsonUtils.safePut(json, "defActivityId", user.getDefActivityId());
                approveUserList.put(json);
            }
        }
        JsonUtils.safePut(params, "approveUserList", approveUserList.toString());
        RequestConfig.Builder builder = new RequestConfig.Builder("/DorlevikPlatform/MobileInterface/ios.mb?method=approveProcessTask");
        builder.setTag(params.toString());
        this.requester.request(builder);
    }

    @Override
    public void onError(RsBaseField field) {
        this.view.onResult(field);
    }

    @Override
    public void onSuccess(String response) {
        String msg = "";
        // A null or empty response leaves msg as "". Otherwise the "meg" field is read, and
        // optString also yields "" when that key is absent.
        if (!TextUtils.isEmpty(response)) {
            msg = JsonUtils.toJsonObject(response).optString("meg");
        }
        this.view.onResponse(msg);
    }

    @Override
    public void onFinish() {
    }
}
