/*
 * Asks for a verification code for one phone number: request() puts form.getText() under the
 * mobile key of a JSON object. It attaches the JSON string as the tag of a RequestConfig for the
 * sendVerificationCode method and sends it through a ViewRequestBridge bound to this object.
 * Bridge errors and successes become form.onFinish(false) and form.onFinish(true).
 */
package unnamed;

import android.content.Context;

import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.rssdk.bean.RsBaseField;

import org.json.JSONObject;

/**
 * <p>描述：发送验证码</p>
 * ===================================================
 */

public class SendCodeTask implements RequestCallback {

    private Context context = null;
    private ViewRequestBridge requester = null;
    private TextCallback form = null;

    public SendCodeTask(Context context, TextCallback callback) {
        this.context = context;
        this.form = callback;
        this.requester = new ViewRequestBridge(context, this);
    }

    @Override
    public void request() {
        JSONObject jsonObject = new JSONObject();
        JsonUtils.safePut(jsonObject, "mobile", form.getText());

        RequestConfig.Builder builder = new RequestConfig.Builder("/ExamplePlatform/MobileInterface/ios.mb?method=sendVerificationCode");
        builder.setTag(jsonObject.toString());
        requester.request(builder);
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onError(RsBaseField field) {
        form.onFinish(false);
    }

    @Override
    public void onSuccess(String content) {
        form.onFinish(true);
    }

}
