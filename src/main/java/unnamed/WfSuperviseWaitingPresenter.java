/*
 * Loads the list for the getWaitingWithSupervise method into a SuperviseWaitingView. request
 * collects three view values into a JSON object, sets its text as the tag of a
 * RequestConfig.Builder and sends it through the ViewRequestBridge. onSuccess parses the reply
 * into an RsBaseListField of WFSuperviseWaitingBean and shows the result with showWaitingList, and
 * onFinish calls clearFields on the view.
 */
package unnamed;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WFSuperviseWaitingBean;
import com.dorlevik.rssdk.bean.RsBaseField;
import com.dorlevik.rssdk.bean.RsBaseListField;

import java.lang.reflect.Type;

import org.json.JSONObject;

/**
 * Description : 流程监控-待办列表 P
 */
public class WfSuperviseWaitingPresenter implements RequestCallback {
    private Context context = null;
    private SuperviseWaitingView view = null;
    private ViewRequestBridge requester = null;

    /**
     * Builds the requester with this presenter as its callback, so the request lifecycle runs
     * through request, onSuccess and onFinish below.
     */
    public WfSuperviseWaitingPresenter(Context context, SuperviseWaitingView v) {
        this.context = context;
        this.view = v;
        requester = new ViewRequestBridge(context, this);
    }

    @Override
    public void request() {
        // The argument object is rebuilt on every call, so repeated calls send whatever the view
        // holds at that moment.
        JSONObject args = new JSONObject();
        JsonUtils.safePut(args, "title", view.getTitle());
        JsonUtils.safePut(args, "page", view.getKeyword());
        JsonUtils.safePut(args, "pageSize", view.getStatus());

        RequestConfig.Builder requestBuilder = new RequestConfig.Builder(
                "/ExampleServer/MobileInterface/ios.mb?method=getWaitingWithSupervise");
        // args becomes text only here, after the three puts, and that text is the only form in
        // which the arguments reach the builder.
        requestBuilder.setTag(args.toString());
        requester.request(requestBuilder);
    }

    @Override
    public void onError(RsBaseField bean) {
    }

    @Override
    public void onSuccess(String result) {
        Type type = new TypeToken<RsBaseListField<WFSuperviseWaitingBean>>() {
        }.getType();
        RsBaseListField<WFSuperviseWaitingBean> field =
                (RsBaseListField<WFSuperviseWaitingBean>) GsonUtils.fromJson(result, type);

        // A null parse or a null result skips showWaitingList, so this method makes no view call
        // for that reply.
        if (field != null && field.result != null) {
            view.showWaitingList(field.result);
        }
    }

    @Override
    public void onFinish() {
        view.clearFields();
    }
}
