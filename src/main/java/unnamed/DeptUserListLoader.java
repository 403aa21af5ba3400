/*
 * Fetches the users of one department from getUserListByStruId and passes them to an
 * OrgUserListCallback. The callback's getKeyword() value is sent as "struId" in the JSON tag.
 * Every outcome ends in onUsersLoaded: the parsed list on success, and null on error or when
 * parsing yields no result. Nothing is cached.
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
 * 获取部门内人员列表
 */
public class DeptUserListLoader implements RequestCallback {
    private Context context = null;
    private OrgUserListCallback callback = null;
    private ViewRequestBridge requester = null;

    public DeptUserListLoader(Context context, OrgUserListCallback callback) {
        this.context = context;
        this.callback = callback;

        requester = new ViewRequestBridge(context, this);
    }

    @Override
    public void request() {
        JSONObject json = new JSONObject();
        // getKeyword supplies the department id here, not a search term.
        JsonUtils.safePut(json, "struId", callback.getKeyword());

        RequestConfig.Builder builder = new RequestConfig.Builder("/DorlevikPlatform/MobileInterface/ios.mb?method=getUserListByStruId");
        builder.setTag(json.toString());
        requester.request(builder);
    }

    @Override
    public void onError(RsBaseField baseField) {
        callback.onUsersLoaded(null);
    }

    @Override
    public void onSuccess(String jsonStr) {
        RsBaseListField<OrgUserBean> baseField = GsonUtils.fromJson(jsonStr, new TypeToken<RsBaseListField<OrgUserBean>>() {
        }.getType());
        List<OrgUserBean> list = null;
        if (baseField != null) {
            list = baseField.result;
        }

        // Both branches pass the list on as is; an empty result arrives as an empty list, not
        // null.
        if (list == null) {
            callback.onUsersLoaded(null);
        } else {
            callback.onUsersLoaded(list);
        }
    }

    @Override
    public void onFinish() {
    }
}
