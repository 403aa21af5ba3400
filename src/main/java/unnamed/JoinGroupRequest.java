/*
 * Adds a user to a group using both ids from the view and reports through setJoinSuccess whether
 * the call succeeded. The reply body is ignored.
 */
package unnamed;

import android.content.Context;

import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.rssdk.bean.RsBaseField;

import org.json.JSONObject;

public class JoinGroupRequest implements RequestCallback {
    private Context context = null;
    private ViewRequestBridge requestSender = null;
    private JoinGroupView view;

    public JoinGroupRequest(Context context, JoinGroupView view) {
        this.context = context;
        this.view = null;
        this.view = view;
        this.requestSender = new ViewRequestBridge(context, this);
    }

    @Override
    public void request() {
        JSONObject data = new JSONObject();
        JsonUtils.safePut(data, "joinUserId", this.view.getJoinUserId());
        JsonUtils.safePut(data, "groupId", this.view.getGroupId());
        RequestConfig.Builder builder = new RequestConfig.Builder("/DorlevikPlatform/MobileInterface/ios.mb?method=joinGroup");
        // The body is sent as JSON text in the builder's tag, and the bridge calls onSuccess or
        // onError on this object.
        builder.setTag(data.toString());
        this.requestSender.request(builder);
    }

    @Override
    public void onSuccess(String result) {
        this.view.setJoinSuccess(true);
    }

    @Override
    public void onError(RsBaseField object) {
        // Any error reports false regardless of its details.
        this.view.setJoinSuccess(false);
    }

    @Override
    public void onFinish() {
    }
}
