/*
 * Loads the approval history of a process by sending its id from a WfApproveDetailView, and parses
 * the reply with Gson into an RsBaseListField of WFApproveDetailListBeanBean. A parsed list goes
 * to view.showDetails. onError does nothing, so a network failure produces no view call from this
 * class, and onFinish shows the empty state.
 */
package unnamed;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WFApproveDetailListBeanBean;
import com.dorlevik.rssdk.bean.RsBaseField;
import com.dorlevik.rssdk.bean.RsBaseListField;

import org.json.JSONObject;

public class TaskDetailPresenter implements RequestCallback {
    private Context context = null;
    private WfApproveDetailView view = null;

    private ViewRequestBridge requester = null;

    public TaskDetailPresenter(Context context, WfApproveDetailView view) {
        this.context = context;
        this.view = view;
        this.requester = new ViewRequestBridge(context, this);
    }

    @Override
    public void request() {
        // The form id is logged and then sent as processId.
        RsLogger.debug("processId: " + this.view.getFormId());
        JSONObject params = new JSONObject();
        JsonUtils.safePut(params, "processId", this.view.getFormId());
        RequestConfig.Builder builder = new RequestConfig.Builder("/DorlevikPlatform/MobileInterface/ios.mb?method=getTaskPrcoessDetail");
        builder.setTag(params.toString());
        this.requester.request(builder);
    }

    /**
     * Left empty, so both request errors and the locally created error field from onSuccess are
     * dropped.
     */
    @Override
    public void onError(RsBaseField field) {
    }

    @Override
    public void onSuccess(String response) {
        // The TypeToken keeps the element type, so each item is built as
        // WFApproveDetailListBeanBean.
        RsBaseListField<WFApproveDetailListBeanBean> field = (RsBaseListField<WFApproveDetailListBeanBean>) GsonUtils.fromJson(response, new TypeToken<RsBaseListField<WFApproveDetailListBeanBean>>() {
        }.getType());
        // A null parse or a missing result counts as failure. The error field goes to
        // onError, which ignores it here, so the only visible effect is showEmpty.
        if (field == null || field.result == null) {
            onError(RequestHelper.createErrorField(this.context));
            onFinish();
            return;
        }
        RsLogger.debug("datas.size() = " + field.result.size());
        RsLogger.debug("datas = " + field.result.toString());
        this.view.showDetails(field.result);
    }

    @Override
    public void onFinish() {
        // Within this class it runs only from the failure branch of onSuccess.
        this.view.showEmpty();
    }
}
