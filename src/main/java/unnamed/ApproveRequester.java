package unnamed;

import android.content.Context;

import com.dorlevik.mobilefieldwork.ui.PageCallback;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.rssdk.bean.RsBaseField;

/**
 * Adapts PageCallback and RsBaseCallback events to a RequestCallback. onFinish goes to
 * onRequestFinish, onSuccess to onResponseField, and onError's string to onResponse.
 */
public class ApproveRequester implements PageCallback, RsBaseCallback {

    private Context context = null;
    private RequestCallback listener = null;

    public ApproveRequester(Context context, RequestCallback listener) {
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

    //数据请求
    @Override
    public void request(HttpRequest.HttpRequestBuilder builder) {
        RequestHelper.sendRequestWithListener(context, builder, this);
    }

    @Override
    public void onError(String error) {
        // Presenters treat this string as the response body.
        listener.onResponse(error);
    }

}
