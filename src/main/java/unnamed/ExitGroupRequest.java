/*
 * Asks the server to remove a user from a group, taking both ids from the view. It then tells the
 * view through setExitSuccess whether the call succeeded, and the response body is never read.
 */
package unnamed;

import android.content.Context;

import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.rssdk.bean.RsBaseField;

import org.json.JSONObject;

public class ExitGroupRequest implements RequestCallback {
    private Context context = null;
    private ExitGroupView view = null;
    private ViewRequestBridge requestSender = null;

    public ExitGroupRequest(Context context, ExitGroupView view) {
        this.context = context;
        this.view = view;
        this.requestSender = new ViewRequestBridge(context, this);
    }

    @Override
    public void request() {
        JSONObject data = new JSONObject();
        JsonUtils.safePut(data, "exitUserId", this.view.getExitUserId());
        JsonUtils.safePut(data, "groupId", this.view.getGroupId3());
        RequestConfig.Builder builder = new RequestConfig.Builder("/DorlevikPlatform/MobileInterface/ios.mb?method=exitGroup");
        // The body is sent as JSON text in the builder's tag, and the bridge then calls this
        // object back.
        builder.setTag(data.toString());
        this.requestSender.request(builder);
    }

    @Override
    public void onSuccess(String result) {
        this.view.setExitSuccess(true);
    }

    @Override
    public void onError(RsBaseField object) {
        // Any error reports false, whatever the error object holds.
        this.view.setExitSuccess(false);
    }

    @Override
    public void onFinish() {
    }
}
