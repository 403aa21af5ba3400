package unnamed;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WorkFlowTravelDetailBean;
import com.dorlevik.rssdk.bean.RsBaseField;

import org.json.JSONObject;

/**
 * Loads one trip by the view's trip id and shows it. onCancel switches the view to its empty
 * state.
 */
public class TravelDetailPresenter implements RequestCallback {
    private Context context = null;
    private TravelDetailView view = null;

    private HttpTask task = null;

    public TravelDetailPresenter(Context c, TravelDetailView travelDetailView) {
        context = c;
        view = travelDetailView;
        task = new HttpTask(context, this);
    }

    @Override
    public void sendRequest() {
        JSONObject jsonObject = new JSONObject();
        JsonUtils.safePut(jsonObject, "tripId", view.getTripId());
        HttpRequest.HttpRequestBuilder builder = new HttpRequest.HttpRequestBuilder("/ExampleServer/MobileInterface/ios.mb?method=getTravelDetailWithWorkFlow");
        builder.setBody(jsonObject.toString());
        task.execute(builder);
    }

    @Override
    public void onResult(RsBaseField rsBaseField) {
    }

    @Override
    public void onResponse(String result) {
        // The TypeToken subclass keeps the generic type, so result is typed as
        // WorkFlowTravelDetailBean.
        RsBaseField<WorkFlowTravelDetailBean> rsBaseField = (RsBaseField<WorkFlowTravelDetailBean>) JsonParser.parse(result, new TypeToken<RsBaseField<WorkFlowTravelDetailBean>>() {
        }.getType());
        // Nothing is shown when parsing fails or result is null.
        if (rsBaseField != null && rsBaseField.result != null) {
            view.showDetail(rsBaseField.result);
        }
    }

    @Override
    public void onCancel() {
        view.showEmpty();
    }
}
