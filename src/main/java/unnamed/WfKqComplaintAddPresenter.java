/*
 * Submits a complaint through the insertKqComplaint method, using the values held by a KqListView.
 * request copies eight view values into a JSON object, attaches its text as the tag of a
 * RequestConfig.Builder and sends it through the ViewRequestBridge. onSuccess parses the reply
 * into an RsBaseField of WorkFlowKqComplaintAddOutputBean and shows it with showAddResult. A
 * failed parse goes to onError with a field from RequestHelper, and onFinish hides the progress
 * indicator.
 */
package unnamed;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WorkFlowKqComplaintAddOutputBean;
import com.dorlevik.rssdk.bean.RsBaseField;

import java.lang.reflect.Type;

import org.json.JSONObject;

/**
 * Description : 异常申诉-提交 P
 */
public class WfKqComplaintAddPresenter implements RequestCallback {
    private Context context = null;
    private KqListView view = null;
    private ViewRequestBridge requester = null;

    public WfKqComplaintAddPresenter(Context context, KqListView v) {
        this.context = context;
        this.view = v;
        requester = new ViewRequestBridge(context, this);
    }

    @Override
    public void request() {
        // Each key here takes its value from the view getter of the same name, from note through
        // title.
        JSONObject args = new JSONObject();
        JsonUtils.safePut(args, "note", view.getNote());
        JsonUtils.safePut(args, "kqStatus", view.getKqStatus());
        JsonUtils.safePut(args, "cdStatus", view.getCdStatus());
        JsonUtils.safePut(args, "ztStatus", view.getZtStatus());
        JsonUtils.safePut(args, "ytStatus", view.getYtStatus());
        JsonUtils.safePut(args, "workDay", view.getWorkDay());
        JsonUtils.safePut(args, "countId", view.getCountId());
        JsonUtils.safePut(args, "title", view.getTitle());

        RequestConfig.Builder requestBuilder = new RequestConfig.Builder(
                "/ExampleServer/MobileInterface/ios.mb?method=insertKqComplaint");
        // args is turned into text only here, after all eight puts, so every value is in the tag.
        requestBuilder.setTag(args.toString());
        requester.request(requestBuilder);
    }

    @Override
    public void onError(RsBaseField bean) {
    }

    @Override
    public void onSuccess(String result) {
        // The TypeToken names a single-object RsBaseField rather than a list field, matching the
        // single showAddResult call below.
        Type type = new TypeToken<RsBaseField<WorkFlowKqComplaintAddOutputBean>>() {
        }.getType();
        RsBaseField<WorkFlowKqComplaintAddOutputBean> field =
                (RsBaseField<WorkFlowKqComplaintAddOutputBean>) GsonUtils.fromJson(result, type);

        // A null parse or missing result sends an error field from RequestHelper to onError,
        // then calls onFinish here so hideProgress still runs.
        if (field != null && field.result != null) {
            // On this path the method does not call onFinish itself; from here, hideProgress runs
            // only in the else branch.
            view.showAddResult(field.result);
        } else {
            // show error.
            onError(RequestHelper.createErrorField(context));
            onFinish();
        }
    }

    @Override
    public void onFinish() {
        view.hideProgress();
    }
}
