package unnamed;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WorkFlowCommonFormAddOutputBean;
import com.dorlevik.rssdk.bean.RsBaseField;

import java.lang.reflect.Type;

import org.json.JSONObject;

/**
 * Description : 常用表单-新增 P
 */
public class WfFormAddPresenter implements RequestCallback {
    private Context context = null;
    private CommonFormAddView view = null;
    private ViewRequestBridge requester = null;

    public WfFormAddPresenter(Context context, CommonFormAddView v) {
        this.context = context;
        this.view = v;
        // The ViewRequestBridge receives this presenter as its callback. The context is kept because
        // onSuccess needs it to build an error field.
        requester = new ViewRequestBridge(context, this);
    }

    @Override
    public void request() {
        JSONObject args = new JSONObject();
        JsonUtils.safePut(args, "defProcessId", view.getTitle());
        JsonUtils.safePut(args, "version", view.getFormId());
        JsonUtils.safePut(args, "processType", view.getRemark());
        JsonUtils.safePut(args, "title", view.getFormData());
        JsonUtils.safePut(args, "content", view.getAttachments());
        JsonUtils.safePut(args, "fileIds", view.getSubmitter());

        RequestConfig.Builder requestBuilder = new RequestConfig.Builder(
                "/ExampleServer/MobileInterface/ios.mb?method=insertWfFormTask");
        // The tag is a string copy of args taken now, so all six safePut calls must precede it.
        requestBuilder.setTag(args.toString());
        // Logs the same serialized payload that goes into the tag.
        RsLogger.debug(args.toString());
        requester.request(requestBuilder);
    }

    @Override
    public void onError(RsBaseField bean) {
    }

    @Override
    public void onSuccess(String result) {
        // The TypeToken keeps WorkFlowCommonFormAddOutputBean as the result type for Gson, which
        // erasure would otherwise lose.
        Type type = new TypeToken<RsBaseField<WorkFlowCommonFormAddOutputBean>>() {
        }.getType();
        RsBaseField<WorkFlowCommonFormAddOutputBean> field =
                (RsBaseField<WorkFlowCommonFormAddOutputBean>) GsonUtils.fromJson(result, type);
        RsLogger.debug("onCrmContactListSuccess: " + field);
        // On a null parse or a missing result, a field from RequestHelper is passed to onError
        // and onFinish is called directly from here. The view therefore still gets its
        // showProgress call.
        if (field != null && field.result != null) {
            view.showAddResult(field.result);
        } else {
            // show error.
            onError(RequestHelper.createErrorField(context));
            onFinish();
        }
    }

    @Override
    public void onFinish() {
        view.showProgress();
    }
}
