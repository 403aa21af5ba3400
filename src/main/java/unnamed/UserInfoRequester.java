/*
 * Relays a user-info request's outcome to a RequestCallback. request hands the builder to
 * RequestHelper with this object as the listener. onSuccess, onError and onFinish each forward
 * their argument unchanged to the callback given at construction.
 */
package unnamed;

import android.content.Context;

import com.dorlevik.mobilefieldwork.ui.PageCallback;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.rssdk.bean.RsBaseField;

public class UserInfoRequester implements PageCallback, RsBaseCallback {
    private Context   context  = null;
    private RequestCallback callback = null;

    public UserInfoRequester(Context cxt, RequestCallback callback) {
        this.context = cxt;
        this.callback = callback;
    }

    @Override
    public void onFinish() {
        callback.onFinish();
    }

    @Override
    public void onError(RsBaseField base) {
        callback.onError(base);
    }

    @Override
    public void request(RequestConfig.Builder builder) {
        RequestHelper.sendRequestWithListener(context, builder, this);
    }

    @Override
    public void onSuccess(String json) {
        callback.onSuccess(json);
    }
}
