/*
 * Loads the list for the getProcessList method into a ProcessListView. request stores three view
 * values in a JSON object, uses its text as the tag of a RequestConfig.Builder and sends that
 * through the ViewRequestBridge. onSuccess parses the reply into an RsBaseListField of
 * WorkFlowProcessListBean and passes the result to showProcessList, and onFinish refreshes the
 * view.
 */
package unnamed;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WorkFlowProcessListBean;
import com.dorlevik.rssdk.bean.RsBaseField;
import com.dorlevik.rssdk.bean.RsBaseListField;

import java.lang.reflect.Type;

import org.json.JSONObject;

/***
 * Description : 流程启动列表 P
 */
public class WfProcessListPresenter implements RequestCallback {
    private Context context = null;
    private ProcessListView view = null;
    private ViewRequestBridge requester = null;

    public WfProcessListPresenter(Context context, ProcessListView view) {
        this.context = context;
        this.view = view;
        // The ViewRequestBridge is built with this presenter as its callback for the list request
        // lifecycle.
        requester = new ViewRequestBridge(context, this);
    }

    @Override
    public void request() {
        JSONObject args = new JSONObject();
        JsonUtils.safePut(args, "formId", view.getStartDate());
        JsonUtils.safePut(args, "page", view.getKeyword());
        JsonUtils.safePut(args, "pageSize", view.getStatus());

        RequestConfig.Builder builder = new RequestConfig.Builder(
                "/ExampleServer/MobileInterface/ios.mb?method=getProcessList");
        // The argument text is taken here, once the three puts are done, so the tag holds all of
        // them.
        builder.setTag(args.toString());
        requester.request(builder);
    }

    @Override
    public void onError(RsBaseField bean) {
    }

    @Override
    public void onSuccess(String result) {
        // The TypeToken keeps WorkFlowProcessListBean as the element type, which the unchecked
        // cast below relies on.
        Type type = new TypeToken<RsBaseListField<WorkFlowProcessListBean>>() {
        }.getType();
        RsBaseListField<WorkFlowProcessListBean> field =
                (RsBaseListField<WorkFlowProcessListBean>) GsonUtils.fromJson(result, type);

        // The list is shown only when both the field and its result exist; any other reply gets no
        // view call in this method.
        if (field != null && field.result != null) {
            view.showProcessList(field.result);
        }
    }

    @Override
    public void onFinish() {
        view.refresh();
    }
}
