/*
 * Loads the list for the getMyCompletedList method into a CompletedListView. request packs three
 * view values into a JSON object whose text becomes the tag of a RequestConfig.Builder, and the
 * ViewRequestBridge sends it. onSuccess parses the reply into an RsBaseListField of
 * WorkFlowCompletedListBean and shows its result, and onFinish triggers refresh on the view.
 */
package unnamed;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WorkFlowCompletedListBean;
import com.dorlevik.rssdk.bean.RsBaseField;
import com.dorlevik.rssdk.bean.RsBaseListField;

import java.lang.reflect.Type;

import org.json.JSONObject;

/**
 * Description : 我已处理-列表 P
 */
public class WfCompletedListPresenter implements RequestCallback {
    private Context context = null;
    private CompletedListView view = null;
    private ViewRequestBridge requester = null;

    public WfCompletedListPresenter(Context context, CompletedListView v) {
        this.context = context;
        this.view = v;
        // The ViewRequestBridge gets this presenter as its callback and drives the three lifecycle
        // methods below.
        requester = new ViewRequestBridge(context, this);
    }

    @Override
    public void request() {
        // view must be non-null here, since its getters are called on it directly, and the
        // constructor is the only place that sets it.
        JSONObject args = new JSONObject();
        JsonUtils.safePut(args, "title", view.getEndDate());
        JsonUtils.safePut(args, "page", view.getKeyword());
        JsonUtils.safePut(args, "pageSize", view.getStartDate());

        RequestConfig.Builder requestBuilder = new RequestConfig.Builder(
                "/ExampleServer/MobileInterface/ios.mb?method=getMyCompletedList");
        requestBuilder.setTag(args.toString());
        requester.request(requestBuilder);
    }

    @Override
    public void onError(RsBaseField bean) {
    }

    @Override
    public void onSuccess(String result) {
        // The TypeToken is an anonymous subclass so that Gson can read the element type
        // WorkFlowCompletedListBean from the generic signature.
        Type type = new TypeToken<RsBaseListField<WorkFlowCompletedListBean>>() {
        }.getType();
        RsBaseListField<WorkFlowCompletedListBean> field =
                (RsBaseListField<WorkFlowCompletedListBean>) GsonUtils.fromJson(result, type);

        // A reply that fails to parse, or parses with no result, gets no showCompletedList call.
        if (field != null && field.result != null) {
            view.showCompletedList(field.result);
        }
    }

    @Override
    public void onFinish() {
        view.refresh();
    }
}
