/*
 * Fetches the home screen's message counts for the view's user and hands the parsed
 * PersonMsgNumBean to a MessageCountView. request sends userId as a JSON tag through a
 * ViewRequestBridge, which calls this presenter back. Errors reach the view as a null result, and
 * onFinish does nothing.
 */
package unnamed;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.mobilefieldwork.ui.home.understaff.beans.PersonMsgNumBean;
import com.dorlevik.rssdk.bean.RsBaseField;

import org.json.JSONObject;

import java.lang.reflect.Type;

public class MessageCountPresenter implements RequestCallback {
    private Context context                  = null;
    private MessageCountView view            = null;
    private ViewRequestBridge requester = null;

    public MessageCountPresenter(Context context, MessageCountView view) {
        this.context = context;
        this.view = view;
        this.requester = new ViewRequestBridge(context, this);
    }

    @Override
    public void request() {
        JSONObject jsonObject = new JSONObject();
        JsonUtils.safePut(jsonObject, "userId", view.getUserId2());
        RequestConfig.Builder builder = new RequestConfig.Builder("/DorlevikPlatform/MobileInterface/ios.mb?method=getMobileHomeMessageNum");
        builder.setTag(jsonObject.toString());
        requester.request(builder);
    }

    @Override
    public void onError(RsBaseField base) {
        view.onMessageCountLoaded(null);
    }

    @Override
    public void onSuccess(String json) {
        Type type = new TypeToken<RsBaseField<PersonMsgNumBean>>() {
        }.getType();
        RsBaseField<PersonMsgNumBean> field = GsonUtils.fromJson(json, type);
        // A null parse result also gives the view null, so null means "no counts" whatever the
        // cause.
        PersonMsgNumBean bean = field != null ? field.result : null;
        view.onMessageCountLoaded(bean);
    }

    @Override
    public void onFinish() {

    }
}
