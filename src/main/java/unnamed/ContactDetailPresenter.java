/*
 * Fetches one contact's detail for a ContactDetailView. request() builds a JSON tag holding the
 * other user's id and hands it to a ViewRequestBridge, which calls back into onSuccess, onError or
 * onFinish. On success the response is parsed with Gson and its inner result goes to the view. On
 * error the view gets null, so it must accept a null detail.
 */
package unnamed;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.mobilefieldwork.ui.contacts.bean.ContactDetailBean;
import com.dorlevik.rssdk.bean.RsBaseField;

import java.lang.reflect.Type;

import org.json.JSONObject;

public class ContactDetailPresenter implements RequestCallback {
    private Context context = null;
    private ContactDetailView view = null;
    private ViewRequestBridge request = null;

    public ContactDetailPresenter(Context context, ContactDetailView view){
        this.context = context;
        this.view = view;
        this.request = new ViewRequestBridge(context, this);
    }

    @Override
    public void request(){
        JSONObject msgObj = new JSONObject();

        JsonUtils.safePut(msgObj, "otherUserId", view.getOtherUserId());

        RequestConfig.Builder config = new RequestConfig.Builder("/ServicePlatform/MobileInterface/ios.mb?method=getUserDetailInfo");
        // The JSON body travels as the builder's tag. RequestHelper later merges common fields
        // into it and sends it as the URL-encoded "params" value.
        config.setTag(msgObj.toString());
        request.request(config);
    }

    @Override
    public void onFinish() {}

    @Override
    public void onError(RsBaseField errorField) {
        view.showDetail(null);
    }

    @Override
    public void onSuccess(String json) {
        Type type = new TypeToken<RsBaseField<ContactDetailBean>>() {}.getType();
        // A null parse result becomes a null detail below instead of being dereferenced.
        RsBaseField<ContactDetailBean> result = (RsBaseField<ContactDetailBean>) GsonUtils.fromJson(json, type);
        view.showDetail( result == null ? null : result.result);
    }
}
