/*
 * Submits a 调班 application built from seven view values and hands the raw success body to the
 * view's onApplySuccess. Errors produce no callback of their own, and the view's selection is
 * cleared in onFinish.
 */
package unnamed;

import android.content.Context;

import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.rssdk.bean.RsBaseField;

import org.json.JSONObject;

/**
 * [调班-申请处理类]<br/>
 * 1.提交-调班申请；
 */
public class TiaobanApplyPresenter implements RequestCallback {
    private Context context = null;
    private StaffView view = null;
    private ViewRequestBridge requester = null;

    public TiaobanApplyPresenter(Context context, StaffView view) {
        this.context = context;
        this.view = view;

        requester = new ViewRequestBridge(context, this);
    }

    // [提交调班申请]
    @Override
    public void request() {
        JSONObject jsonObject = new JSONObject();
        // Every value is sent as the view returns it, with no checks, and getStaffIds fills the
        // single key staffId.
        JsonUtils.safePut(jsonObject, "staffId", view.getStaffIds());
        JsonUtils.safePut(jsonObject, "bcId", view.getBcId());
        JsonUtils.safePut(jsonObject, "day", view.getDay());
        JsonUtils.safePut(jsonObject, "pbId", view.getPbId());
        JsonUtils.safePut(jsonObject, "changeType", view.getChangeType());
        JsonUtils.safePut(jsonObject, "changeStaffId", view.getChangeStaffId());
        JsonUtils.safePut(jsonObject, "adjustReason", view.getAdjustReason());

        String url = "/LeanLabor/MobileInterface/ios.mb?method=tiaobanApply";
        RequestConfig.Builder builder = new RequestConfig.Builder(url);
        builder.setTag(jsonObject.toString());
        requester.request(builder);
    }

    @Override
    public void onSuccess(String result) {
        // The unparsed response string is passed through unchanged for the view to interpret.
        view.onApplySuccess(result);
    }

    /**
     * No error callback reaches the view, so onFinish is the only signal after a failure.
     */
    @Override
    public void onError(RsBaseField model) {

    }

    /**
     * The selection is cleared once the request has finished, whatever its outcome.
     */
    @Override
    public void onFinish() {
        view.clearSelection();
    }
}
