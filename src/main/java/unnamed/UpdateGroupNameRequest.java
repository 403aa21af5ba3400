/*
 * Renames a group using the group id and new name from the view. setUpdateSuccess reports whether
 * the call succeeded, without looking at the reply.
 */
package unnamed;

import android.content.Context;

import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.rssdk.bean.RsBaseField;

import org.json.JSONObject;

public class UpdateGroupNameRequest implements RequestCallback {
    private Context context = null;
    private UpdateGroupNameView view = null;
    private ViewRequestBridge requestSender = null;

    public UpdateGroupNameRequest(Context context, UpdateGroupNameView view) {
        this.context = context;
        this.view = view;
        this.requestSender = new ViewRequestBridge(context, this);
    }

    @Override
    public void request() {
        JSONObject data = new JSONObject();
        JsonUtils.safePut(data, "groupId", this.view.getGroupId());
        JsonUtils.safePut(data, "groupName", this.view.getGroupName());
        RequestConfig.Builder builder = new RequestConfig.Builder("/DorlevikPlatform/MobileInterface/ios.mb?method=updateGroupName");
        builder.setTag(data.toString());
        // The JSON body is sent as the builder's tag, and the bridge built with this object as
        // callback delivers the outcome.
        this.requestSender.request(builder);
    }

    @Override
    public void onSuccess(String result) {
        this.view.setUpdateSuccess(true);
    }

    @Override
    public void onError(RsBaseField object) {
        // Any error reports false.
        this.view.setUpdateSuccess(false);
    }

    @Override
    public void onFinish() {
    }
}
