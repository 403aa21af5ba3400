/*
 * Adapts the PageCallback request call to RequestHelper. request passes the context and builder to
 * sendRequestWithListener with this object as the RsBaseCallback. The success, error and finish
 * callbacks are forwarded unchanged to the RequestCallback given at construction.
 */
package unnamed;

import android.content.Context;

import com.dorlevik.mobilefieldwork.ui.PageCallback;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.rssdk.bean.RsBaseField;

/**
 * 发送请求，并将请求结果转交给RequestCallback
 */
public class RequestBridge implements PageCallback, RsBaseCallback
{
    private Context context = null;
    private RequestCallback listener = null;

    public RequestBridge(Context context, RequestCallback listener)
    {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onFinish()
    {
        listener.onFinish();
    }

    @Override
    public void onError(RsBaseField baseField)
    {
        listener.onError(baseField);
    }

    @Override
    public void request(RequestConfig.Builder builder)
    {
        // Replies arrive on this object's callbacks, which pass each one straight on to the
        // listener.
        RequestHelper.sendRequestWithListener(context, builder, this);
    }

    @Override
    public void onSuccess(String result)
    {
        listener.onSuccess(result);
    }
}
