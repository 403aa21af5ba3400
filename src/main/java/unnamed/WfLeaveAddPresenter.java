/*
 * Submits a leave request through the insertLeaveInfo method, using a LeaveAddView. request puts
 * three view values in a JSON object and turns each date entry from view.getDates into a small
 * JSON object inside a JSONArray. It stores that array's text in the object and sends the whole
 * object as the tag of a RequestConfig.Builder through the ViewRequestBridge. onSuccess parses the
 * reply into an RsBaseField of WorkFlowLeaveAddBean and shows it, and onFinish refreshes the view.
 */
package unnamed;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WFLeaveDateListBean;
import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WorkFlowLeaveAddBean;
import com.dorlevik.rssdk.bean.RsBaseField;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/***
 * Description : 请假提交 P
 */
public class WfLeaveAddPresenter implements RequestCallback {
    private Context context = null;
    private LeaveAddView view = null;
    private ViewRequestBridge requester = null;

    public WfLeaveAddPresenter(Context context, LeaveAddView view) {
        this.context = context;
        this.view = view;
        // The ViewRequestBridge gets this presenter as its callback for the submit lifecycle.
        requester = new ViewRequestBridge(context, this);
    }

    @Override
    public void request() {
        JSONObject args = new JSONObject();
        JsonUtils.safePut(args, "leaveTitle", view.getTitle());
        JsonUtils.safePut(args, "leaveResult", view.getLeaveType());
        JsonUtils.safePut(args, "fileIds", view.getRemark());
        // getDates must not return null, because the for-each loop below would then throw a
        // NullPointerException; an empty list is fine and yields an empty array.
        List<WFLeaveDateListBean> data = view.getDates();
        JSONArray leaveDateList = new JSONArray();
        for (WFLeaveDateListBean leaveDateListBean : data) {
            // A new object is built for each entry, so the array holds one element per date bean,
            // in list order. For two beans, the array has two objects, each with leaveType,
            // startTime, endTime and totalDays.
            JSONObject object = new JSONObject();
            JsonUtils.safePut(object, "leaveType", leaveDateListBean.getLeaveType());
            JsonUtils.safePut(object, "startTime", leaveDateListBean.getStartTime());
            JsonUtils.safePut(object, "endTime", leaveDateListBean.getEndTime());
            // totalDays is filled from getLeaveDays, not from a getter of the same name.
            JsonUtils.safePut(object, "totalDays", leaveDateListBean.getLeaveDays());
            leaveDateList.put(object);
        }
        // The array's text is passed rather than the JSONArray itself; with no dates that text is
        // "[]".
        JsonUtils.safePut(args, "leaveDateList", leaveDateList.toString());

        RequestConfig.Builder builder = new RequestConfig.Builder(
                "/ExampleServer/MobileInterface/ios.mb?method=insertLeaveInfo");
        builder.setTag(args.toString());
        requester.request(builder);
    }

    @Override
    public void onError(RsBaseField bean) {
    }

    @Override
    public void onSuccess(String result) {
        Type type = new TypeToken<RsBaseField<WorkFlowLeaveAddBean>>() {
        }.getType();
        RsBaseField<WorkFlowLeaveAddBean> field =
                (RsBaseField<WorkFlowLeaveAddBean>) GsonUtils.fromJson(result, type);

        // When the parse fails or has no result, this method makes no view call.
        if (field != null && field.result != null) {
            view.showSubmitResult(field.result);
        }
    }

    @Override
    public void onFinish() {
        view.refresh();
    }
}
