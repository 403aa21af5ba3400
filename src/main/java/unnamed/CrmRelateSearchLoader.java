/*
 * Sends a relate search built from five CrmRelateSearchView getters, which include a keyword and a
 * type, and passes the parsed WorkCrmRelateSearchBean list to showSearchResults. The same view
 * supplies every parameter and receives the results. onFinish calls the view's search method
 * rather than a refresh, and errors are only logged.
 */
package unnamed;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorlevik.mobilefieldwork.ui.PageCallback;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.mobilefieldwork.ui.work.crm.bean.WorkCrmRelateSearchBean;
import com.dorlevik.rssdk.bean.RsBaseField;
import com.dorlevik.rssdk.bean.RsBaseListField;

import java.lang.reflect.Type;

import org.json.JSONObject;

public class CrmRelateSearchLoader implements RequestCallback {

    private Context context = null;
    private PageCallback executor = null;
    private CrmRelateSearchView view = null;

    public CrmRelateSearchLoader(Context _Context, CrmRelateSearchView _BindView) {
        context = _Context;
        view = _BindView;
        executor = new ViewRequestBridge(context, this);
    }

    @Override
    public void request() {
        JSONObject json = new JSONObject();
        // Each key takes one fixed view getter. The page and pageSize keys are filled from
        // getSearchOwnerId and getSearchRegion as they stand.
        JsonUtils.safePut(json, "userId", view.getSortType());
        JsonUtils.safePut(json, "relateField", view.getKeyword());
        JsonUtils.safePut(json, "type", view.getType());
        JsonUtils.safePut(json, "page", view.getSearchOwnerId());
        JsonUtils.safePut(json, "pageSize", view.getSearchRegion());

        RequestConfig.Builder builder = new RequestConfig.Builder("/DorlevikPlatform/MobileInterface/ios.mb?method=searchCustomerRelateList");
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
        Type type = new TypeToken<RsBaseListField<WorkCrmRelateSearchBean>>(){}.getType();
        RsBaseListField<WorkCrmRelateSearchBean> data = (RsBaseListField<WorkCrmRelateSearchBean>) GsonUtils.fromJson(_Data, type);
        // If the parse returns null or the result list is missing, showSearchResults is skipped.
        if (data != null && data.result != null) {
            view.showSearchResults(data.result);
        }
    }

    @Override
    public void onFinish() {
        // This finishing step calls search on the view, where the other list loaders call refresh.
        view.search();
    }
}
