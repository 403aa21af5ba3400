package unnamed;

import android.content.Context;

import com.dorlevik.mobilefieldwork.ui.PageCallback;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.rssdk.bean.RsBaseField;

/**
 * 处理对服务器请求时各种状态回调并转发到Activity/Service或其他类中
 */
public class DialogForwarder implements PageCallback, RsBaseCallback {
    private Context context = null;
    private RequestCallback callback = null;

    public DialogForwarder(Context context, RequestCallback requestCallback) {
        this.context = context;
        callback = requestCallback;
    }

    @Override
    public void onFinish() {
        // Finish is passed on as onFinish, where presenters put their post-request view update.
        callback.onFinish();
    }

    @Override
    public void onError(RsBaseField rsBaseField) {
        callback.onError(rsBaseField);
    }

    @Override
    public void onSuccess(String result) {
        // The reply text goes to onSuccess, the method presenters use to parse it.
        callback.onSuccess(result);
    }

    @Override
    public void request(RequestConfig.Builder requestBuilder) {
        // This object is passed as the listener so the callbacks above get the outcome.
        RequestHelper.sendRequestWithListener(context, requestBuilder, this);
    }
}
