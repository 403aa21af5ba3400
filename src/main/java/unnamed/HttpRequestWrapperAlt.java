/*
 * Works like HttpRequestWrapper: request hands the builder to
 * RequestHelper.sendRequestWithListener with this object as the listener. Every event that comes
 * back (finish, error or success) goes unchanged to the RequestCallback given at construction, and
 * that callback must not be null.
 */
package unnamed;

import android.content.Context;

import com.dorlevik.mobilefieldwork.ui.PageCallback;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.rssdk.bean.RsBaseField;

public class HttpRequestWrapperAlt implements PageCallback, RsBaseCallback {
    private Context context = null;
    private RequestCallback callback = null;

    public HttpRequestWrapperAlt(Context context, RequestCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void request(RequestConfig.Builder builder) {
        RequestHelper.sendRequestWithListener(context, builder, this);
    }

    @Override
    public void onFinish() {
        callback.onFinish();
    }

    @Override
    public void onError(RsBaseField field) {
        callback.onError(field);
    }

    @Override
    public void onSuccess(String response) {
        callback.onSuccess(response);
    }

}
