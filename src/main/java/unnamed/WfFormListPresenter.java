/*
 * Loads the list for the getFormList method into a FormListView. request puts two view values into
 * a JSON object whose text becomes the tag of a RequestConfig.Builder sent by the
 * ViewRequestBridge. onSuccess parses the reply into an RsBaseListField of WorkFlowFormListBean
 * and passes its result to showFormList, and onFinish calls showEmpty on the view.
 */
package unnamed;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WorkFlowFormListBean;
import com.dorlevik.rssdk.bean.RsBaseField;
import com.dorlevik.rssdk.bean.RsBaseListField;

import java.lang.reflect.Type;

import org.json.JSONObject;

/**
 * Description : 常用表单-列表 P
 */
public class WfFormListPresenter implements RequestCallback {
    private Context context = null;
    private FormListView view = null;
    private ViewRequestBridge requester = null;

    public WfFormListPresenter(Context context, FormListView v) {
        this.context = context;
        this.view = v;
        // The ViewRequestBridge is built with this presenter as its callback, so its outcomes arrive
        // through onSuccess and onFinish.
        requester = new ViewRequestBridge(context, this);
    }

    @Override
    public void request() {
        JSONObject args = new JSONObject();
        JsonUtils.safePut(args, "page", view.getKeyword());
        JsonUtils.safePut(args, "pageSize", view.getStatus());

        RequestConfig.Builder requestBuilder = new RequestConfig.Builder(
                "/ExampleServer/MobileInterface/ios.mb?method=getFormList");
        requestBuilder.setTag(args.toString());
        requester.request(requestBuilder);
    }

    @Override
    public void onError(RsBaseField bean) {
    }

    @Override
    public void onSuccess(String result) {
        // The anonymous TypeToken keeps WorkFlowFormListBean as the element type, so the parsed
        // result holds beans of that class.
        Type type = new TypeToken<RsBaseListField<WorkFlowFormListBean>>() {
        }.getType();
        RsBaseListField<WorkFlowFormListBean> field =
                (RsBaseListField<WorkFlowFormListBean>) GsonUtils.fromJson(result, type);

        // Only the field itself is checked here, so a reply that parses without a result still
        // reaches showFormList with field.result as parsed.
        if (field != null) {
            view.showFormList(field.result);
        }
    }

    @Override
    public void onFinish() {
        // showEmpty is the only view call in onFinish, and nothing here checks whether
        // showFormList ran before it.
        view.showEmpty();
    }
}
