package unnamed;

import android.content.Context;

import com.dorlevik.mobilefieldwork.ui.PageCallback;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.rssdk.bean.RsBaseField;

/**
 * 档案借阅列表
 */
public class ListRequester implements PageCallback, RsBaseCallback {

    /**
     * Adapts PageCallback and RsBaseCallback events to a RequestCallback. onFinish goes to
     * onFinish, onError to onError, and onSuccess's string to onSuccess.
     */
    private Context context = null;
    private RequestCallback listener = null;

    public ListRequester(Context context, RequestCallback listener) {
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
        RequestHelper.sendRequestWithListener(context, builder, this);
    }

    @Override
    public void onSuccess(String error) {
        // Presenters parse this string as their response body.
        listener.onSuccess(error);
    }

}
