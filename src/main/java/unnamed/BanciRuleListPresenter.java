/*
 * Fetches one page of 班次模板 entries, using the page number and page size that the view supplies,
 * and hands the parsed list to the view's onBanciLoaded. The response is deserialized with Gson
 * into RsBaseListField of WorkAdjustBanciBean, and only its result list is passed on. A request
 * error and an empty parse both reach the view as null, so the view has one signal for no data.
 */
package unnamed;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.mobilefieldwork.ui.work.workschedule.bean.WorkAdjustBanciBean;
import com.dorlevik.rssdk.bean.RsBaseField;
import com.dorlevik.rssdk.bean.RsBaseListField;

import java.util.List;

import org.json.JSONObject;

/**
 * [班次模板列表数据处理类]<br/>
 * 1.获取班次列表；
 */
public class BanciRuleListPresenter implements RequestCallback {
    private Context context = null;
    private BanciView view = null;
    private ViewRequestBridge requester = null;

    public BanciRuleListPresenter(Context context, BanciView view) {
        this.context = context;
        this.view = view;

        requester = new ViewRequestBridge(context, this);
    }

    // [班次模板列表获取]
    @Override
    public void request() {
        JSONObject jsonObject = new JSONObject();
        // Paging values come straight from the view and this class keeps no page counter, so the
        // view must advance getPage between calls to load further pages.
        JsonUtils.safePut(jsonObject, "page", view.getPage());
        JsonUtils.safePut(jsonObject, "pageSize", view.getPageSize());

        String url = "/LeanLabor/MobileInterface/ios.mb?method=getBanciRuleList";
        RequestConfig.Builder builder = new RequestConfig.Builder(url);
        builder.setTag(jsonObject.toString());
        requester.request(builder);
    }

    /**
     * A response that cannot be parsed gives null, the same value that onError passes.
     * showBanciList therefore has to accept null.
     */
    @Override
    public void onSuccess(String obj) {
        // The anonymous TypeToken subclass keeps the generic element type at runtime, which Gson
        // needs to build WorkAdjustBanciBean items instead of generic maps.
        RsBaseListField<WorkAdjustBanciBean> rsBaseListField = (RsBaseListField<WorkAdjustBanciBean>) GsonUtils.fromJson(obj,
                new TypeToken<RsBaseListField<WorkAdjustBanciBean>>() {
                }.getType());

        // A parsed envelope whose result field is absent also yields null here, the same as a
        // failed parse.
        List<WorkAdjustBanciBean> listData = rsBaseListField == null ? null : rsBaseListField.result;
        view.onBanciLoaded(listData);
    }

    @Override
    public void onError(RsBaseField obj) {
        view.onBanciLoaded(null);
    }

    /**
     * Nothing is done when the request finishes.
     */
    @Override
    public void onFinish() {

    }
}
