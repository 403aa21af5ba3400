/*
 * Posts a new work-circle share, with its text, location and optional photos, through
 * ViewRequestBridge and reports the result to a ShareView. The bridge calls back into this
 * presenter, so onSuccess and onError drive the view's loading state.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.mobilefieldwork.utils.DeviceUtils;
import com.dorlevik.rssdk.bean.RsBaseField;

import org.json.JSONObject;

public class SharePresenter implements RequestCallback {

    private Context context = null;
    private ShareView view = null;
    private ViewRequestBridge requester = null;

    public SharePresenter(Context context, ShareView view) {
        this.context = context;
        this.view = view;
        requester = new ViewRequestBridge(context, this);
    }

    @Override
    public void request() {
        // All fields are read from the ShareView at call time, so the view must hold its final
        // values before request() runs.
        JSONObject json = new JSONObject();
        JsonUtils.safePut(json, "shareContent", view.getShareContent());
        JsonUtils.safePut(json, "shareLocType", view.getShareLocType());
        JsonUtils.safePut(json, "shareLongitude", view.getShareLongitude());
        JsonUtils.safePut(json, "shareLatitude", view.getShareLatitude());
        JsonUtils.safePut(json, "shareAddr", view.getShareAddr());

        // Photo presence picks the content type. An empty getSharePhoto() sends shareContentType
        // "0" with sharePhoto "". Otherwise it sends "2" with the photo value as given. shareType
        // is always "0".
        JsonUtils.safePut(json, "shareContentType", TextUtils.isEmpty(view.getSharePhoto()) ? "0" : "2");
        JsonUtils.safePut(json, "sharePhoto", TextUtils.isEmpty(view.getSharePhoto()) ? "" : view.getSharePhoto());
        JsonUtils.safePut(json, "shareType", "0");
        JsonUtils.safePut(json, "mobileType", DeviceUtils.getMobileType(context));

        RequestConfig.Builder config = new RequestConfig.Builder("/DorlevikPlatform/MobileInterface/ios.mb?method=photosToShareV1");
        // As with the praise request, the JSON is carried to the bridge as the config's tag
        // string.
        config.setTag(json.toString());

        requester.request(config);
    }

    @Override
    public void onSuccess(String method) {
        view.setLoading(true);
    }

    @Override
    public void onError(RsBaseField error) {
        view.setLoading(false);
    }

    @Override
    public void onFinish() {
    }

}
