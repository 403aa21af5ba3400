/*
 * Sets a group's photo from the view's group id and photo value and logs the raw reply. The parsed
 * group record is then passed back through setGroupInfo.
 */
package unnamed;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.mobilefieldwork.ui.msg.bean.MsgMyGroupsBean;
import com.dorlevik.rssdk.bean.RsBaseField;

import org.json.JSONObject;

public class UpdateGroupPhotoRequest implements RequestCallback {
    private Context context = null;
    private UpdateGroupPhotoView view = null;
    private ViewRequestBridge requestSender = null;

    public UpdateGroupPhotoRequest(Context context, UpdateGroupPhotoView view) {
        this.context = context;
        this.view = view;
        this.requestSender = new ViewRequestBridge(context, this);
    }

    @Override
    public void request() {
        JSONObject data = new JSONObject();
        JsonUtils.safePut(data, "groupId", this.view.getGroupId());
        JsonUtils.safePut(data, "groupPhoto", this.view.getGroupPhoto());
        RequestConfig.Builder builder = new RequestConfig.Builder("/DorlevikPlatform/MobileInterface/ios.mb?method=updateGroupPhoto");
        builder.setTag(data.toString());
        this.requestSender.request(builder);
    }

    @Override
    public void onSuccess(String result) {
        RsLogger.debug("result = " + result);
        // The reply is parsed as a single-object wrapper typed by the TypeToken. When parsing
        // yields nothing, the view is not called at all.
        RsBaseField<MsgMyGroupsBean> model = (RsBaseField) GsonUtils.fromJson(result, new TypeToken<RsBaseField<MsgMyGroupsBean>>() {
        }.getType());
        if (model != null) {
            // model.result can still be null here and is passed on as it is.
            this.view.setGroupInfo(model.result);
        }
    }

    /**
     * Errors are ignored, so on failure the view gets no callback.
     */
    @Override
    public void onError(RsBaseField object) {
    }

    @Override
    public void onFinish() {
    }
}
