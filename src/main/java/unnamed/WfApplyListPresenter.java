/*
 * Loads the list for the getMyApplyList method and shows it in an ApplyListView. request copies
 * three view values into a JSON object, attaches its text to a RequestConfig.Builder as the tag
 * and gives the builder to a ViewRequestBridge built around this presenter. onSuccess parses the
 * reply into an RsBaseListField, and onFinish asks the view to refresh.
 */
package unnamed;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WorkFlowApplyListBean;
import com.dorlevik.rssdk.bean.RsBaseField;
import com.dorlevik.rssdk.bean.RsBaseListField;

import java.lang.reflect.Type;

import org.json.JSONObject;

/**
 * Description : 我发起的-列表 P
 */
public class WfApplyListPresenter implements RequestCallback {
    private Context context = null;
    private ApplyListView view = null;
    private ViewRequestBridge requester = null;

    /**
     * The ViewRequestBridge gets this presenter as its callback, which ties the request lifecycle
     * to the overrides below.
     */
    public WfApplyListPresenter(Context context, ApplyListView v) {
        this.context = context;
        this.view = v;
        requester = new ViewRequestBridge(context, this);
    }

    @Override
    public void request() {
        JSONObject args = new JSONObject();
        JsonUtils.safePut(args, "title", view.getEndDate());
        JsonUtils.safePut(args, "page", view.getKeyword());
        JsonUtils.safePut(args, "pageSize", view.getStartDate());

        final RequestConfig.Builder requestBuilder = new RequestConfig.Builder(
                "/ExampleServer/MobileInterface/ios.mb?method=getMyApplyList");
        // The arguments reach the builder only as the JSON text that toString produces at this
        // point, so any value added to args after this line would not be sent.
        requestBuilder.setTag(args.toString());
        requester.request(requestBuilder);
    }

    @Override
    public void onError(RsBaseField bean) {
    }

    @Override
    public void onSuccess(String result) {
        // The anonymous TypeToken subclass keeps the full generic type, including the element
        // class, which a plain class literal would lose to erasure.
        Type type = new TypeToken<RsBaseListField<WorkFlowApplyListBean>>() {
        }.getType();
        RsBaseListField<WorkFlowApplyListBean> Field =
                (RsBaseListField<WorkFlowApplyListBean>) GsonUtils.fromJson(result, type);

        // A null parse or a missing result skips the view call, so that reply shows no list.
        if(Field != null && Field.result != null) {
            view.showApplyList(Field.result);
        }
    }

    @Override
    public void onFinish() {
        view.refresh();
    }
}
