/*
 * Submits a phone number and its code for checking: request() puts form.getValue() under mobile
 * and form.getHint() under verificationCode. It sends the JSON string as the tag of a
 * RequestConfig for the verificationRegister method through a ViewRequestBridge bound to this
 * object. It reports back through form.onSubmit, false on error and true on success, while the
 * bridge's onFinish callback is left empty.
 */
package unnamed;

import android.content.Context;

import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.rssdk.bean.RsBaseField;

import org.json.JSONObject;

/**
 * <p>描述：验证手机号的验证码</p>
 * ===================================================
 */

public class VerifyCodeTask implements RequestCallback {

    private Context context = null;
    private ViewRequestBridge requester = null;
    private EditableCallback form = null;

    public VerifyCodeTask(Context context, EditableCallback callback) {
        this.context = context;
        this.form = callback;
        this.requester = new ViewRequestBridge(context, this);
    }

    @Override
    public void request() {
        JSONObject jsonObject = new JSONObject();
        JsonUtils.safePut(jsonObject, "mobile", form.getValue());
        JsonUtils.safePut(jsonObject, "verificationCode", form.getHint());

        RequestConfig.Builder builder = new RequestConfig.Builder("/ExamplePlatform/MobileInterface/ios.mb?method=verificationRegister");
        builder.setTag(jsonObject.toString());
        requester.request(builder);
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onError(RsBaseField field) {
        form.onSubmit(false);
    }

    @Override
    public void onSuccess(String content) {
        form.onSubmit(true);
    }

}
