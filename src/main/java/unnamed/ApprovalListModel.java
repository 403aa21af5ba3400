/*
 * Hands a request config to RequestHelper with itself as the listener. It then passes each error,
 * success and finish callback on unchanged to the RequestCallback given in the constructor.
 */
package unnamed;

import android.content.Context;

import com.dorlevik.mobilefieldwork.ui.PageCallback;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.rssdk.bean.RsBaseField;

public class ApprovalListModel implements PageCallback, RsBaseCallback {

    private Context context = null;
    private RequestCallback listener = null;

    public ApprovalListModel(Context context, RequestCallback listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void request(RequestConfig.Builder request) {
        // The send uses the stored context. The listener must be non-null before any callback
        // arrives.
        RequestHelper.sendRequestWithListener(context, request, this);
    }

    @Override
    public void onError(RsBaseField data) {
        listener.onError(data);
    }

    @Override
    public void onSuccess(String response) {
        listener.onSuccess(response);
    }

    @Override
    public void onFinish() {
        listener.onFinish();
    }

}
