/*
 * Requests monthly 排班 statistics for one staff member and passes the workDays and restDays strings
 * from the result object to the view's onStaffSelected. The request body is built from two view
 * values each time request runs.
 */
package unnamed;

import android.content.Context;

import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.rssdk.bean.RsBaseField;

import org.json.JSONObject;

/**
 * [我的排班——统计]<br/>
 * 1.统计 当前月度 信息
 */
public class PaibanStatisticsPresenter implements RequestCallback {
    private Context context = null;
    private PlaceSelectView view = null;
    private ViewRequestBridge requester = null;

    public PaibanStatisticsPresenter(Context context, PlaceSelectView view) {
        this.context = context;
        this.view = view;

        requester = new ViewRequestBridge(context, this);
    }

    // [我的排班]月度统计获取
    @Override
    public void request() {
        JSONObject jsonObject = new JSONObject();
        // Key staffId takes getStaffName and key month takes getStaffId, and these keys define
        // what is sent.
        JsonUtils.safePut(jsonObject, "staffId", view.getStaffName());
        JsonUtils.safePut(jsonObject, "month", view.getStaffId());

        String url = "/LeanLabor/MobileInterface/ios.mb?method=getPaibanStatisticsWithMonth";
        RequestConfig.Builder builder = new RequestConfig.Builder(url);
        builder.setTag(jsonObject.toString());
        requester.request(builder);
    }

    @Override
    public void onSuccess(String obj) {
        // Only the result object is read, and a response without it gives two empty strings.
        JSONObject jsonObject = JsonUtils.toJsonObject(obj);
        JSONObject result = jsonObject.optJSONObject("result");
        // optString returns "" for a missing key, so a successful response never passes null here.
        // Only onError passes null.
        String workDays = result == null ? "" : result.optString("workDays");
        String restDays = result == null ? "" : result.optString("restDays");
        view.onStaffSelected(workDays, restDays);
    }

    @Override
    public void onError(RsBaseField obj) {
        view.onStaffSelected(null, null);
    }

    /**
     * Nothing is done when the request finishes.
     */
    @Override
    public void onFinish() {

    }
}
