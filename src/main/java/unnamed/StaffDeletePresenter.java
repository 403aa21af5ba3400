/*
 * Deletes one staff-management record through a ViewRequestBridge. request() reads the id from
 * StaffDeleteView and sends it as a JSON string to the deleteStaffManage method. The bridge's
 * callbacks then report true on success or false on error back to the view.
 */
package unnamed;

import android.content.Context;

import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.rssdk.bean.RsBaseField;

import org.json.JSONObject;

public class StaffDeletePresenter implements RequestCallback {

    private Context context = null;
    private StaffDeleteView view = null;

    private ViewRequestBridge request = null;

    public StaffDeletePresenter(Context context, StaffDeleteView view) {
        super();

        this.context = context;
        this.view = view;

        request = new ViewRequestBridge(context, this);
    }

    /**
     * 请求数据
     */
    @Override
    public void request() {
        JSONObject jsonObj = new JSONObject();
        JsonUtils.safePut(jsonObj, "pbStaffManageId", view.getStaffManageId());

        RequestConfig.Builder builder = new RequestConfig.Builder("/LeanLabor/MobileInterface/ios.mb?method=deleteStaffManage");
        // The JSON body travels as the builder's tag string rather than as separate parameters.
        builder.setTag(jsonObj.toString());
        request.request(builder);
    }

    @Override
    public void onError(RsBaseField bean) {
        view.setDeleteResult(false);
    }

    @Override
    public void onSuccess(String res) {
        view.setDeleteResult(true);
    }

    @Override
    public void onFinish() {
    }
}
