/*
 * Fetches one form record through the getWfFormInfo method and fills a CommonFormDetailView with
 * it. request sends a single businessKey argument, read from view.getFormId, as the JSON tag of a
 * RequestConfig.Builder passed to the ViewRequestBridge. onSuccess parses the reply into an
 * RsBaseField of WorkFlowCommonFormDetailBean. On success it sets the view's text fields one by
 * one, then the file list, then hands over the whole bean. On failure it goes to onError and then
 * onFinish, which calls showEmpty.
 */
package unnamed;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WorkFlowCommonFormDetailBean;
import com.dorlevik.rssdk.bean.RsBaseField;

import java.lang.reflect.Type;

import org.json.JSONObject;

/**
 * Description : 常用表单-明细 P
 */
public class WfFormDetailPresenter implements RequestCallback {
    private Context context = null;
    private CommonFormDetailView view = null;
    private ViewRequestBridge requester = null;

    public WfFormDetailPresenter(Context context, CommonFormDetailView v) {
        this.context = context;
        this.view = v;
        // The ViewRequestBridge is created with this presenter as its callback. The context is
        // also used to build the error field when parsing fails.
        requester = new ViewRequestBridge(context, this);
    }

    @Override
    public void request() {
        JSONObject args = new JSONObject();
        JsonUtils.safePut(args, "businessKey", view.getFormId());

        RequestConfig.Builder requestBuilder = new RequestConfig.Builder(
                "/ExampleServer/MobileInterface/ios.mb?method=getWfFormInfo");
        requestBuilder.setTag(args.toString());
        // The same argument text is both logged and used as the tag, so the log shows exactly what
        // the request carries.
        RsLogger.debug(args.toString());
        requester.request(requestBuilder);
    }

    @Override
    public void onError(RsBaseField bean) {
    }

    @Override
    public void onSuccess(String result) {
        // The raw reply is logged before parsing, so a reply that fails to parse can still be seen
        // in the log.
        RsLogger.debug(result);
        Type type = new TypeToken<RsBaseField<WorkFlowCommonFormDetailBean>>() {
        }.getType();
        RsBaseField<WorkFlowCommonFormDetailBean> field =
                (RsBaseField<WorkFlowCommonFormDetailBean>) GsonUtils.fromJson(result, type);

        // Every setter below reads from field.result, which is why both the field and its result
        // are checked first.
        if (field != null && field.result != null) {
            view.setSubmitter(field.result.getApplyUserName());
            view.setDate(field.result.getApplyUserDeptName());
            view.setTitle(field.result.getApplyUserPhoto());
            view.setFormId(field.result.getTitle());
            view.setStatus(field.result.getContent());
            view.setRemark(field.result.getOperatTime());
            // showFiles gets the list from getFileList, and showDetail then receives the whole
            // bean after the individual fields have been set.
            view.showFiles(field.result.getFileList());
            view.showDetail(field.result);
        } else {
            // show error.
            RsLogger.debug("json parse is error.");
            // With no usable result, an error field from RequestHelper goes to onError and
            // onFinish is called here, so showEmpty still runs.
            onError(RequestHelper.createErrorField(context));
            onFinish();
        }
    }

    @Override
    public void onFinish() {
        view.showEmpty();
    }
}
