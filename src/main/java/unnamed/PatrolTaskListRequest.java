/*
 * Loads a page of patrol tasks. request() sends subUserId, page and pageSize from the view and
 * picks the endpoint from the view's type. onSuccess parses an RsBaseListField of
 * PatrolTaskListBean. The list reaches onListLoaded only when both the wrapper and its result are
 * non-null. onError does nothing, and onFinish calls onRequestEnd.
 */
package unnamed;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.mobilefieldwork.ui.work.sitemanage.bean.PatrolTaskListBean;
import com.dorlevik.rssdk.bean.RsBaseField;
import com.dorlevik.rssdk.bean.RsBaseListField;

import org.json.JSONObject;

/**
 * describe：巡检任务列表请求
 */
public class PatrolTaskListRequest implements RequestCallback {
    private Context context = null;
    private PatrolTaskListView view = null;
    private ViewRequestBridge httpTask = null;

    public PatrolTaskListRequest(Context context, PatrolTaskListView view) {
        this.context = context;
        this.view = view;
        this.httpTask = new ViewRequestBridge(context, this);
    }

    @Override
    public void request() {
        JSONObject jsonObject = new JSONObject();
        JsonUtils.safePut(jsonObject, "subUserId", view.getSubUserId());
        JsonUtils.safePut(jsonObject, "page", view.getPage());
        JsonUtils.safePut(jsonObject, "pageSize", view.getPageSize());

        String apiUrl = "";
        // Type "1" selects getPatrolTaskTitleList and type "2" selects
        // getPatrolTaskTitleResultList. Calling equals on the literal means a null type throws no
        // NullPointerException.
        if ("1".equals(view.getType())) {
            apiUrl = "/LeanLabor/MobileInterface/ios.mb?method=getPatrolTaskTitleList";
        } else if ("2".equals(view.getType())) {
            apiUrl = "/LeanLabor/MobileInterface/ios.mb?method=getPatrolTaskTitleResultList";
        }
        RequestConfig.Builder config = new RequestConfig.Builder(apiUrl);
        config.setTag(jsonObject.toString());
        httpTask.request(config);
    }

    @Override
    public void onError(RsBaseField rsBaseField) {

    }

    @Override
    public void onSuccess(String jsonData) {
        RsBaseListField<PatrolTaskListBean> field = GsonUtils.fromJson(jsonData, new TypeToken<RsBaseListField<PatrolTaskListBean>>() {
        }.getType());
        // After a failed parse or a null result, the view gets no list call at all.
        if (field != null && field.result != null) {
            view.onListLoaded(field.result);
        }
    }

    @Override
    public void onFinish() {
        view.onRequestEnd();
    }
}
