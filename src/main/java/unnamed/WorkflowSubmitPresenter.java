/*
 * After a workflow step, tells the server to update the status of the record behind the form,
 * using the id key tripId, clearId, leaveId, complaintId or otId. The constructor loads a
 * string-array resource into typeNames. request() picks the endpoint and the id key by testing
 * whether the view's form type contains one of its entries. Two types also send per-item data
 * taken from the jump bean's detail bean. Errors are ignored, a success calls view.showError, and
 * onFinish clears the view's input.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WFKqComplaintBean;
import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WFKqComplaintBeiAnReply;
import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WFOverTimeDetailBeiAnBean;
import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WorkFlowOvertimeDetailBean;
import com.dorlevik.rssdk.bean.RsBaseField;

import org.json.JSONArray;
import org.json.JSONObject;

public class WorkflowSubmitPresenter implements RequestCallback {
    private Context context = null;
    private ApproveActionView view = null;
    private ViewRequestBridge requester = null;
    /**
     * Read once in the constructor. The branches index entries 0 to 4, so the array needs enough
     * entries for any branch that is reached.
     */
    private String[] typeNames;

    public WorkflowSubmitPresenter(Context context, ApproveActionView view) {
        this.context = context;
        this.view = view;
        this.requester = new ViewRequestBridge(context, this);
        this.typeNames = context.getResources().getStringArray(R.array.br);
    }

    @Override
    public void request() {
        String url = "";
        JSONObject params = new JSONObject();
        RsLogger.debug(this.view.getFormType());
        // Entries are tested in the order 0, 3, 2, 1, 4, and the first one the form type contains
        // wins, so a type matching two entries takes the earlier branch. getFormStatus supplies
        // the record id in every branch.
        if (this.view.getFormType().contains(this.typeNames[0])) {
            JsonUtils.safePut(params, "tripId", this.view.getFormStatus());
            url = "/DorlevikPlatform/MobileInterface/ios.mb?method=updateKqTripStatusAfterWorkFlow";
        } else if (this.view.getFormType().contains(this.typeNames[3])) {
            JsonUtils.safePut(params, "clearId", this.view.getFormStatus());
            url = "/DorlevikPlatform/MobileInterface/ios.mb?method=updateKqCancelStatusAfterWorkFlow";
        } else if (this.view.getFormType().contains(this.typeNames[2])) {
            JsonUtils.safePut(params, "leaveId", this.view.getFormStatus());
            url = "/DorlevikPlatform/MobileInterface/ios.mb?method=updateKqLeaveStatusAfterWorkFlow";
        } else if (this.view.getFormType().contains(this.typeNames[1])) {
            // The cast requires the detail bean to be a WFKqComplaintBeiAnReply for this form
            // type. A null bean skips the branch and leaves url empty.
            WFKqComplaintBeiAnReply kqComplaintBeiAnReply = (WFKqComplaintBeiAnReply) this.view.getJumpBean().getDetailBean();
            if (kqComplaintBeiAnReply != null) {
                JSONArray modifyedArray = new JSONArray();
                JsonUtils.safePut(params, "complaintId", this.view.getFormStatus());
                for (WFKqComplaintBean kqComplaintBean : kqComplaintBeiAnReply.kqComplaintBeanArrayList) {
                    // Blank values fall back to defaults: "1" for modified and qqType, "01" for
                    // qjType. For example, a row with only qjType "03" sends modified "1", qqType
                    // "1", qjType "03".
                    String kqStatusBeiAnType = TextUtils.isEmpty(kqComplaintBean.getKqStatusBeiAnType()) ? "1" : kqComplaintBean.getKqStatusBeiAnType();
                    String qqTypeBeiAnType = TextUtils.isEmpty(kqComplaintBean.getQqTypeBeiAnType()) ? "1" : kqComplaintBean.getQqTypeBeiAnType();
                    String qjTypeBeiAnType = TextUtils.isEmpty(kqComplaintBean.getQjTypeBeiAnType()) ? "01" : kqComplaintBean.getQjTypeBeiAnType();
                    JSONObject json = new JSONObject();
                    JsonUtils.safePut(json, "countId", kqComplaintBean.getCountId());
                    JsonUtils.safePut(json, "modified", kqStatusBeiAnType);
                    JsonUtils.safePut(json, "qqType", qqTypeBeiAnType);
                    JsonUtils.safePut(json, "qjType", qjTypeBeiAnType);
                    modifyedArray.put(json);
                    RsLogger.debug("countId: " + kqComplaintBean.getCountId() + ", modified: " + kqStatusBeiAnType + ", qqType: " + qqTypeBeiAnType + ", qjType: " + qjTypeBeiAnType);
                }
                // The rows are sent as one string holding a JSON array, not as a nested array.
                JsonUtils.safePut(params, "ycDatas", modifyedArray.toString());
                url = "/DorlevikPlatform/MobileInterface/ios.mb?method=updateKqComplaintStatusAfterWorkFlow";
            }
        } else if (this.view.getFormType().contains(this.typeNames[4])) {
            // Follows the same pattern with WorkFlowOvertimeDetailBean; a null bean leaves url
            // empty.
            WorkFlowOvertimeDetailBean workFlowOvertimeDetailBean = (WorkFlowOvertimeDetailBean) this.view.getJumpBean().getDetailBean();
            if (workFlowOvertimeDetailBean != null) {
                JSONArray dateArray = new JSONArray();
                JsonUtils.safePut(params, "otId", this.view.getFormStatus());
                for (WFOverTimeDetailBeiAnBean bean : workFlowOvertimeDetailBean.getKqOvertimeDetailList()) {
                    // Each detail is put as its Gson JSON string, so the array holds strings
                    // rather than objects.
                    dateArray.put(GsonUtils.toJson(bean));
                }
                JsonUtils.safePut(params, "kqOvertimeDetailList", dateArray.toString());
                url = "/DorlevikPlatform/MobileInterface/ios.mb?method=updateKqOvertimeStatusAfterWorkFlow";
            }
        }
        // When no entry matches or the detail bean is null, url stays "" and params may be empty,
        // yet the request is still built and sent.
        RequestConfig.Builder builder = new RequestConfig.Builder(url);
        builder.setTag(params.toString());
        this.requester.request(builder);
    }

    @Override
    public void onError(RsBaseField field) {
    }

    @Override
    public void onSuccess(String response) {
        // The success reply is not read, and the view's showError is called.
        this.view.showError();
    }

    @Override
    public void onFinish() {
        this.view.clearInput();
    }
}
