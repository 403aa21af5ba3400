/*
 * Loads a page of the department tree and passes the parsed list to an OrgTreeView. request sends
 * the view's page number as a JSON tag through a ViewRequestBridge, which calls this presenter
 * back. onSuccess parses the response as a list field and forwards its result. onError and
 * onFinish take no action.
 */
package unnamed;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.mobilefieldwork.ui.module.org.bean.OrgWeekDeptTreeBean;
import com.dorlevik.rssdk.bean.RsBaseField;
import com.dorlevik.rssdk.bean.RsBaseListField;

import org.json.JSONObject;

import java.lang.reflect.Type;
import java.util.List;

public class OrgTreePresenter implements RequestCallback {
    private Context           context   = null;
    private OrgTreeView  view      = null;
    private ViewRequestBridge requester = null;

    public OrgTreePresenter(Context context, OrgTreeView view) {
        this.context = context;
        this.view = view;
        this.requester = new ViewRequestBridge(context, this);
    }

    @Override
    public void request() {
        JSONObject jsonObject = new JSONObject();
        // The page number is sent as a string, for example page 2 becomes "2".
        JsonUtils.safePut(jsonObject, "page", String.valueOf(view.getPage()));
        RequestConfig.Builder builder = new RequestConfig.Builder("/DorlevikPlatform/MobileInterface/ios.mb?method=getLeaderTree2");
        builder.setTag(jsonObject.toString());
        requester.request(builder);
    }

    @Override
    public void onError(RsBaseField base) {

    }

    @Override
    public void onSuccess(String json) {
        Type type = new TypeToken<RsBaseListField<OrgWeekDeptTreeBean>>() {
        }.getType();
        RsBaseListField<OrgWeekDeptTreeBean> field = GsonUtils.fromJson(json, type);
        List<OrgWeekDeptTreeBean> list = field != null ? field.result : null;
        // Both branches pass the same value to the view: the list, or null when parsing failed or
        // the result was missing.
        if (list != null) {
            view.onOrgTreeLoaded(list);
        } else {
            view.onOrgTreeLoaded(null);
        }
    }

    @Override
    public void onFinish() {

    }
}
