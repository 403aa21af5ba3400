/*
 * Searches users by name through searchDeptUsers for an OrgUserSelectCallback such as
 * DeptTreeUserSearchFragment. request() reads getKeyword() at call time and sends it as
 * "userName". The response is parsed into an OrgUserBean list and delivered to onUserListLoaded.
 * Errors and unparseable bodies deliver null, which the fragment treats as a reason to leave
 * search mode.
 */
package unnamed;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.mobilefieldwork.ui.module.org.bean.OrgUserBean;
import com.dorlevik.rssdk.bean.RsBaseField;
import com.dorlevik.rssdk.bean.RsBaseListField;

import java.util.List;

import org.json.JSONObject;

/**
 * 人员搜索
 */
public class DeptUserSearchLoader implements RequestCallback {
    private Context context = null;
    private OrgUserSelectCallback callback = null;
    private ViewRequestBridge requester = null;

    public DeptUserSearchLoader(Context context, OrgUserSelectCallback callback) {
        this.context = context;
        this.callback = callback;

        requester = new ViewRequestBridge(context, this);
    }

    @Override
    public void request() {
        JSONObject json = new JSONObject();
        // The keyword is read when the request is built, so changing it later does not alter a
        // request already sent.
        JsonUtils.safePut(json, "userName", callback.getKeyword());

        RequestConfig.Builder builder = new RequestConfig.Builder("/DorlevikPlatform/MobileInterface/ios.mb?method=searchDeptUsers");
        builder.setTag(json.toString());
        requester.request(builder);
    }

    @Override
    public void onError(RsBaseField baseField) {
        callback.onUserListLoaded(null);
    }

    @Override
    public void onSuccess(String jsonStr) {
        RsBaseListField<OrgUserBean> baseField = GsonUtils.fromJson(jsonStr, new TypeToken<RsBaseListField<OrgUserBean>>() {
        }.getType());
        List<OrgUserBean> list = null;
        if (baseField != null) {
            list = baseField.result;
        }

        // An empty result stays non-null, so the fragment shows no rows but stays in search mode.
        if (list == null) {
            callback.onUserListLoaded(null);
        } else {
            callback.onUserListLoaded(list);
        }
    }

    @Override
    public void onFinish() {
    }
}
