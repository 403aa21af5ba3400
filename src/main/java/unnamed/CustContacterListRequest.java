/*
 * Requests one page of a customer's contacts for a ContacterListFragmentView. request() collects a
 * user id, a customer id and two paging values from the view into JSON and sends them to
 * getCustContacterList. onSuccess parses the reply as an RsBaseListField of CrmCusContacterBean
 * and hands the whole result collection to showContacters. onFinish asks the view to reload its
 * list.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.dorlevik.mobilefieldwork.ui.PageCallback;
import com.dorlevik.mobilefieldwork.ui.work.crm.bean.CrmCusContacterBean;
import com.dorlevik.rssdk.bean.RsBaseField;
import com.dorlevik.rssdk.bean.RsBaseListField;

import org.json.JSONObject;

public class CustContacterListRequest implements com.dorlevik.mobilefieldwork.ui.RequestCallback {
    private android.content.Context context = null;
    private PageCallback requester = null;
    private ContacterListFragmentView view = null;

    public CustContacterListRequest(android.content.Context context, ContacterListFragmentView view) {
        this.context = context;
        this.view = view;

        requester = new ViewRequestBridge(context, this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void request() {
        JSONObject jsonObj = new JSONObject();
        // The customerId value comes from getOwnerIdText().
        JsonUtils.safePut(jsonObj, "userId",  view.getUserId2());//用户ID
        JsonUtils.safePut(jsonObj, "customerId", view.getOwnerIdText());//客户ID
        // The page value comes from getPageText(), and the pageSize value comes from getKeyword().
        // Both are passed as returned, with no numeric check or default in this class.
        JsonUtils.safePut(jsonObj, "page", view.getPageText());
        JsonUtils.safePut(jsonObj, "pageSize", view.getKeyword());
        RequestConfig.Builder builder = new RequestConfig.Builder("/DorlevikPlatform/MobileInterface/ios.mb?method=getCustContacterList");
        builder.setTag(jsonObj.toString());
        requester.request(builder);
        RsLogger.debug("startHttpRequest = " + jsonObj.toString());
    }

    @Override
    public void onError(RsBaseField field) {
        RsLogger.debug("onError = " + field.toString());
    }

    @Override
    public void onSuccess(String response) {
        RsLogger.debug("onCrmContactListSuccess = " + response);
        // The reply is parsed as a list field, so result reaches the view as one collection.
        RsBaseListField<CrmCusContacterBean> f = GsonUtils.fromJson(response, new TypeToken<RsBaseListField<CrmCusContacterBean>>() {
        }.getType());
        // An empty list is non-null and is still passed to showContacters. Only a null parse
        // result or a null result field is skipped.
        if (f != null && f.result != null) {
            view.showContacters(f.result);
        }
    }

    @Override
    public void onFinish() {
        view.reloadList();
    }
}
