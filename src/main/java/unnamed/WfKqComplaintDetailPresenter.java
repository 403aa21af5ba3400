/*
 * Fetches one complaint through the getKqComplaint method and fills a KqComplaintView with it.
 * request sends a single complaintId argument, taken from view.getKeyword, as the JSON tag of a
 * RequestConfig.Builder sent by the ViewRequestBridge. onSuccess parses the reply into an
 * RsBaseField of WorkFlowKqComplaintDetailBean and, on success, sets the view's text fields and
 * complaint list. Otherwise it passes a RequestHelper error field to onError and then calls
 * onFinish, which calls showEmpty.
 */
package unnamed;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WorkFlowKqComplaintDetailBean;
import com.dorlevik.rssdk.bean.RsBaseField;

import java.lang.reflect.Type;

import org.json.JSONObject;

/**
 * Description : 异常申诉-详情 P
 */
public class WfKqComplaintDetailPresenter implements RequestCallback {
    private Context context = null;
    private KqComplaintView view = null;
    private ViewRequestBridge requester = null;

    public WfKqComplaintDetailPresenter(Context context, KqComplaintView v) {
        this.context = context;
        this.view = v;
        requester = new ViewRequestBridge(context, this);
    }

    @Override
    public void request() {
        RsLogger.debug("complaintId: ", view.getKeyword());
        JSONObject args = new JSONObject();
        JsonUtils.safePut(args, "complaintId", view.getKeyword());

        RequestConfig.Builder builder = new RequestConfig.Builder(
                "/ExampleServer/MobileInterface/ios.mb?method=getKqComplaint");
        builder.setTag(args.toString());
        requester.request(builder);
    }

    @Override
    public void onError(RsBaseField bean) {
    }

    @Override
    public void onSuccess(String result) {
        // The raw reply is logged ahead of the parse, so a reply that yields no result can still
        // be inspected afterwards.
        RsLogger.debug(result);
        Type type = new TypeToken<RsBaseField<WorkFlowKqComplaintDetailBean>>() {
        }.getType();
        RsBaseField<WorkFlowKqComplaintDetailBean> field =
                (RsBaseField<WorkFlowKqComplaintDetailBean>) GsonUtils.fromJson(result, type);

        // All view calls below read from field.result, so this branch is entered only with a
        // parsed field and a non-null result.
        if (field != null && field.result != null) {
            view.setDate(field.result.getApplyStaff());
            view.setContent(field.result.getApplyStaffDeptName());
            view.setTitle(field.result.getUserPhoto());
            view.setRemark(field.result.getTitle());
            view.setStatus(field.result.getOperatTime());
            // The complaint list from getYcData is passed last, after the five text fields have
            // been set.
            view.showComplaints(field.result.getYcData());
        } else {
            // show error.
            RsLogger.debug("json parse is error.");
            // With no usable result, an error field is passed to onError and onFinish is called
            // here, so showEmpty still runs.
            onError(RequestHelper.createErrorField(context));
            onFinish();
        }
    }

    @Override
    public void onFinish() {
        view.showEmpty();
    }
}
