/*
 * Loads one page of complaint records, sending page and pageSize from the KqListView, and parses
 * the reply with Gson into an RsBaseListField of WFKqComplaintBean. A parsed list goes to
 * view.showList. Network errors and unusable replies both end in view.showError.
 */
package unnamed;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WFKqComplaintBean;
import com.dorlevik.rssdk.bean.RsBaseField;
import com.dorlevik.rssdk.bean.RsBaseListField;

import org.json.JSONObject;

public class KqListPresenter implements RequestCallback {

    private Context context = null;
    private KqListView view = null;

    private ViewRequestBridge requester = null;

    public KqListPresenter(Context context, KqListView view) {
        this.context = context;
        this.view = view;
        this.requester = new ViewRequestBridge(context, this);
    }

    @Override
    public void request() {
        JSONObject params = new JSONObject();
        // Page and page size are read from the view on every call, so the paging state lives there
        // and this presenter holds none.
        JsonUtils.safePut(params, "page", Integer.valueOf(this.view.getPage()));
        JsonUtils.safePut(params, "pageSize", Integer.valueOf(this.view.getPageSize()));
        RequestConfig.Builder builder = new RequestConfig.Builder("/DorlevikPlatform/MobileInterface/ios.mb?method=getKqycList");
        builder.setTag(params.toString());
        this.requester.request(builder);
    }

    @Override
    public void onError(RsBaseField field) {
        // The error field is ignored. The same showError covers network failures and the locally
        // created error field from onSuccess.
        this.view.showError();
    }

    @Override
    public void onSuccess(String response) {
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // WFKqComplaintBean items rather than untyped maps.
        RsBaseListField<WFKqComplaintBean> field = (RsBaseListField) GsonUtils.fromJson(response,
                new TypeToken<RsBaseListField<WFKqComplaintBean>>() {
                }.getType());
        // A null parse or a missing result is treated as failure: onError shows the error.
        if (field == null || field.result == null) {
            onError(RequestHelper.createErrorField(this.context));
            return;
        }
        this.view.showList(field.result);
    }

    @Override
    public void onFinish() {
    }
}
