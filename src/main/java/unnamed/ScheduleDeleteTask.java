/*
 * Deletes the schedule picked by a ScheduleSelectionListener and reports the outcome to that same
 * listener as a boolean: true from onSuccess and false from onError. It touches no view, and
 * onFinish does nothing.
 */
package unnamed;

import android.content.Context;

import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.rssdk.bean.RsBaseField;

import org.json.JSONObject;

public class ScheduleDeleteTask implements RequestCallback {

    private Context context = null;
    private ScheduleSelectionListener host = null;
    private ViewRequestBridge executor = null;

    public ScheduleDeleteTask(Context _Context, ScheduleSelectionListener _Host) {
        context = _Context;
        host = _Host;
        executor = new ViewRequestBridge(_Context, this);
    }

    @Override
    public void request() {
        JSONObject json = new JSONObject();
        // The id is read from the host when request runs, so the host must already hold the
        // selection.
        JsonUtils.safePut(json, "scheduleId", host.getSelectedScheduleId());
        RequestConfig.Builder builder = new RequestConfig.Builder("/DorlevikPlatform/MobileInterface/ios.mb?method=delScheduleInfo");
        builder.setTag(json.toString());
        executor.request(builder);
    }

    @Override
    public void onError(RsBaseField _Field) {
        // Failure reports false and ignores the error details.
        host.onDeleteFinished(false);
    }

    @Override
    public void onSuccess(String _Data) {
        // The response body is not checked, so any success reports true.
        host.onDeleteFinished(true);
    }

    @Override
    public void onFinish() {

    }
}
