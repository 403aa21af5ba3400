/*
 * Fetches a department tree together with its users from the getDeptTreeAndUsers endpoint and
 * passes the parsed list to an OrgDeptTreeCallback. request() sends the callback's getUrl() value
 * as the "struId" field, carried as the request tag. The result comes back through onSuccess or
 * onError from the ViewRequestBridge. Nothing is cached.
 */
package unnamed;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.mobilefieldwork.ui.module.org.bean.OrgDeptTreeAndUsersBean;
import com.dorlevik.rssdk.bean.RsBaseField;
import com.dorlevik.rssdk.bean.RsBaseListField;

import java.util.List;

import org.json.JSONObject;

/**
 * 部门树及人员
 */
public class DeptTreeAndUsersLoader implements RequestCallback {
    private Context context = null;
    private OrgDeptTreeCallback callback = null;
    private ViewRequestBridge requester = null;

    public DeptTreeAndUsersLoader(Context context, OrgDeptTreeCallback callback) {
        this.context = context;
        this.callback = callback;

        requester = new ViewRequestBridge(context, this);
    }

    @Override
    public void request() {
        JSONObject json = new JSONObject();
        // The value from getUrl is sent as the department id, not as an endpoint.
        JsonUtils.safePut(json, "struId", callback.getUrl());

        RequestConfig.Builder builder = new RequestConfig.Builder("/DorlevikPlatform/MobileInterface/ios.mb?method=getDeptTreeAndUsers");
        builder.setTag(json.toString());
        requester.request(builder);
    }

    @Override
    public void onError(RsBaseField baseField) {
        // Errors are reported as null, the same as a response that cannot be parsed.
        callback.onDeptTreeLoaded(null);
    }

    @Override
    public void onSuccess(String jsonStr) {
        // list stays null when parsing fails or the result field is missing; the callback must
        // handle null.
        RsBaseListField<OrgDeptTreeAndUsersBean> baseField = GsonUtils.fromJson(jsonStr, new TypeToken<RsBaseListField<OrgDeptTreeAndUsersBean>>() {
        }.getType());
        List<OrgDeptTreeAndUsersBean> list = null;
        if (baseField != null) {
            list = baseField.result;
        }
        callback.onDeptTreeLoaded(list);
    }

    @Override
    public void onFinish() {
    }
}
