package unnamed;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WorkFlowTravelAddBean;
import com.dorlevik.rssdk.bean.RsBaseField;

import org.json.JSONObject;

/**
 * Builds a trip-add request from the view's fields and shows the parsed result. The view is closed
 * whenever the callback reports onCancel.
 */
public class TravelAddPresenter implements RequestCallback {
    private Context context = null;
    private TravelAddView view = null;

    private HttpTask task = null;

    public TravelAddPresenter(Context c, TravelAddView travelAddView) {
        context = c;
        view = travelAddView;
        // The task holds this presenter as its callback, so replies return to onResponse and
        // onCancel below.
        task = new HttpTask(context, this);
    }

    @Override
    public void sendRequest() {
        JSONObject jsonObject = new JSONObject();
        JsonUtils.safePut(jsonObject, "tripTitle", view.getTripTitle());
        JsonUtils.safePut(jsonObject, "tripFromAddr", view.getFromAddr());
        JsonUtils.safePut(jsonObject, "tripToAddr", view.getToAddr());
        JsonUtils.safePut(jsonObject, "startTime", view.getStartTime());
        JsonUtils.safePut(jsonObject, "fromLongitude", view.getFromLongitude());
        JsonUtils.safePut(jsonObject, "fromLatitude", view.getFromLatitude());
        JsonUtils.safePut(jsonObject, "toLongitude", view.getToLongitude());
        JsonUtils.safePut(jsonObject, "toLatitude", view.getToLatitude());
        JsonUtils.safePut(jsonObject, "endTime", view.getEndTime());
        HttpRequest.HttpRequestBuilder builder = new HttpRequest.HttpRequestBuilder("/ExampleServer/MobileInterface/ios.mb?method=addTravelWithWorkFlow");
        builder.setBody(jsonObject.toString());
        task.execute(builder);
    }

    @Override
    public void onResult(RsBaseField rsBaseField) {
    }

    @Override
    public void onResponse(String result) {
        // The anonymous TypeToken subclass keeps the full generic type, which a plain class
        // literal would lose.
        RsBaseField<WorkFlowTravelAddBean> rsBaseField = (RsBaseField<WorkFlowTravelAddBean>) JsonParser.parse(result, new TypeToken<RsBaseField<WorkFlowTravelAddBean>>() {
        }.getType());
        // If parsing fails or result is null, the view is left untouched.
        if (rsBaseField != null && rsBaseField.result != null) {
            view.showAddResult(rsBaseField.result);
        }
    }

    @Override
    public void onCancel() {
        view.close();
    }
}
