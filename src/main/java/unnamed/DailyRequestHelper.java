/*
 * Relays network results to a page: request() passes the builder to RequestHelper with this helper
 * as listener. onFinish, onError and onSuccess then call the same method on the RequestCallback
 * supplied in the constructor.
 */
package unnamed;

import android.content.Context;

import com.dorlevik.mobilefieldwork.ui.PageCallback;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.rssdk.bean.RsBaseField;

public class DailyRequestHelper implements PageCallback, RsBaseCallback {
    private Context context = null;

    // 页面回调监听器
    private RequestCallback callback = null;

    public DailyRequestHelper(Context context, RequestCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onFinish() {
        this.callback.onFinish();
    }

    @Override
    public void onError(RsBaseField baseField) {
        this.callback.onError(baseField);
    }

    @Override
    public void onSuccess(String tip) {
        this.callback.onSuccess(tip);
    }

    @Override
    public void request(RequestConfig.Builder requestBuilder) {
        // Results come back to this helper first and are then forwarded, so the callback passed to
        // the constructor must not be null.
        RequestHelper.sendRequestWithListener(context, requestBuilder, this);
    }
}
