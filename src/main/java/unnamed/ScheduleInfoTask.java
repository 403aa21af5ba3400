/*
 * Fetches one schedule's details for a ScheduleInfoCallback host and returns the parsed
 * WorkCrmScheduleInfoBean through onScheduleInfoLoaded. It calls the same server method with the
 * same scheduleId key as ScheduleInfoLoader, but it reports back to a callback instead of driving
 * a view. onFinish is empty.
 */
package unnamed;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.mobilefieldwork.ui.work.crm.schedule.bean.WorkCrmScheduleInfoBean;
import com.dorlevik.rssdk.bean.RsBaseField;

import java.lang.reflect.Type;

import org.json.JSONObject;

public class ScheduleInfoTask implements RequestCallback {

    private Context context = null;
    private ScheduleInfoCallback host = null;
    private ViewRequestBridge executor = null;

    public ScheduleInfoTask(Context _Context, ScheduleInfoCallback _Host) {
        context = _Context;
        host = _Host;
        executor = new ViewRequestBridge(_Context, this);
    }

    @Override
    public void request() {
        JSONObject json = new JSONObject();
        JsonUtils.safePut(json, "scheduleId", host.getScheduleId());
        // The endpoint and parameter match ScheduleInfoLoader; only the way results are delivered
        // differs.
        RequestConfig.Builder builder = new RequestConfig.Builder("/DorlevikPlatform/MobileInterface/ios.mb?method=getScheduleInfo");
        builder.setTag(json.toString());
        executor.request(builder);
    }

    @Override
    public void onError(RsBaseField _Field) {
        // An error reports null and drops the error details, so the host gets the same value as
        // for an unusable reply.
        host.onScheduleInfoLoaded(null);
    }

    @Override
    public void onSuccess(String _Data) {
        Type type = new TypeToken<RsBaseField<WorkCrmScheduleInfoBean>>(){}.getType();
        RsBaseField<WorkCrmScheduleInfoBean> data = (RsBaseField<WorkCrmScheduleInfoBean>) GsonUtils.fromJson(_Data, type);
        // A null parse or a missing result gives the host null, like the error path.
        if (data != null && data.result != null) {
            host.onScheduleInfoLoaded(data.result);
        } else {
            host.onScheduleInfoLoaded(null);
        }
    }

    @Override
    public void onFinish() {

    }
}
