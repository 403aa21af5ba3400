/*
 * Checks for an app update by sending the view's version and the fixed product code "outwork" to
 * getMobileVersionInfo. The ViewRequestBridge calls this presenter back with the response, which
 * is parsed as a VersionUpdateBean and passed to VersionCheckView.onVersionChecked. onFinish takes
 * no action.
 */
package unnamed;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.mobilefieldwork.ui.me.bean.VersionUpdateBean;
import com.dorlevik.rssdk.bean.RsBaseField;

import org.json.JSONObject;

import java.lang.reflect.Type;

/**
 * 检查更新
 */
public class VersionCheckPresenter implements RequestCallback {
    private Context            context   = null;
    private VersionCheckView   view      = null;
    private ViewRequestBridge requester = null;

    public VersionCheckPresenter(Context context, VersionCheckView view) {
        this.context = context;
        this.view = view;
        this.requester = new ViewRequestBridge(context, this);
    }

    @Override
    public void request() {
        JSONObject jsonObject = new JSONObject();
        JsonUtils.safePut(jsonObject, "user_version", view.getUserVersion2());
        JsonUtils.safePut(jsonObject, "product_code", "outwork");
        RequestConfig.Builder builder = new RequestConfig.Builder("/DorlevikPlatform/MobileInterface/ios.mb?method=getMobileVersionInfo");
        builder.setTag(jsonObject.toString());
        requester.request(builder);
    }

    @Override
    public void onError(RsBaseField base) {
        view.onVersionChecked(null);
    }

    @Override
    public void onSuccess(String json) {
        Type type = new TypeToken<RsBaseField<VersionUpdateBean>>() {
        }.getType();
        RsBaseField<VersionUpdateBean> field = GsonUtils.fromJson(json, type);
        // A failed request and a null parse result both reach the view as null, so
        // onVersionChecked has to accept null.
        VersionUpdateBean bean = field == null ? null : field.result;
        view.onVersionChecked(bean);
    }

    @Override
    public void onFinish() {

    }
}
