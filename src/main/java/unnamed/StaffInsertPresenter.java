/*
 * Adds staff-management records through a ViewRequestBridge. request() reads the staff ids from
 * StaffInsertView and sends them as a JSON string to the insertStaffManage method. The bridge's
 * callbacks then report true on success or false on error back to the view.
 */
package unnamed;

import android.content.Context;

import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.rssdk.bean.RsBaseField;

import org.json.JSONObject;

public class StaffInsertPresenter implements RequestCallback {

    private Context context = null;
    private StaffInsertView view = null;

    private ViewRequestBridge request = null;

    public StaffInsertPresenter(Context context, StaffInsertView view) {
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
        // staffIds is sent as the single string the view returns, without splitting or checking
        // it.
        JsonUtils.safePut(jsonObj, "staffIds", view.getStaffIds());

        RequestConfig.Builder builder = new RequestConfig.Builder("/LeanLabor/MobileInterface/ios.mb?method=insertStaffManage");
        builder.setTag(jsonObj.toString());
        request.request(builder);
    }

    @Override
    public void onError(RsBaseField bean) {
        view.setInsertResult(false);
    }

    @Override
    public void onSuccess(String res) {
        view.setInsertResult(true);
    }

    @Override
    public void onFinish() {
    }
}
