/*
 * Fetches the details of one schedule whose id comes from the bound CrmScheduleView, parses the
 * reply as a single WorkCrmScheduleInfoBean, and shows it through showSchedule. onFinish calls
 * refresh on the same view, and errors are only logged.
 */
package unnamed;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorlevik.mobilefieldwork.ui.PageCallback;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.mobilefieldwork.ui.work.crm.schedule.bean.WorkCrmScheduleInfoBean;
import com.dorlevik.rssdk.bean.RsBaseField;

import java.lang.reflect.Type;

import org.json.JSONObject;

public class ScheduleInfoLoader implements RequestCallback {

    private Context context = null;
    private PageCallback executor = null;
    private CrmScheduleView view = null;

    public ScheduleInfoLoader(Context _Context, CrmScheduleView _BindView) {
        context = _Context;
        view = _BindView;
        executor = new ViewRequestBridge(context, this);
    }

    @Override
    public void request() {
        JSONObject json = new JSONObject();
        // The schedule id is read from the view when request runs.
        JsonUtils.safePut(json, "scheduleId", view.getScheduleId());

        RequestConfig.Builder builder = new RequestConfig.Builder("/DorlevikPlatform/MobileInterface/ios.mb?method=getScheduleInfo");
        builder.setTag(json.toString());
        executor.request(builder);
    }

    @Override
    public void onError(RsBaseField _Field) {
        RsLogger.debug("onError = " + _Field.toString());
    }

    @Override
    public void onSuccess(String _Data) {
        // The reply is parsed as RsBaseField wrapping one bean, not as a list wrapper like the
        // list loaders use.
        Type type = new TypeToken<RsBaseField<WorkCrmScheduleInfoBean>>(){}.getType();
        RsBaseField<WorkCrmScheduleInfoBean> data = (RsBaseField<WorkCrmScheduleInfoBean>) GsonUtils.fromJson(_Data, type);
        // If the parse returns null or the result is missing, showSchedule is skipped and the view
        // only gets the refresh from onFinish.
        if (data != null && data.result != null) {
            view.showSchedule(data.result);
        }
    }

    @Override
    public void onFinish() {
        view.refresh();
    }
}
