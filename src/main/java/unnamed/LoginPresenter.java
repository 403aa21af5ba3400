/*
 * Logs in with the view's user code and password and, on success, persists the session and starts
 * background work. request sends both values as a JSON tag through a ViewRequestBridge that calls
 * this presenter back. On error, a short toast is shown and the view is told the login failed.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.mobilefieldwork.ui.work.attend.service.AttendTrackService;
import com.dorlevik.mobilefieldwork.utils.ImCacheUtils;
import com.dorlevik.rssdk.bean.RsBaseField;

import org.json.JSONObject;

public class LoginPresenter implements RequestCallback {
    private Context          context   = null;
    private LoginView  view      = null;
    private ViewRequestBridge requester = null;

    public LoginPresenter(Context context, LoginView view) {
        this.context = context;
        this.view = view;
        this.requester = new ViewRequestBridge(context, this);
    }

    @Override
    public void request() {
        JSONObject jsonObject = new JSONObject();
        JsonUtils.safePut(jsonObject, "userCode", view.getUserCode());
        JsonUtils.safePut(jsonObject, "pw", view.getPassword());
        RequestConfig.Builder builder = new RequestConfig.Builder("/DorlevikPlatform/MobileInterface/ios.mb?method=login");
        builder.setTag(jsonObject.toString());
        requester.request(builder);
    }

    @Override
    public void onError(RsBaseField base) {
        Toast.makeText(context,R.string.j0, Toast.LENGTH_SHORT).show();
        view.onLoginFinished(false);
    }

    @Override
    public void onSuccess(String json) {
        // Stores the response first, then the password that was used, then reconnects messaging.
        // Disconnecting first drops any earlier connection before a new one is made. The
        // attendance tracking service is started before the view is told the login succeeded.
        LoginStorage.saveLoginData(context, json);
        LoginStorage.saveLoginPwd(context, view.getPassword());

        ImCacheUtils.disconnectRongIM(context);
        ImCacheUtils.connectRongIM(context);

        context.startService(new Intent(context, AttendTrackService.class));

        view.onLoginFinished(true);
    }

    @Override
    public void onFinish() {

    }
}
