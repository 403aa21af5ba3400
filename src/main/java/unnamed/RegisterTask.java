/*
 * Submits a registration: request() puts the form's getTitle, getContent and getText values under
 * the mobile, password and belongUnitOrgName keys of a JSON object. It passes the JSON string as
 * the tag of a RequestConfig for the insertUserRegister method and sends it through a
 * ViewRequestBridge that calls back into this object. An error ends in form.onFinish(false) and a
 * success in form.onFinish(true); the bridge's own onFinish does nothing here.
 */
package unnamed;

import android.content.Context;

import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.rssdk.bean.RsBaseField;

import org.json.JSONObject;

/**
 * <p>描述：提交注册数据请求对象</p>
 * ===================================================
 */

public class RegisterTask implements RequestCallback {

    private Context context = null;
    private ViewRequestBridge requester = null;
    private SingleEditCallback form = null;

    public RegisterTask(Context context, SingleEditCallback callback) {
        this.context = context;
        this.form = callback;
        this.requester = new ViewRequestBridge(context, this);
    }

    @Override
    public void request() {
        JSONObject jsonObject = new JSONObject();
        JsonUtils.safePut(jsonObject, "mobile", form.getTitle());
        JsonUtils.safePut(jsonObject, "password", form.getContent());
        JsonUtils.safePut(jsonObject, "belongUnitOrgName", form.getText());

        RequestConfig.Builder builder = new RequestConfig.Builder("/ExamplePlatform/MobileInterface/ios.mb?method=insertUserRegister");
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
