/*
 * Fetches the member list of one group and hands it to the view. The group id comes from the view,
 * and the reply is parsed into a list wrapper. The view then receives either that wrapper's result
 * list or null.
 */
package unnamed;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.mobilefieldwork.ui.msg.bean.MsgGroupUserListBean;
import com.dorlevik.rssdk.bean.RsBaseField;
import com.dorlevik.rssdk.bean.RsBaseListField;

import org.json.JSONObject;

public class GetGroupUsersRequest implements RequestCallback {
    private Context context = null;
    private GroupUsersView view = null;
    private ViewRequestBridge requestSender = null;

    public GetGroupUsersRequest(Context context, GroupUsersView view) {
        this.context = context;
        this.view = view;
        this.requestSender = new ViewRequestBridge(context, this);
    }

    @Override
    public void request() {
        JSONObject data = new JSONObject();
        JsonUtils.safePut(data, "groupId", this.view.getGroupId2());
        RequestConfig.Builder builder = new RequestConfig.Builder("/DorlevikPlatform/MobileInterface/ios.mb?method=getGroupUserList");
        builder.setTag(data.toString());
        this.requestSender.request(builder);
    }

    @Override
    public void onSuccess(String result) {
        // The anonymous TypeToken carries the full generic type, including the
        // MsgGroupUserListBean element type, to the parser.
        RsBaseListField<MsgGroupUserListBean> model = (RsBaseListField) GsonUtils.fromJson(result, new TypeToken<RsBaseListField<MsgGroupUserListBean>>() {
        }.getType());
        // A reply that parses to nothing gives null here, just as onError does, so the view cannot
        // tell the two apart.
        this.view.setGroupUsers(model == null ? null : model.result);
    }

    @Override
    public void onError(RsBaseField object) {
        this.view.setGroupUsers(null);
    }

    @Override
    public void onFinish() {
    }
}
