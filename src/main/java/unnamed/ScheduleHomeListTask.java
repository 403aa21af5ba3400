/*
 * Loads the schedule home list for a search time supplied by a ScheduleHomeCallback and delivers
 * the parsed CrmScheduleHomeBean list back to it. Each outcome reaches the host through
 * onHomeDataLoaded: the list on a usable response, and null on an error or an unusable one.
 * onFinish does nothing.
 */
package unnamed;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.mobilefieldwork.ui.work.crm.schedule.bean.CrmScheduleHomeBean;
import com.dorlevik.rssdk.bean.RsBaseField;
import com.dorlevik.rssdk.bean.RsBaseListField;

import java.lang.reflect.Type;

import org.json.JSONObject;

public class ScheduleHomeListTask implements RequestCallback {

    private Context context = null;
    private ScheduleHomeCallback host = null;
    private ViewRequestBridge executor = null;

    public ScheduleHomeListTask(Context _Context, ScheduleHomeCallback _Host) {
        context = _Context;
        host = _Host;
        executor = new ViewRequestBridge(_Context, this);
    }

    @Override
    public void request() {
        JSONObject json = new JSONObject();
        // The only parameter is the host's search time, read when request runs.
        JsonUtils.safePut(json, "searchTime", host.getSearchTime());
        RequestConfig.Builder builder = new RequestConfig.Builder("/DorlevikPlatform/MobileInterface/ios.mb?method=getScheduleListWithMobile");
        builder.setTag(json.toString());
        executor.request(builder);
    }

    @Override
    public void onError(RsBaseField _Field) {
        // An error passes null, which is the same value an empty parse gives, so the host cannot
        // tell the two cases apart.
        host.onHomeDataLoaded(null);
    }

    @Override
    public void onSuccess(String _Data) {
        Type type = new TypeToken<RsBaseListField<CrmScheduleHomeBean>>(){}.getType();
        RsBaseListField<CrmScheduleHomeBean> data = (RsBaseListField<CrmScheduleHomeBean>) GsonUtils.fromJson(_Data, type);
        // The list is passed on only when both the parsed wrapper and its result are non-null.
        // Otherwise the host gets null.
        if (data != null && data.result != null) {
            host.onHomeDataLoaded(data.result);
        } else {
            host.onHomeDataLoaded(null);
        }
    }

    @Override
    public void onFinish() {

    }
}
