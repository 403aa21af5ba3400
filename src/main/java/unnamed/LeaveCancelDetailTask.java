/*
 * Fetches one leave cancellation record for LeaveCancelDetailView, sending getLeaveId() under
 * clearId, and shows it through showDetail. request() places the JSON text on the builder tag and
 * sends it through a bridge holding this task as callback. onFinish calls showEmpty.
 */
package unnamed;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WFLeaveCancelDetailBean;
import com.dorlevik.rssdk.bean.RsBaseField;

import org.json.JSONObject;

public class LeaveCancelDetailTask implements
        RequestCallback {
    private Context context = null;
    private LeaveCancelDetailView view = null;
    private ViewRequestBridge requester = null;

    public LeaveCancelDetailTask(Context context, LeaveCancelDetailView view) {
        this.context = context;
        this.view = view;
        this.requester = new ViewRequestBridge(context, this);
    }

    @Override
    public void request() {
        JSONObject params = new JSONObject();
        JsonUtils.safePut(params, "clearId", view.getLeaveId());

        RequestConfig.Builder rb = new RequestConfig.Builder(
                "/SamplePortal/MobileInterface/ios.mb?method=getKqCancelInfo");
        rb.setTag(params.toString());
        requester.request(rb);
    }

    @Override
    public void onError(RsBaseField obj) {
    }

    @Override
    public void onSuccess(String obj) {
        RsBaseField<WFLeaveCancelDetailBean> rf = (RsBaseField<WFLeaveCancelDetailBean>) GsonUtils.fromJson(obj,
                new TypeToken<RsBaseField<WFLeaveCancelDetailBean>>() {
                }.getType());
        // The reply is parsed as a single RsBaseField record, not a list. A null wrapper or a null
        // result skips showDetail.
        if (rf != null && rf.result != null) {
            view.showDetail(rf.result);
        }
    }

    @Override
    public void onFinish() {
        view.showEmpty();
    }
}
