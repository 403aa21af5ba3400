/*
 * Builds and sends a create-or-update request for a 班次模板 and reports success or failure through
 * the view's onSaveResult. Whether it inserts or updates depends only on whether the view's
 * getStaffName returns a non-empty id. The remaining fields are read from view getters and placed
 * under fixed server keys, and the owning unit id is taken from the UserSession for the given
 * context.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.rssdk.bean.RsBaseField;

import org.json.JSONObject;

/**
 * [班次模板保存——数据处理类]<br/>
 * 1.修改、新建班次；
 */
public class BanciRuleSavePresenter implements RequestCallback {
    private Context context = null;
    private StaffSelectView view = null;
    private ViewRequestBridge requester = null;

    public BanciRuleSavePresenter(Context context, StaffSelectView view) {
        this.context = context;
        this.view = view;

        requester = new ViewRequestBridge(context, this);
    }

    // [新增、修改-班次]
    @Override
    public void request() {
        JSONObject jsonObject = new JSONObject();
        String url = "/LeanLabor/MobileInterface/ios.mb?method=insertBanciRuleInfo";
        // This value acts as the 班次 id, and a null or empty value means a new record.
        String bcId = view.getStaffName();

        // Only the update path sends bcId and switches to updateBanciRuleInfo. For example, an id
        // of "12" gives the update method with bcId "12", while "" keeps the insert method and
        // leaves bcId out of the body.
        if (!TextUtils.isEmpty(bcId)) {
            url = "/LeanLabor/MobileInterface/ios.mb?method=updateBanciRuleInfo";
            JsonUtils.safePut(jsonObject, "bcId", bcId);
        }

        // The unit id comes from the session, not the view, so both paths send the unit held in
        // the session.
        JsonUtils.safePut(jsonObject, "belongUnitStruId", UserSession.getInstance(context).getBelongUnitStruId());
        // Each getter is paired with a fixed server key here, and the getter names and the keys
        // differ, so this pairing is what defines the payload.
        JsonUtils.safePut(jsonObject, "banciName", view.getStaffId());
        JsonUtils.safePut(jsonObject, "startTime", view.getStaffCode());
        JsonUtils.safePut(jsonObject, "endTime", view.getDepartment());
        JsonUtils.safePut(jsonObject, "workPlaceId", view.getStartTime());
        JsonUtils.safePut(jsonObject, "restTime", view.getEndTime());
        JsonUtils.safePut(jsonObject, "remark", view.getRemark());
        JsonUtils.safePut(jsonObject, "bcColor", view.getSelectedIds());

        RequestConfig.Builder builder = new RequestConfig.Builder(url);
        builder.setTag(jsonObject.toString());
        requester.request(builder);
    }

    @Override
    public void onSuccess(String obj) {
        view.onSaveResult(true);
    }

    @Override
    public void onError(RsBaseField obj) {
        view.onSaveResult(false);
    }

    @Override
    public void onFinish() {

    }
}
