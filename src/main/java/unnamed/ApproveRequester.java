package unnamed;

import android.content.Context;

import com.dorlevik.mobilefieldwork.ui.PageCallback;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.rssdk.bean.RsBaseField;

/**
 * Adapts PageCallback and RsBaseCallback events to a RequestCallback. onFinish goes to
 * onFinish, onError to onError, and onSuccess's string to onSuccess.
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
        listener.onFinish();
    }

    @Override
    public void onError(RsBaseField field) {
        listener.onError(field);
    }

    //数据请求
    @Override
    public void request(RequestConfig.Builder builder) {
        RequestHelper.sendRequestWithListener(context, builder, this);
    }

    @Override
    public void onSuccess(String error) {
        // Presenters treat this string as the response body.
        listener.onSuccess(error);
    }

}
