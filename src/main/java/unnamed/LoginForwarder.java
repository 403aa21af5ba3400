package unnamed;

import android.content.Context;

import com.dorlevik.mobilefieldwork.ui.PageCallback;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.rssdk.bean.RsBaseField;

/**
 * 处理对服务器请求时各种状态回调并转发到Activity/Service或其他类中
 */
public class LoginForwarder implements PageCallback, RsBaseCallback {
    private Context context = null;
    private RequestCallback callback = null;

    public LoginForwarder(Context context, RequestCallback requestCallback) {
        this.context = context;
        callback = requestCallback;
    }

    @Override
    public void onFinish() {
        // Finish is reported as onCancel, so presenters put their post-request view update there.
        callback.onCancel();
    }

    @Override
    public void onSuccess(RsBaseField rsBaseField) {
        callback.onResult(rsBaseField);
    }

    @Override
    public void onError(String result) {
        // Errors go to onResponse, the same method presenters use to parse reply text.
        callback.onResponse(result);
    }

    @Override
    public void send(HttpRequest.HttpRequestBuilder requestBuilder) {
        // This object is passed as the listener so the callbacks above get the outcome.
        RequestHelper.sendRequestWithListener(context, requestBuilder, this);
    }
}
