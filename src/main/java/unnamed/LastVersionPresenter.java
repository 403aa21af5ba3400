/*
 * Asks the server for the latest app version and passes the parsed result to a LastVersionView.
 * request sends the view's current version along with the fixed product code "outwork". The
 * ViewRequestBridge reports the outcome back through this presenter's callbacks, and onFinish
 * takes no action.
 */
package unnamed;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.mobilefieldwork.ui.me.bean.VersionUpdateBean;
import com.dorlevik.rssdk.bean.RsBaseField;

import org.json.JSONObject;

import java.lang.reflect.Type;

public class LastVersionPresenter implements RequestCallback {
    private Context            context   = null;
    private LastVersionView    view      = null;
    private ViewRequestBridge requester = null;

    public LastVersionPresenter(Context context, LastVersionView view) {
        this.context = context;
        this.view = view;
        this.requester = new ViewRequestBridge(context, this);
    }

    @Override
    public void request() {
        JSONObject jsonObject = new JSONObject();
        JsonUtils.safePut(jsonObject, "user_version", view.getUserVersion());
        JsonUtils.safePut(jsonObject, "product_code", "outwork");
        RequestConfig.Builder builder = new RequestConfig.Builder("/DorlevikPlatform/MobileInterface/ios.mb?method=getLastVersion");
        builder.setTag(jsonObject.toString());
        requester.request(builder);
    }

    @Override
    public void onError(RsBaseField base) {
        view.onLastVersionLoaded(null);
    }

    @Override
    public void onSuccess(String json) {
        Type type = new TypeToken<RsBaseField<VersionUpdateBean>>() {
        }.getType();
        RsBaseField<VersionUpdateBean> field = GsonUtils.fromJson(json, type);
        // A null parse result yields a null bean. The view therefore receives null both in this
        // case and on error, and must handle that.
        VersionUpdateBean bean = field == null ? null : field.result;
        view.onLastVersionLoaded(bean);
    }

    @Override
    public void onFinish() {

    }
}
