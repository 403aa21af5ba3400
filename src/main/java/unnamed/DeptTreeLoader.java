/*
 * Loads the department tree for an OrgDeptListCallback, cache first. load(false), which request()
 * uses, returns the list OrgTreeStore has cached under the endpoint url without any network call.
 * load(true) always goes to the network. On success the raw JSON is saved under that same url, so
 * later load(false) calls hit the cache. Errors and unparseable responses report null.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.mobilefieldwork.ui.module.org.bean.OrgDeptBean;
import com.dorlevik.rssdk.bean.RsBaseField;
import com.dorlevik.rssdk.bean.RsBaseListField;

import java.util.List;

import org.json.JSONObject;

/**
 * 部门树
 */
public class DeptTreeLoader implements RequestCallback {
    private Context context = null;
    /**
     * Supplies the endpoint through getDeptUrl and receives every result through onDeptsLoaded.
     */
    private OrgDeptListCallback callback = null;
    private ViewRequestBridge requester = null;
    /**
     * Set by load(boolean) and read in onSuccess, so the cache entry is stored under the same url the
     * request used.
     */
    private String url;

    public DeptTreeLoader(Context context, OrgDeptListCallback callback) {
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
        callback.onDeptsLoaded(null);
    }

    @Override
    public void onSuccess(String jsonStr) {
        RsBaseListField<OrgDeptBean> baseField = GsonUtils.fromJson(jsonStr, new TypeToken<RsBaseListField<OrgDeptBean>>() {
        }.getType());
        List<OrgDeptBean> list = null;
        if (baseField != null) {
            list = baseField.result;
        }
        if (list == null) {
            callback.onDeptsLoaded(list);
        } else {
            // Only parsed, non-null results are cached, so a bad response never replaces an
            // earlier cache entry.
            OrgTreeStore.savePreference(context, url, jsonStr);
            callback.onDeptsLoaded(list);
        }
    }

    public void load(boolean isRefreshUICall) {
        // A null or empty url from the callback falls back to the getDeptTree endpoint.
        url = callback.getDeptUrl();
        if (TextUtils.isEmpty(url)) {
            url = "/DorlevikPlatform/MobileInterface/ios.mb?method=getDeptTree";
        }
        if (!isRefreshUICall) {
            // 优先使用本地缓存
            List<OrgDeptBean> changedDeptList = OrgTreeStore.getDeptList(context, url);
            if (changedDeptList != null) {
                // A cache hit calls back synchronously, before load returns, so the callback's
                // state must already be set up.
                callback.onDeptsLoaded(changedDeptList);
                return;
            }
        }

        JSONObject json = new JSONObject();
        // The request body carries "type" "0", sent as the tag; UserListLoader sends "1".
        JsonUtils.safePut(json, "type", "0");

        RequestConfig.Builder builder = new RequestConfig.Builder(url);
        builder.setTag(json.toString());
        requester.request(builder);
    }

    @Override
    public void onFinish() {
    }
}
