/*
 * Fetches one overtime record through the getKqOvertimeDetail method and shows it in an
 * OvertimeDetailView. request sends the otId argument, taken from view.getOvertimeId, as the JSON
 * tag of a RequestConfig.Builder through the ViewRequestBridge. onSuccess parses the reply into an
 * RsBaseField of WorkFlowOvertimeDetailBean and hands the whole bean to showDetail. onFinish calls
 * showEmpty.
 */
package unnamed;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WorkFlowOvertimeDetailBean;
import com.dorlevik.rssdk.bean.RsBaseField;

import java.lang.reflect.Type;

import org.json.JSONObject;

/**
 * Description : 加班-详情 P
 */
public class WfOvertimeDetailPresenter implements RequestCallback {
    private Context context = null;
    private OvertimeDetailView view = null;
    private ViewRequestBridge requester = null;

    public WfOvertimeDetailPresenter(Context context, OvertimeDetailView v) {
        this.context = context;
        this.view = v;
        requester = new ViewRequestBridge(context, this);
    }

    @Override
    public void request() {
        JSONObject args = new JSONObject();
        JsonUtils.safePut(args, "otId", view.getOvertimeId());

        RequestConfig.Builder requestBuilder = new RequestConfig.Builder(
                "/ExampleServer/MobileInterface/ios.mb?method=getKqOvertimeDetail");
        requestBuilder.setTag(args.toString());
        requester.request(requestBuilder);
    }

    @Override
    public void onError(RsBaseField bean) {
    }

    @Override
    public void onSuccess(String result) {
        // The anonymous TypeToken subclass keeps WorkFlowOvertimeDetailBean as the type argument,
        // so the result is built as that bean.
        Type type = new TypeToken<RsBaseField<WorkFlowOvertimeDetailBean>>() {
        }.getType();

        RsBaseField<WorkFlowOvertimeDetailBean> field =
                (RsBaseField<WorkFlowOvertimeDetailBean>) GsonUtils.fromJson(result, type);

        if (field != null && field.result != null) {
            view.showDetail(field.result);
        } else {
            // The failure is only logged, together with the raw reply; this branch calls neither
            // onError nor onFinish.
            RsLogger.debug("result is null  " + result);
        }
    }

    @Override
    public void onFinish() {
        view.showEmpty();
    }
}
