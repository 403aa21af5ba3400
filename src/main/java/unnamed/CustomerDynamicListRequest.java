/*
 * Loads a page of customer activity entries for a CustomerDynamicListView. request() fills five
 * JSON keys, four of them from view getters and one fixed, and sends them to
 * getCustomerDynamicList. onSuccess parses an RsBaseListField of WorkCircleItemBean and passes the
 * list to showWorkCircleItems. onFinish calls view.refresh(), and onError only logs.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.dorlevik.mobilefieldwork.ui.PageCallback;
import com.dorlevik.mobilefieldwork.ui.work.workingcircle.bean.WorkCircleItemBean;
import com.dorlevik.rssdk.bean.RsBaseField;
import com.dorlevik.rssdk.bean.RsBaseListField;

import org.json.JSONObject;

public class CustomerDynamicListRequest implements com.dorlevik.mobilefieldwork.ui.RequestCallback {
    private android.content.Context context = null;
    private PageCallback requester = null;
    private CustomerDynamicListView view = null;

    public CustomerDynamicListRequest(android.content.Context context, CustomerDynamicListView view) {
        this.context = context;
        this.view = view;

        requester = new ViewRequestBridge(context, this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void request() {
        JSONObject jsonObj = new JSONObject();
        // The userId value comes from getContent(), and customerInfoId on the next line comes from
        // getUserId().
        JsonUtils.safePut(jsonObj, "userId", view.getContent());
        JsonUtils.safePut(jsonObj, "customerInfoId", view.getUserId());
        // On every call, type is sent as an empty string; nothing on the view can change it.
        JsonUtils.safePut(jsonObj, "type", "");
        // The page value comes from getImageUrl(), and pageSize comes from getCreateTime().
        // Neither is checked or defaulted here.
        JsonUtils.safePut(jsonObj, "page", view.getImageUrl());
        JsonUtils.safePut(jsonObj, "pageSize", view.getCreateTime());
        RequestConfig.Builder builder = new RequestConfig.Builder("/DorlevikPlatform/MobileInterface/ios.mb?method=getCustomerDynamicList");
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
        RsBaseListField<WorkCircleItemBean> f = GsonUtils.fromJson(response, new TypeToken<RsBaseListField<WorkCircleItemBean>>() {
        }.getType());
        // An empty list still reaches the view. Only a null parse result or a null result skips
        // showWorkCircleItems.
        if (f != null && f.result != null) {
            view.showWorkCircleItems(f.result);
        }
    }

    @Override
    public void onFinish() {
        view.refresh();
    }
}
