/*
 * Requests the relate list for one record, using an id and two type values read from the bound
 * CrmRelateView, and passes the parsed WorkCrmRelateBean list back through showRelates. The view
 * both supplies the keys and receives the results, and onFinish calls its refresh. Errors are only
 * logged.
 */
package unnamed;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorlevik.mobilefieldwork.ui.PageCallback;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.mobilefieldwork.ui.work.crm.bean.WorkCrmRelateBean;
import com.dorlevik.rssdk.bean.RsBaseField;
import com.dorlevik.rssdk.bean.RsBaseListField;

import java.lang.reflect.Type;

import org.json.JSONObject;

public class CrmRelateListLoader implements RequestCallback {

    private Context context = null;
    private PageCallback executor = null;
    private CrmRelateView view = null;

    public CrmRelateListLoader(Context _Context, CrmRelateView _BindView) {
        context = _Context;
        view = _BindView;
        executor = new ViewRequestBridge(context, this);
    }

    @Override
    public void request() {
        JSONObject json = new JSONObject();
        // Three view getters map to userId, typeId and type. No page or pageSize keys are sent,
        // unlike the customer and search loaders.
        JsonUtils.safePut(json, "userId", view.getRelateId());
        JsonUtils.safePut(json, "typeId", view.getRelateType());
        JsonUtils.safePut(json, "type", view.getRelateName());

        RequestConfig.Builder builder = new RequestConfig.Builder("/DorlevikPlatform/MobileInterface/ios.mb?method=getCustomerRelateList");
        builder.setTag(json.toString());
        executor.request(builder);
        RsLogger.debug("startHttpRequest = " + json.toString());
    }

    @Override
    public void onError(RsBaseField _Field) {
        RsLogger.debug("onError = " + _Field.toString());
    }

    @Override
    public void onSuccess(String _Data) {
        RsLogger.debug("onCrmContactListSuccess = " + _Data);
        Type type = new TypeToken<RsBaseListField<WorkCrmRelateBean>>(){}.getType();
        RsBaseListField<WorkCrmRelateBean> data = (RsBaseListField<WorkCrmRelateBean>) GsonUtils.fromJson(_Data, type);
        // If the parse returns null or the result list is missing, showRelates is not called.
        if (data != null && data.result != null) {
            view.showRelates(data.result);
        }
    }

    @Override
    public void onFinish() {
        // The view is refreshed here and not in onSuccess, so the refresh does not depend on
        // whether a list was shown.
        view.refresh();
    }
}
