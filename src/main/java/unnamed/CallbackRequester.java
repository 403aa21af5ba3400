package unnamed;

import android.content.Context;

import com.dorlevik.mobilefieldwork.ui.PageCallback;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.rssdk.bean.RsBaseField;

/**
 * Adapts PageCallback and RsBaseCallback events to a RequestCallback. onFinish goes to
 * onRequestFinish, onSuccess to onResponseField, and onError's string to onResponse.
 */
public class CallbackRequester implements PageCallback, RsBaseCallback {

    private Context context = null;
    private RequestCallback listener = null;

    public CallbackRequester(Context context, RequestCallback listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onFinish() {
        listener.onRequestFinish();
    }

    @Override
    public void onSuccess(RsBaseField field) {
        listener.onResponseField(field);
    }

    @Override
    public void request(HttpRequest.HttpRequestBuilder builder) {
        RequestHelper.sendRequestWithListener(context, builder, this);
    }

    @Override
    public void onError(String error) {
        // Presenters parse this string as their response body.
        listener.onResponse(error);
    }
}
