/*
 * Requests a token for a user id taken from the view and passes it back through setToken, or null
 * on error.
 */
package unnamed;

import android.content.Context;

import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.rssdk.bean.RsBaseField;

import org.json.JSONObject;

public class GetTokenRequest implements RequestCallback {
    private Context context = null;
    private GetTokenView view = null;
    private ViewRequestBridge requestSender = null;

    public GetTokenRequest(Context context, GetTokenView view) {
        this.context = context;
        this.view = view;
        this.requestSender = new ViewRequestBridge(context, this);
    }

    @Override
    public void request() {
        JSONObject data = new JSONObject();
        JsonUtils.safePut(data, "userId", this.view.getUserId2());
        RequestConfig.Builder builder = new RequestConfig.Builder("/DorlevikPlatform/MobileInterface/ios.mb?method=getToken");
        // The JSON body goes out as the builder's tag text.
        builder.setTag(data.toString());
        this.requestSender.request(builder);
    }

    @Override
    public void onSuccess(String result) {
        // The whole reply text is handed over as the token with no parsing, so any JSON envelope
        // around it reaches the view unchanged.
        this.view.setToken(result);
    }

    @Override
    public void onError(RsBaseField object) {
        this.view.setToken((String) null);
    }

    @Override
    public void onFinish() {
    }
}
