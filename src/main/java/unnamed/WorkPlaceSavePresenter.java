/*
 * Creates or updates a 场地 and reports the outcome through onSaveResult. A non-empty id from the
 * view's getStaffName selects updateWorkPlaceInfo and adds workPlaceId to the body; otherwise
 * insertWorkPlaceInfo is used without that key.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.rssdk.bean.RsBaseField;

import org.json.JSONObject;

/**
 * [场地管辖保存——数据处理类]<br/>
 * 1.修改、新建场地；
 */
public class WorkPlaceSavePresenter implements RequestCallback {
    private Context context = null;
    private StaffQueryView view = null;
    private ViewRequestBridge requester = null;

    public WorkPlaceSavePresenter(Context context, StaffQueryView view) {
        this.context = context;
        this.view = view;

        requester = new ViewRequestBridge(context, this);
    }

    // [新增、修改-场地]
    @Override
    public void request() {
        JSONObject jsonObject = new JSONObject();
        String url = "/LeanLabor/MobileInterface/ios.mb?method=insertWorkPlaceInfo";
        // This value is the 场地 id, and a null or empty value means a new place.
        String workPlaceId = view.getStaffName();

        if (!TextUtils.isEmpty(workPlaceId)) {
            url = "/LeanLabor/MobileInterface/ios.mb?method=updateWorkPlaceInfo";
            JsonUtils.safePut(jsonObject, "workPlaceId", workPlaceId);
        }

        // The name and colour come from getStaffId and getStaffCode and are sent on both paths.
        // For example, id "5" sends workPlaceId, name and colour to update, while an empty id
        // sends only name and colour to insert.
        JsonUtils.safePut(jsonObject, "workPlaceName", view.getStaffId());
        JsonUtils.safePut(jsonObject, "workPlaceColor", view.getStaffCode());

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

    /**
     * Nothing is done when the request finishes.
     */
    @Override
    public void onFinish() {

    }
}
