/*
 * Sends a delete request for one 场地, whose id comes from the view's getStaffKey, and reports
 * through onDeleteResult whether the request succeeded or failed.
 */
package unnamed;

import android.content.Context;

import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.rssdk.bean.RsBaseField;

import org.json.JSONObject;

/**
 * [场地删除——数据处理类]<br/>
 * 1.删除场地；
 */
public class WorkPlaceDeletePresenter implements RequestCallback {
    private Context context = null;
    private ToggleView view = null;
    private ViewRequestBridge requester = null;

    public WorkPlaceDeletePresenter(Context context, ToggleView view) {
        this.context = context;
        this.view = view;

        requester = new ViewRequestBridge(context, this);
    }

    // [删除-场地]
    @Override
    public void request() {
        JSONObject jsonObject = new JSONObject();
        // The id is sent under workPlaceId as the view returns it, without an emptiness check.
        JsonUtils.safePut(jsonObject, "workPlaceId", view.getStaffKey());

        String url = "/LeanLabor/MobileInterface/ios.mb?method=deleteWorkPlaceInfo";
        RequestConfig.Builder builder = new RequestConfig.Builder(url);
        builder.setTag(jsonObject.toString());
        requester.request(builder);
    }

    @Override
    public void onSuccess(String obj) {
        // The response body is not examined; reaching onSuccess is itself the deletion result.
        view.onDeleteResult(true);
    }

    @Override
    public void onError(RsBaseField obj) {
        view.onDeleteResult(false);
    }

    /**
     * Nothing is done when the request finishes.
     */
    @Override
    public void onFinish() {

    }
}
