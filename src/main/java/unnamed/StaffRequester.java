/*
 * Sends a request and forwards every resulting event to one RequestCallback. request passes this
 * relay to RequestHelper as the listener, so onFinish, onError and onSuccess arrive here and are
 * passed unchanged to the listener given at construction.
 */
package unnamed;

import android.content.Context;

import com.dorlevik.mobilefieldwork.ui.PageCallback;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.rssdk.bean.RsBaseField;

/**
 * 发送请求并将结果转交给 RequestCallback
 */
public class StaffRequester implements PageCallback, RsBaseCallback {

    /**
     * The listener gets every event: onFinish as onFinish, onError as onError,
     * and the onSuccess string as onSuccess.
     */
    private Context context = null;
    private RequestCallback listener = null;

    public StaffRequester(Context context, RequestCallback listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onFinish() {
        listener.onFinish();
    }

    @Override
    public void onError(RsBaseField field) {
        listener.onError(field);
    }

    @Override
    public void request(RequestConfig.Builder builder) {
        // Because this relay, not the listener, is registered, every event for the request reaches
        // the listener only through the methods of this class.
        RequestHelper.sendRequestWithListener(context, builder, this);
    }

    @Override
    public void onSuccess(String error) {
        listener.onSuccess(error);
    }

}
