/*
 * Callers create the presenter with a TravelAddView and then call request(). Nine view getters
 * feed one JSONObject, whose text rides as the builder's tag into ViewRequestBridge; reply text
 * comes back to onSuccess, which decodes it with Gson before touching the view. The three fields
 * are set once in the constructor and never reassigned.
 */
package unnamed;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WorkFlowTravelAddBean;
import com.dorlevik.rssdk.bean.RsBaseField;

import org.json.JSONObject;

/**
 * Builds a trip-add request from the view's fields and shows the parsed result. The view is closed
 * whenever the callback reports onFinish.
 */
public class TravelAddPresenter implements RequestCallback {
    /**
     * Kept only to build the bridge; no other method reads it.
     */
    private Context context = null;
    private TravelAddView view = null;

    private ViewRequestBridge task = null;

    /**
     * A null travelAddView passes here but fails at the first request, onSuccess or onFinish.
     */
    public TravelAddPresenter(Context c, TravelAddView travelAddView) {
        context = c;
        view = travelAddView;
        // The task holds this presenter as its callback, so replies return to onSuccess and
        // onFinish below.
        task = new ViewRequestBridge(context, this);
    }

    @Override
    public void request() {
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
        RequestConfig.Builder builder = new RequestConfig.Builder("/ExampleServer/MobileInterface/ios.mb?method=addTravelWithWorkFlow");
        builder.setTag(jsonObject.toString());
        task.request(builder);
    }

    /**
     * An error reply changes nothing in the view from this method.
     */
    @Override
    public void onError(RsBaseField rsBaseField) {
    }

    @Override
    public void onSuccess(String result) {
        // The anonymous TypeToken subclass keeps the generic argument at runtime, so Gson can
        // build a WorkFlowTravelAddBean inside the RsBaseField.
        RsBaseField<WorkFlowTravelAddBean> rsBaseField = (RsBaseField<WorkFlowTravelAddBean>) GsonUtils.fromJson(result, new TypeToken<RsBaseField<WorkFlowTravelAddBean>>() {
        }.getType());
        if (rsBaseField != null && rsBaseField.result != null) {
            view.showAddResult(rsBaseField.result);
        }
    }

    @Override
    public void onFinish() {
        view.close();
    }
}
