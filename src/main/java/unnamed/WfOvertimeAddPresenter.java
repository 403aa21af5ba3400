/*
 * Submits overtime through the insertKqOvertime method, using a WfOvertimeAddView. request creates
 * the RequestConfig.Builder first and fills a JSON object with six view values under keys named
 * like their getters. It then sets the object's text as the builder's tag and hands the builder to
 * the ViewRequestBridge. onSuccess parses the reply into an RsBaseField of WorkFlowOvertimeAddBean
 * and shows it with showAddResult, and onFinish hides the progress indicator.
 */
package unnamed;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WorkFlowOvertimeAddBean;
import com.dorlevik.rssdk.bean.RsBaseField;

import java.lang.reflect.Type;

import org.json.JSONObject;

/**
 * Description : 加班-新增 P
 */
public class WfOvertimeAddPresenter implements RequestCallback {
    private Context context = null;
    private WfOvertimeAddView view = null;
    private ViewRequestBridge requester = null;

    public WfOvertimeAddPresenter(Context context, WfOvertimeAddView v) {
        this.context = context;
        this.view = v;
        requester = new ViewRequestBridge(context, this);
    }

    @Override
    public void request() {
        // Creating the builder before the arguments has no effect on what is sent, because the tag
        // is set only after all six puts are done.
        RequestConfig.Builder builder = new RequestConfig.Builder(
                "/ExampleServer/MobileInterface/ios.mb?method=insertKqOvertime");
        JSONObject args = new JSONObject();
        JsonUtils.safePut(args, "title", view.getTitle());
        JsonUtils.safePut(args, "otDate", view.getOtDate());
        JsonUtils.safePut(args, "startTime", view.getStartTime());
        JsonUtils.safePut(args, "endTime", view.getEndTime());
        JsonUtils.safePut(args, "otLong", view.getOtLong());
        JsonUtils.safePut(args, "workOvertimeType", view.getWorkOvertimeType());
        // toString captures args at this moment, so this call must stay after the last put.
        builder.setTag(args.toString());
        requester.request(builder);
    }

    @Override
    public void onError(RsBaseField bean) {
    }

    @Override
    public void onSuccess(String result) {
        Type type = new TypeToken<RsBaseField<WorkFlowOvertimeAddBean>>() {
        }.getType();
        RsBaseField<WorkFlowOvertimeAddBean> field =
                (RsBaseField<WorkFlowOvertimeAddBean>) GsonUtils.fromJson(result, type);

        // A failed parse or a missing result leaves showAddResult uncalled.
        if (field != null && field.result != null) {
            view.showAddResult(field.result);
        }
    }

    @Override
    public void onFinish() {
        view.hideProgress();
    }
}
