/*
 * request() sends the view's trip id as the only JSON field to the travel-detail method through
 * ViewRequestBridge; onSuccess decodes the reply text with Gson and hands a non-null result to
 * showDetail. The view and bridge fields are fixed in the constructor.
 */
package unnamed;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WorkFlowTravelDetailBean;
import com.dorlevik.rssdk.bean.RsBaseField;

import org.json.JSONObject;

/**
 * Loads one trip by the view's trip id and shows it. onFinish switches the view to its empty
 * state.
 */
public class TravelDetailPresenter implements RequestCallback {
    /**
     * Read only in the constructor, to build the bridge.
     */
    private Context context = null;
    private TravelDetailView view = null;

    private ViewRequestBridge task = null;

    public TravelDetailPresenter(Context c, TravelDetailView travelDetailView) {
        context = c;
        view = travelDetailView;
        task = new ViewRequestBridge(context, this);
    }

    @Override
    public void request() {
        JSONObject jsonObject = new JSONObject();
        JsonUtils.safePut(jsonObject, "tripId", view.getTripId());
        RequestConfig.Builder builder = new RequestConfig.Builder("/ExampleServer/MobileInterface/ios.mb?method=getTravelDetailWithWorkFlow");
        builder.setTag(jsonObject.toString());
        task.request(builder);
    }

    /**
     * Empty, so an error reply makes no view change here.
     */
    @Override
    public void onError(RsBaseField rsBaseField) {
    }

    @Override
    public void onSuccess(String result) {
        RsBaseField<WorkFlowTravelDetailBean> rsBaseField = (RsBaseField<WorkFlowTravelDetailBean>) GsonUtils.fromJson(result, new TypeToken<RsBaseField<WorkFlowTravelDetailBean>>() {
        }.getType());
        // Example: a reply that parses but has no result field leaves result null, so showDetail
        // is skipped.
        if (rsBaseField != null && rsBaseField.result != null) {
            view.showDetail(rsBaseField.result);
        }
    }

    @Override
    public void onFinish() {
        view.showEmpty();
    }
}
