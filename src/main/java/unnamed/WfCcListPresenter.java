/*
 * Loads the list for the getMyCcList method into a CcListView. request gathers three view values
 * into a JSON object, sets its text as the tag of a RequestConfig.Builder and sends the builder
 * through the ViewRequestBridge. onSuccess turns the reply into an RsBaseListField of
 * WorkFlowCcListBean and passes its result on, while onFinish calls refresh on the view.
 */
package unnamed;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WorkFlowCcListBean;
import com.dorlevik.rssdk.bean.RsBaseField;
import com.dorlevik.rssdk.bean.RsBaseListField;

import java.lang.reflect.Type;

import org.json.JSONObject;

/**
 * Description : 抄送我的 P
 */
public class WfCcListPresenter implements RequestCallback {
    private Context context = null;
    private CcListView view = null;
    private ViewRequestBridge requester = null;

    public WfCcListPresenter(Context context, CcListView v) {
        this.context = context;
        this.view = v;
        // The ViewRequestBridge is built with this presenter as its callback, so its results come
        // back through onSuccess and onFinish here.
        requester = new ViewRequestBridge(context, this);
    }

    @Override
    public void request() {
        // Each call builds a new argument object, so the values read from the view are current at
        // the time of the call and nothing carries over between requests.
        JSONObject args = new JSONObject();
        JsonUtils.safePut(args, "title", view.getEndDate());
        JsonUtils.safePut(args, "page", view.getKeyword());
        JsonUtils.safePut(args, "pageSize", view.getStartDate());

        final RequestConfig.Builder requestBuilder = new RequestConfig.Builder(
                "/ExampleServer/MobileInterface/ios.mb?method=getMyCcList");
        requestBuilder.setTag(args.toString());
        requester.request(requestBuilder);
    }

    @Override
    public void onError(RsBaseField bean) {
    }

    @Override
    public void onSuccess(String result) {
        Type type = new TypeToken<RsBaseListField<WorkFlowCcListBean>>() {
        }.getType();
        // The unchecked cast must name the same RsBaseListField element type as the TypeToken
        // above.
        RsBaseListField<WorkFlowCcListBean> workCcListBean = (RsBaseListField<WorkFlowCcListBean>) GsonUtils
                .fromJson(result, type);

        // Both the field and its result must be non-null before showCcList is called; otherwise
        // the reply is dropped without a view call.
        if (workCcListBean != null && workCcListBean.result != null) {
            view.showCcList(workCcListBean.result);
        }
    }

    @Override
    public void onFinish() {
        view.refresh();
    }
}
