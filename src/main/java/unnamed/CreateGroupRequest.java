/*
 * Sends a create-group call built from the view's group name and member ids, then reports the new
 * group id back to the view. request() builds the JSON body and hands it to a ViewRequestBridge,
 * which calls back onSuccess or onError on this object.
 */
package unnamed;

import android.content.Context;

import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.rssdk.bean.RsBaseField;

import org.json.JSONObject;

public class CreateGroupRequest implements RequestCallback {
    private Context context = null;
    private CreateGroupView view = null;
    private ViewRequestBridge requestSender = null;

    public CreateGroupRequest(Context context, CreateGroupView view) {
        this.context = context;
        this.view = view;
        // The bridge gets this object as its callback, which is how results reach onSuccess and
        // onError.
        this.requestSender = new ViewRequestBridge(context, this);
    }

    @Override
    public void request() {
        JSONObject data = new JSONObject();
        JsonUtils.safePut(data, "name", this.view.getGroupName());
        JsonUtils.safePut(data, "joinUserId", this.view.getJoinUserId2());
        // The group is always created with isOpen set to "1"; the view has no say in it.
        JsonUtils.safePut(data, "isOpen", "1");
        RequestConfig.Builder builder = new RequestConfig.Builder("/DorlevikPlatform/MobileInterface/ios.mb?method=createGroup");
        builder.setTag(data.toString());
        this.requestSender.request(builder);
    }

    @Override
    public void onSuccess(String result) {
        // The new id is read from result.groupId in the response; a reply without result gives
        // null, as an error does.
        JSONObject resultObj = JsonUtils.toJsonObject(result).optJSONObject("result");
        // optString returns an empty string, not null, when result has no groupId, so the view can
        // receive "" as well as null.
        String groupId = resultObj == null ? null : resultObj.optString("groupId");
        this.view.setGroupId(groupId);
    }

    @Override
    public void onError(RsBaseField object) {
        this.view.setGroupId((String) null);
    }

    @Override
    public void onFinish() {
    }
}
