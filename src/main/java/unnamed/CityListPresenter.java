/*
 * Requests the full city list with an empty JSON parameter object and passes the raw reply string
 * to the LoadableView, which does any parsing. On an error the presenter calls the view's load()
 * instead of reporting the error field.
 */
package unnamed;

import android.content.Context;

import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.rssdk.bean.RsBaseField;

import org.json.JSONObject;

public class CityListPresenter implements RequestCallback {

    private Context context = null;
    private LoadableView callback = null;

    private ViewRequestBridge requester = null;

    public CityListPresenter(Context context, LoadableView callback) {
        this.context = context;
        this.callback = callback;
        this.requester = new ViewRequestBridge(context, this);
    }

    @Override
    public void request() {
        JSONObject params = new JSONObject();
        RequestConfig.Builder builder = new RequestConfig.Builder("/DorlevikPlatform/MobileInterface/ios.mb?method=getAllCity");
        // Even with no parameters the tag is set, to the string "{}".
        builder.setTag(params.toString());
        this.requester.request(builder);
    }

    @Override
    public void onError(RsBaseField field) {
        this.callback.load();
    }

    @Override
    public void onSuccess(String response) {
        this.callback.onLoaded(response);
    }

    @Override
    public void onFinish() {
    }
}
