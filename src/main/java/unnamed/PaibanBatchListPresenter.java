/*
 * Requests one page of the people list used for batch scheduling and passes the parsed
 * PaibanListBatchBean items to the view's showBatches. Request fields are read from the view each
 * time request runs. A failed request, a null parse result and a response without a result all end
 * in showBatches(null), so the view must handle null.
 */
package unnamed;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.mobilefieldwork.ui.work.workschedule.bean.PaibanListBatchBean;
import com.dorlevik.rssdk.bean.RsBaseField;
import com.dorlevik.rssdk.bean.RsBaseListField;

import org.json.JSONObject;

/**
 * [班次人员选择——批量、管辖工点数据处理类]<br/>
 * 1.获取人员列表；
 */
public class PaibanBatchListPresenter implements RequestCallback {
    private Context context = null;
    private PaibanBatchView view = null;
    private ViewRequestBridge requester = null;

    public PaibanBatchListPresenter(Context context, PaibanBatchView view) {
        this.context = context;
        this.view = view;

        requester = new ViewRequestBridge(context, this);
    }

    // [批量排班时的 场地-人员列表获取]
    @Override
    public void request() {
        String url = "/LeanLabor/MobileInterface/ios.mb?method=getPaiBanPersonListBatch";
        JSONObject jsonObject = new JSONObject();
        // The value from getStartTime is sent as belongUnitStruId and the value from getEndTime as
        // day. The keys here, not the getter names, define the body.
        JsonUtils.safePut(jsonObject, "belongUnitStruId", view.getStartTime());
        JsonUtils.safePut(jsonObject, "day", view.getEndTime());
        JsonUtils.safePut(jsonObject, "page", view.getPage());
        JsonUtils.safePut(jsonObject, "pageSize", view.getPageSize());

        RequestConfig.Builder builder = new RequestConfig.Builder(url);
        builder.setTag(jsonObject.toString());
        requester.request(builder);
    }

    @Override
    public void onSuccess(String obj) {
        // The TypeToken keeps the element type so that Gson builds PaibanListBatchBean objects for
        // the result list.
        RsBaseListField<PaibanListBatchBean> rsBaseListField = (RsBaseListField<PaibanListBatchBean>) GsonUtils.fromJson(obj,
                new TypeToken<RsBaseListField<PaibanListBatchBean>>() {
                }.getType());

        view.showBatches(rsBaseListField == null ? null : rsBaseListField.result);
    }

    @Override
    public void onError(RsBaseField obj) {
        view.showBatches(null);
    }

    /**
     * The end of the request leaves the view unchanged.
     */
    @Override
    public void onFinish() {

    }
}
