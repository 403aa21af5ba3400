/*
 * Loads schedule rows for a date range through a ViewRequestBridge. request() sends the
 * QueryView's startTime and endTime as a JSON string to getPaibanListWithUser. onSuccess parses
 * the reply with Gson into an RsBaseListField of WorkAdjustQueryBean and passes its result to
 * showQueryResults, and errors pass null to the same method.
 */
package unnamed;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.mobilefieldwork.ui.work.workschedule.bean.WorkAdjustQueryBean;
import com.dorlevik.rssdk.bean.RsBaseField;
import com.dorlevik.rssdk.bean.RsBaseListField;

import org.json.JSONObject;

public class WorkScheduleQueryPresenter implements RequestCallback {

    private Context context = null;
    private QueryView view = null;

    private ViewRequestBridge request = null;

    public WorkScheduleQueryPresenter(Context context, QueryView view) {
        super();

        this.context = context;
        this.view = view;

        request = new ViewRequestBridge(context, this);
    }

    /**
     * 请求数据
     */
    @Override
    public void request() {
        JSONObject jsonObj = new JSONObject();
        // Both dates come from the view as already formatted strings; QueryListFragment supplies
        // them as yyyy-MM-dd.
        JsonUtils.safePut(jsonObj, "startTime", view.getStartTime());
        JsonUtils.safePut(jsonObj, "endTime", view.getEndTime());

        RequestConfig.Builder builder = new RequestConfig.Builder("/LeanLabor/MobileInterface/ios.mb?method=getPaibanListWithUser");
        builder.setTag(jsonObj.toString());
        request.request(builder);
    }

    @Override
    public void onError(RsBaseField bean) {
        // Errors arrive as a null list, so showQueryResults must accept null as well as an empty
        // result.
        view.showQueryResults(null);
    }

    @Override
    public void onSuccess(String res) {
        // The TypeToken keeps the generic element type for Gson; a null parse result is also
        // passed on as null.
        RsBaseListField<WorkAdjustQueryBean> beanList = (RsBaseListField<WorkAdjustQueryBean>) GsonUtils
                .fromJson(res, new TypeToken<RsBaseListField<WorkAdjustQueryBean>>() {}.getType());

        view.showQueryResults(beanList == null ? null : beanList.result);
    }

    @Override
    public void onFinish() {
    }
}
