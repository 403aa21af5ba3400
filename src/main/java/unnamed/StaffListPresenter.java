/*
 * Loads one page of staff-management records through a ViewRequestBridge. request() sends the
 * view's page and pageSize as a JSON string to getStaffManageList. onSuccess parses the reply with
 * Gson into an RsBaseListField of WorkAdjustStaffManageBean and passes its result list to
 * StaffListView.showStaffs, and errors pass null to the same method.
 */
package unnamed;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.mobilefieldwork.ui.work.workschedule.bean.WorkAdjustStaffManageBean;
import com.dorlevik.rssdk.bean.RsBaseField;
import com.dorlevik.rssdk.bean.RsBaseListField;

import org.json.JSONObject;

public class StaffListPresenter implements RequestCallback {

    private Context context = null;
    private StaffListView view = null;

    private ViewRequestBridge request = null;

    public StaffListPresenter(Context context, StaffListView view) {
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
        // page and pageSize are read from the view on each call, so the view must move the page
        // forward before asking again.
        JsonUtils.safePut(jsonObj, "page", view.getPage());
        JsonUtils.safePut(jsonObj, "pageSize", view.getPageSize());

        RequestConfig.Builder builder = new RequestConfig.Builder("/LeanLabor/MobileInterface/ios.mb?method=getStaffManageList");
        builder.setTag(jsonObj.toString());
        request.request(builder);
    }

    @Override
    public void onError(RsBaseField bean) {
        // Errors arrive as a null list, so showStaffs must handle null as well as an empty result.
        view.showStaffs(null);
    }

    @Override
    public void onSuccess(String res) {
        // The TypeToken keeps the generic element type for Gson; a null parse result is also
        // passed on as null.
        RsBaseListField<WorkAdjustStaffManageBean> beanList = (RsBaseListField<WorkAdjustStaffManageBean>) GsonUtils.fromJson(res,
                new TypeToken<RsBaseListField<WorkAdjustStaffManageBean>>() {}.getType());

        view.showStaffs(beanList == null ? null : beanList.result);
    }

    @Override
    public void onFinish() {
    }
}
