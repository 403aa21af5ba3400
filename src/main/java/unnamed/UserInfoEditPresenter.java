/*
 * Submits the user's edited mobile number, birthday, signature and photo, and reports success or
 * failure to a UserInfoEditView. request sends the four values as a JSON tag through a
 * ViewRequestBridge that calls this presenter back. onError reports false and onSuccess reports
 * true.
 */
package unnamed;

import android.content.Context;

import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.rssdk.bean.RsBaseField;

import org.json.JSONObject;

public class UserInfoEditPresenter implements RequestCallback {
    private Context                 context   = null;
    private UserInfoEditView        view      = null;
    private ViewRequestBridge requester = null;

    public UserInfoEditPresenter(Context context, UserInfoEditView view) {
        this.context = context;
        this.view = view;
        this.requester = new ViewRequestBridge(context, this);
    }

    @Override
    public void request() {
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
    public void onError(RsBaseField base) {
        view.onEditFinished(false);
    }

    @Override
    public void onSuccess(String json) {
        // Success is reported without reading the response body.
        view.onEditFinished(true);
    }

    @Override
    public void onFinish() {

    }
}
