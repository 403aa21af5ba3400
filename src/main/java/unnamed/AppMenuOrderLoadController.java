/*
 * Loads the saved menu order. request() sends a request with no body, and both outcomes end in
 * view.showMenuOrder. An error and an unparsable reply both deliver null, so the view must treat
 * null as no order. onFinish does nothing.
 */
package unnamed;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.mobilefieldwork.ui.home.appmanager.AppMenuBean;
import com.dorlevik.rssdk.bean.RsBaseField;
import com.dorlevik.rssdk.bean.RsBaseListField;

public class AppMenuOrderLoadController implements RequestCallback {

    private AppMenuOrderLoadView view = null;
    private ViewRequestBridge requester = null;

    public AppMenuOrderLoadController(Context context, AppMenuOrderLoadView view) {
        this.view = view;
        requester = new ViewRequestBridge(context, this);
    }

    @Override
    public void request() {
        RequestConfig.Builder builder = new RequestConfig.Builder(
                "/DorlevikPlatform/MobileInterface/ios.mb?method=getMenuOrder");

        requester.request(builder);
    }

    @Override
    public void onError(RsBaseField data) {
        view.showMenuOrder(null);
    }

    @Override
    public void onSuccess(String response) {
        // The anonymous TypeToken subclass passes the full generic type
        // RsBaseListField<AppMenuBean> to Gson, which a plain class literal cannot carry.
        RsBaseListField<AppMenuBean> data = (RsBaseListField<AppMenuBean>) GsonUtils.fromJson(response,
                new TypeToken<RsBaseListField<AppMenuBean>>() {
                }.getType());
        view.showMenuOrder(null != data ? data.result : null);
    }

    @Override
    public void onFinish() {
    }
}
