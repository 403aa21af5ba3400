/*
 * Sends the builder through RequestHelper.sendRequestWithListener with this object as the
 * listener, and passes success and error on to the given RequestCallback. onFinish is swallowed
 * here, so a controller that uses this wrapper never has its own onFinish called by it.
 */
package unnamed;

import android.content.Context;

import com.dorlevik.mobilefieldwork.ui.PageCallback;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.rssdk.bean.RsBaseField;

public class HttpRequestWrapperB implements PageCallback, RsBaseCallback {
    private Context context = null;
    private RequestCallback callback = null;

    public HttpRequestWrapperB(Context context, RequestCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void request(RequestConfig.Builder builder) {
        RequestHelper.sendRequestWithListener(context, builder, this);
    }

    @Override
    public void onSuccess(String response) {
        callback.onSuccess(response);
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onError(RsBaseField field) {
        callback.onError(field);
    }

}
