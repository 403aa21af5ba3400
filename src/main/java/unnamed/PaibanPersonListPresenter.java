/*
 * Loads one page of people for a 排班 choice and gives the parsed PaibanPeopleBean list to the
 * view's showPeople. The view's getPeopleCount decides which server method and body are used. A
 * count of 1 asks getPaiBanPersonList by day and unit, and any other count asks getTibanPersonList
 * by staff, 班次 and day. Nothing is shown on error or when the parse gives no list, and clearPeople
 * runs after every request through onFinish.
 */
package unnamed;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.mobilefieldwork.ui.work.workschedule.bean.PaibanPeopleBean;
import com.dorlevik.rssdk.bean.RsBaseField;
import com.dorlevik.rssdk.bean.RsBaseListField;

import org.json.JSONObject;

/**
 * [班次人员选择——批量、管辖工点数据处理类]<br/>
 * 1.获取人员列表；
 */
public class PaibanPersonListPresenter implements RequestCallback {
    private Context context = null;
    private PeopleView view = null;
    private ViewRequestBridge requester = null;

    public PaibanPersonListPresenter(Context context, PeopleView view) {
        this.context = context;
        this.view = view;

        requester = new ViewRequestBridge(context, this);
    }

    // [排班——人员列表获取]
    @Override
    public void request() {
        JSONObject jsonObject = new JSONObject();
        String url = "/LeanLabor/MobileInterface/ios.mb?method=getPaiBanPersonList";

        // 排班人员列表
        if (view.getPeopleCount() == 1) {
            // For example, a count of 1 sends day and belongUnitStruId, while 0 or 2 switches the
            // URL and sends staffId, bcId and paibanDay instead.
            JsonUtils.safePut(jsonObject, "day", view.getDay());
            JsonUtils.safePut(jsonObject, "belongUnitStruId", view.getBelongUnitStruId());
        } else {
            url = "/LeanLabor/MobileInterface/ios.mb?method=getTibanPersonList";
            JsonUtils.safePut(jsonObject, "staffId", view.getStaffId());
            JsonUtils.safePut(jsonObject, "bcId", view.getBcId());
            JsonUtils.safePut(jsonObject, "paibanDay", view.getDay());
        }

        // The paging keys are added on both paths.
        JsonUtils.safePut(jsonObject, "page", view.getPage());
        JsonUtils.safePut(jsonObject, "pageSize", view.getPageSize());

        RequestConfig.Builder builder = new RequestConfig.Builder(url);
        builder.setTag(jsonObject.toString());
        requester.request(builder);
    }

    @Override
    public void onSuccess(String obj) {
        RsBaseListField<PaibanPeopleBean> rsBaseListField = (RsBaseListField<PaibanPeopleBean>) GsonUtils.fromJson(obj,
                new TypeToken<RsBaseListField<PaibanPeopleBean>>() {
                }.getType());

        // showPeople is never called with null; a missing envelope or result skips the call.
        if (rsBaseListField != null
                && rsBaseListField.result != null) {
            view.showPeople(rsBaseListField.result);
        }
    }

    /**
     * Errors are not reported on their own, so the view learns that a failed request ended only
     * through onFinish.
     */
    @Override
    public void onError(RsBaseField obj) {

    }

    /**
     * Runs once the request has finished, whatever its outcome; the view's clearPeople is its end
     * signal.
     */
    @Override
    public void onFinish() {
        view.clearPeople();
    }
}
