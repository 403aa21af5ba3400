/*
 * Saves the user's menu-group order. request() puts the view's order string under the key
 * menuGroup in a JSON object and sends it as the builder tag. The outcome goes back through
 * setSaving: true on success, false on error.
 */
package unnamed;

import android.content.Context;

import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.rssdk.bean.RsBaseField;

import org.json.JSONObject;

public class AppMenuOrderSaveController implements RequestCallback {
    private AppMenuOrderSaveView view = null;
    private ViewRequestBridge requester = null;

    public AppMenuOrderSaveController(Context context, AppMenuOrderSaveView view) {
        this.view = view;
        requester = new ViewRequestBridge(context, this);
    }

    @Override
    public void request() {
        JSONObject jsonObj = new JSONObject();
        JsonUtils.safePut(jsonObj, "menuGroup", view.getMenuGroupOrder());

        RequestConfig.Builder builder = new RequestConfig.Builder(
                "/DorlevikPlatform/MobileInterface/ios.mb?method=customizedMenuOrder");

        builder.setTag(jsonObj.toString());
        requester.request(builder);
    }

    @Override
    public void onError(RsBaseField data) {
        view.setSaving(false);
    }

    @Override
    public void onSuccess(String response) {
        // Any reply that reaches onSuccess counts as saved; its content is not read.
        view.setSaving(true);
    }

    @Override
    public void onFinish() {

    }
}
