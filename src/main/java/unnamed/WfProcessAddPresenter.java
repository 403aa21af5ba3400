/*
 * Starts a process through the insertProcessTaskAndRunTask method, using a ProcessAddView. request
 * fills a JSON object with six view values, attaches its text as the tag of a
 * RequestConfig.Builder and sends it through the ViewRequestBridge. onSuccess parses the reply
 * into an RsBaseField of WorkFlowProcessAddBean and shows the result with showAddResult, and
 * onFinish asks the view to refresh.
 */
package unnamed;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WorkFlowProcessAddBean;
import com.dorlevik.rssdk.bean.RsBaseField;

import java.lang.reflect.Type;

import org.json.JSONObject;

/***
 * Description : 流程启动 P
 */
public class WfProcessAddPresenter implements RequestCallback {
    private Context context = null;
    private ProcessAddView view = null;
    private ViewRequestBridge requester = null;

    public WfProcessAddPresenter(Context context, ProcessAddView view) {
        this.context = context;
        this.view = view;
        // The ViewRequestBridge gets this presenter as its callback, linking the request to the
        // lifecycle methods below.
        requester = new ViewRequestBridge(context, this);
    }

    @Override
    public void request() {
        // A fresh object on each call means each request reads the view's current values; view
        // must be non-null, since it is dereferenced for all six keys.
        JSONObject args = new JSONObject();
        JsonUtils.safePut(args, "packageId", view.getTitle());
        JsonUtils.safePut(args, "defProcessId", view.getProcessName());
        JsonUtils.safePut(args, "version", view.getRemark());
        JsonUtils.safePut(args, "businessKey", view.getDate());
        JsonUtils.safePut(args, "title", view.getType());
        JsonUtils.safePut(args, "formUrl", view.getStatus());

        RequestConfig.Builder builder = new RequestConfig.Builder(
                "/ExampleServer/MobileInterface/ios.mb?method=insertProcessTaskAndRunTask");
        // The tag is the whole argument set as one JSON text, taken after the last put.
        builder.setTag(args.toString());
        requester.request(builder);
    }

    @Override
    public void onError(RsBaseField bean) {
    }

    @Override
    public void onSuccess(String result) {
        Type type = new TypeToken<RsBaseField<WorkFlowProcessAddBean>>() {
        }.getType();
        RsBaseField<WorkFlowProcessAddBean> field =
                (RsBaseField<WorkFlowProcessAddBean>) GsonUtils.fromJson(result, type);

        // Only a parsed field with a non-null result reaches showAddResult; any other reply
        // produces no view call here.
        if (field != null && field.result != null) {
            view.showAddResult(field.result);
        }
    }

    @Override
    public void onFinish() {
        view.refresh();
    }
}
