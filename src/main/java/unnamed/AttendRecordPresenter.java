/*
 * Requests recent attendance records for the user and date range the view supplies, and reports
 * the outcome back to it. request packs userId, startDate and endDate into a JSON string and
 * attaches it as the builder's tag. It sends the builder through a ViewRequestBridge, which calls
 * this presenter back. A successful response is handed raw to view.setStartDate, and each onFinish
 * triggers view.onRecordsLoaded.
 */
package unnamed;

import android.content.Context;

import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.rssdk.bean.RsBaseField;

import org.json.JSONObject;

public class AttendRecordPresenter implements RequestCallback {
    private Context           context   = null;
    private AttendRecordView  view      = null;
    private ViewRequestBridge requester = null;

    public AttendRecordPresenter(Context context, AttendRecordView view) {
        this.context = context;
        this.view = view;
        this.requester = new ViewRequestBridge(context, this);
    }

    @Override
    public void request() {
        JSONObject jsonObject = new JSONObject();
        JsonUtils.safePut(jsonObject, "userId", view.getUserId2());
        JsonUtils.safePut(jsonObject, "startDate", view.getStartDate());
        JsonUtils.safePut(jsonObject, "endDate", view.getEndDate());
        RequestConfig.Builder builder = new RequestConfig.Builder("/DorlevikPlatform/MobileInterface/ios.mb?method=getRecentKqList");
        builder.setTag(jsonObject.toString());
        requester.request(builder);
    }

    @Override
    public void onError(RsBaseField base) {

    }

    @Override
    public void onSuccess(String json) {
        view.setStartDate(json);
    }

    @Override
    public void onFinish() {
        view.onRecordsLoaded();
    }
}
