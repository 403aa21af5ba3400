/*
 * Marks a message as read on the server using the fkId and receive values from the view. It then
 * reports through setReadSuccess whether the call succeeded, and the reply body is not read.
 */
package unnamed;

import android.content.Context;

import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.rssdk.bean.RsBaseField;

import org.json.JSONObject;

public class ReadMessageRequest implements RequestCallback {
    private Context context = null;
    private ReadMessageView view = null;
    private ViewRequestBridge requestSender = null;

    public ReadMessageRequest(Context context, ReadMessageView view) {
        this.context = context;
        this.view = view;
        this.requestSender = new ViewRequestBridge(context, this);
    }

    @Override
    public void request() {
        JSONObject data = new JSONObject();
        JsonUtils.safePut(data, "fkId", this.view.getFkId());
        JsonUtils.safePut(data, "receive", this.view.getReceive());
        RequestConfig.Builder builder = new RequestConfig.Builder("/DorlevikPlatform/MobileInterface/ios.mb?method=readMegByMsgfkId");
        builder.setTag(data.toString());
        // The JSON body goes out as the tag text, and the bridge built with this object as
        // callback then calls onError or onSuccess.
        this.requestSender.request(builder);
    }

    @Override
    public void onError(RsBaseField object) {
        this.view.setReadSuccess(false);
    }

    @Override
    public void onSuccess(String result) {
        this.view.setReadSuccess(true);
    }

    @Override
    public void onFinish() {
    }
}
