/*
 * Loads the user list for an OrgUserDataCallback, cache first. load(false), which request() uses,
 * returns OrgTreeStore's stored user list at once if there is one. load(true) skips the cache. The
 * network call asks userReadList for page 1 with page size 100. A parsed, non-null result's raw
 * JSON replaces the stored list, so later cached loads return it. Errors and unparseable responses
 * report null.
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
 * 人员列表
 */
public class UserListLoader implements RequestCallback {
    private Context context = null;
    private OrgUserDataCallback callback = null;
    private ViewRequestBridge requester = null;

    public UserListLoader(Context context, OrgUserDataCallback callback) {
        this.context = context;
        this.callback = callback;
        requester = new ViewRequestBridge(context, this);
    }

    @Override
    public void request() {
        load(false);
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

        if (list == null) {
            callback.onUsersLoaded(list);
        } else {
            // Only a parsed, non-null result replaces the stored list, so a bad response keeps the
            // earlier cache.
            OrgTreeStore.setUserList(context, jsonStr);
            callback.onUsersLoaded(list);
        }
    }

    public void load(boolean isRefreshUICall) {
        if (!isRefreshUICall) {
            // 优先使用本地缓存
            List<OrgUserBean> changedUserList = OrgTreeStore.getUserList(context);
            if (changedUserList != null) {
                // A cache hit calls back synchronously, before load returns.
                callback.onUsersLoaded(changedUserList);
                return;
            }
        }

        JSONObject json = new JSONObject();
        // All values are sent as strings; only page 1 with size 100 is requested, and no other
        // page is fetched.
        JsonUtils.safePut(json, "type", "1");
        JsonUtils.safePut(json, "page", "1");
        JsonUtils.safePut(json, "pageSize", "100");

        RequestConfig.Builder builder = new RequestConfig.Builder("/DorlevikPlatform/MobileInterface/ios.mb?method=userReadList");
        builder.setTag(json.toString());
        requester.request(builder);
    }

    @Override
    public void onFinish() {
    }
}
