/*
 * Hands each request builder to RequestHelper with itself as listener, and passes success, error
 * and finish on unchanged to the RequestCallback given at construction.
 */
package unnamed;

import android.content.Context;

import com.dorlevik.mobilefieldwork.ui.PageCallback;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.rssdk.bean.RsBaseField;

/**
 * Description:考勤请求类
 */
public class KqRequestSender implements PageCallback, RsBaseCallback {
    /**
     * Kept only to give RequestHelper a Context for each request.
     */
    private Context context = null;
    private RequestCallback presenter = null;

    public KqRequestSender(Context context, RequestCallback presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    @Override
    public void onFinish() {
        presenter.onFinish();
    }

    @Override
    public void onError(RsBaseField rsBaseBean) {
        // The error object is passed through untouched; the presenter decides what it means.
        presenter.onError(rsBaseBean);
    }

    @Override
    public void request(RequestConfig.Builder builder) {
        RequestHelper.sendRequestWithListener(context, builder, this);
    }

    @Override
    public void onSuccess(String responseString) {
        presenter.onSuccess(responseString);
    }
}
