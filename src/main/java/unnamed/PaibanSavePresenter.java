/*
 * Saves one 排班 entry and reports the outcome through onSaveResult. It uses insertPaibanTempInfo
 * for new data and switches to updatePaibanInfo when the view supplies a pbId. All body fields
 * come from the view's getters at the moment request runs, and the update path also sends pbId and
 * type.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.rssdk.bean.RsBaseField;

import org.json.JSONObject;

/**
 * [排班数据处理类]<br/>
 * 1.保存排班信息<br/>
 */
public class PaibanSavePresenter implements RequestCallback {
    private Context context = null;
    private BanciCallback view = null;
    private ViewRequestBridge requester = null;

    public PaibanSavePresenter(Context context, BanciCallback view) {
        this.context = context;
        this.view = view;

        requester = new ViewRequestBridge(context, this);
    }

    // [排班-信息保存]
    @Override
    public void request() {
        String url = "/LeanLabor/MobileInterface/ios.mb?method=insertPaibanTempInfo";

        JSONObject jsonObject = new JSONObject();
        // For example, a getPbId of "" or null keeps the insert URL and omits pbId and type, while
        // any non-empty id switches to update and sends both.
        if (!TextUtils.isEmpty(view.getPbId())) {
            url = "/LeanLabor/MobileInterface/ios.mb?method=updatePaibanInfo";
            JsonUtils.safePut(jsonObject, "pbId", view.getPbId());
            JsonUtils.safePut(jsonObject, "type", view.getType());
        }

        // These fields are sent on both insert and update, with the staff id taken from
        // getPlaceStaffId and the day from getDate.
        JsonUtils.safePut(jsonObject, "staffId", view.getPlaceStaffId());
        JsonUtils.safePut(jsonObject, "bcId", view.getBcId());
        JsonUtils.safePut(jsonObject, "startTime", view.getStartTime());
        JsonUtils.safePut(jsonObject, "endTime", view.getEndTime());
        JsonUtils.safePut(jsonObject, "paibanDay", view.getDate());
        JsonUtils.safePut(jsonObject, "workPlaceId", view.getWorkPlaceId());
        JsonUtils.safePut(jsonObject, "workPlaceName", view.getWorkPlaceName());
        JsonUtils.safePut(jsonObject, "restTime", view.getRestTime());
        JsonUtils.safePut(jsonObject, "remark", view.getRemark());

        RequestConfig.Builder builder = new RequestConfig.Builder(url);
        builder.setTag(jsonObject.toString());
        requester.request(builder);
    }

    @Override
    public void onSuccess(String obj) {
        // The response body is ignored, and any success is reported as a saved entry.
        view.onSaveResult(true);
    }

    @Override
    public void onError(RsBaseField obj) {
        view.onSaveResult(false);
    }

    /**
     * Nothing is done when the request finishes.
     */
    @Override
    public void onFinish() {

    }
}
