package unnamed;

import android.content.Context;

import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.rssdk.bean.RsBaseField;

import org.json.JSONObject;

/**
 * Sends edited profile fields and reports only whether the edit succeeded.
 */
public class UserInfoEditPresenter implements RequestCallback {
    private Context                 context   = null;
    private UserInfoEditView        view      = null;
    private UserInfoRequester requester = null;

    public UserInfoEditPresenter(Context context, UserInfoEditView view) {
        this.context = context;
        this.view = view;
        this.requester = new UserInfoRequester(context, this);
    }

    @Override
    public void sendRequest() {
        // All four fields are sent together, so the view must return current values even for
        // fields it did not change.
        JSONObject jsonObject = new JSONObject();
        JsonUtils.safePut(jsonObject, "mobile", view.getMobile());
        JsonUtils.safePut(jsonObject, "birthday", view.getBirthday());
        JsonUtils.safePut(jsonObject, "signature", view.getSignature());
        JsonUtils.safePut(jsonObject, "userPhoto", view.getUserPhoto());
        RequestConfig.Builder builder = new RequestConfig.Builder("/DorlevikPlatform/MobileInterface/ios.mb?method=editUserInfo");
        builder.setTag(jsonObject.toString());
        requester.request(builder);
    }

    @Override
    public void onRequestFailed(RsBaseField base) {
        // The failure details are not passed on; the view only gets false.
        view.onEditFinished(false);
    }

    @Override
    public void onRequestSuccess(String json) {
        // The reply body is not read; success alone is reported.
        view.onEditFinished(true);
    }

    @Override
    public void onRequestFinished() {

    }
}
