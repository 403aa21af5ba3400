package unnamed;

import android.content.Context;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WorkFlowLeaveDetailBean;
import com.dorlevik.rssdk.bean.RsBaseField;

import java.lang.reflect.Type;

import org.json.JSONObject;

/***
 * Description : 请假详情 P
 */
public class WfLeaveDetailPresenter implements RequestCallback {
    private Context context = null;
    private LeaveDetailView view = null;
    private ViewRequestBridge requester = null;

    public WfLeaveDetailPresenter(Context context, LeaveDetailView view) {
        this.context = context;
        this.view = view;
        // The ViewRequestBridge is built with this presenter as its callback. The context is
        // kept for the error field on a failed parse.
        requester = new ViewRequestBridge(context, this);
    }

    /**
     * Writes at Android debug level under a fixed tag, used only by the error branch below.
     */
    private void logError(String s) {
        Log.d("WFLeaveDetailController", s);
    }

    @Override
    public void request() {
        JSONObject args = new JSONObject();
        JsonUtils.safePut(args, "leaveId", view.getLeaveId());

        RequestConfig.Builder requestBuilder = new RequestConfig.Builder(
                "/ExampleServer/MobileInterface/ios.mb?method=getKqLeaveInfo");
        requestBuilder.setTag(args.toString());
        requester.request(requestBuilder);
    }

    @Override
    public void onError(RsBaseField bean) {
    }

    @Override
    public void onSuccess(String result) {
        // The TypeToken keeps WorkFlowLeaveDetailBean as the result type, because erasure would
        // otherwise hide it from Gson.
        Type type = new TypeToken<RsBaseField<WorkFlowLeaveDetailBean>>() {
        }.getType();

        RsBaseField<WorkFlowLeaveDetailBean> field = (RsBaseField<WorkFlowLeaveDetailBean>) GsonUtils
                .fromJson(result, type);

        // All setters, showFiles and showDetail run only with a non-null result. showDetail comes
        // last.
        if (field != null && field.result != null) {
            view.setApprover(field.result.applyStaffName);
            view.setLeaveType(field.result.applyStaffDeptName);
            view.setDays(field.result.startTime);
            view.setReason(field.result.endTime);
            view.setEndDate(field.result.totalDays);
            view.setStatus(field.result.leaveType);
            view.setApplicant(field.result.applyTime);
            view.setStartDate(field.result.leaveTitle);
            view.showFiles(field.result.fileList);
            view.setRemark(field.result.applyStaffPhoto);
            view.showDetail(field.result);
        } else {
            // On a null parse or a missing result, the failure is logged, an error field goes to
            // onError, and onFinish is called here so showEmpty runs.
            logError("json parse is error.");
            // show error.
            onError(RequestHelper.createErrorField(context));
            onFinish();
        }
    }

    @Override
    public void onFinish() {
        view.showEmpty();
    }
}
