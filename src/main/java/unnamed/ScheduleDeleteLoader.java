/*
 * Deletes one schedule whose id comes from the bound SimpleListView's getItemId, sending it as the
 * builder's tag through a ViewRequestBridge. On success the view's showEmpty is called, onFinish
 * calls hideEmpty, and errors are only logged.
 */
package unnamed;

import android.content.Context;

import com.dorlevik.mobilefieldwork.ui.PageCallback;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.rssdk.bean.RsBaseField;

import org.json.JSONObject;

public class ScheduleDeleteLoader implements RequestCallback {

    private Context context = null;
    private PageCallback executor = null;
    private SimpleListView view = null;

    public ScheduleDeleteLoader(Context _Context, SimpleListView _BindView) {
        context = _Context;
        view = _BindView;
        executor = new ViewRequestBridge(context, this);
    }

    @Override
    public void request() {
        JSONObject json = new JSONObject();
        // The only parameter is the schedule id, taken from the view at the moment request runs.
        JsonUtils.safePut(json, "scheduleId", view.getItemId());
        RequestConfig.Builder builder = new RequestConfig.Builder("/DorlevikPlatform/MobileInterface/ios.mb?method=delScheduleInfo");
        builder.setTag(json.toString());
        executor.request(builder);
    }

    @Override
    public void onError(RsBaseField _Field) {
        RsLogger.debug("onError = " + _Field.toString());
    }

    @Override
    public void onSuccess(String _Data) {
        // The response body is not read; reaching success is enough to call showEmpty.
        view.showEmpty();
    }

    @Override
    public void onFinish() {
        view.hideEmpty();
    }
}
