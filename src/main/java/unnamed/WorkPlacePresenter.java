/*
 * Loads one page of work places through a ViewRequestBridge. request() sends the PlaceView's page
 * and pageSize as a JSON string to getWorkPlaceList. onSuccess parses the reply with Gson into an
 * RsBaseListField of WorkAdjustPlaceBean and passes its result to showPlaces, and errors pass null
 * to the same method.
 */
package unnamed;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.mobilefieldwork.ui.work.workschedule.bean.WorkAdjustPlaceBean;
import com.dorlevik.rssdk.bean.RsBaseField;
import com.dorlevik.rssdk.bean.RsBaseListField;

import org.json.JSONObject;

public class WorkPlacePresenter implements RequestCallback {

    private Context context = null;
    private PlaceView view = null;

    private ViewRequestBridge request = null;

    public WorkPlacePresenter(Context context, PlaceView view) {
        super();

        this.context = context;
        this.view = view;

        request = new ViewRequestBridge(context, this);
    }

    /**
     * 请求数据
     */
    @Override
    public void request() {
        JSONObject jsonObj = new JSONObject();
        // Paging values are read from the view on each call, so the view controls which page comes
        // next.
        JsonUtils.safePut(jsonObj, "page", view.getPage());
        JsonUtils.safePut(jsonObj, "pageSize", view.getPageSize());

        RequestConfig.Builder builder = new RequestConfig.Builder("/LeanLabor/MobileInterface/ios.mb?method=getWorkPlaceList");
        builder.setTag(jsonObj.toString());
        request.request(builder);
    }

    @Override
    public void onError(RsBaseField bean) {
        // Errors arrive as a null list, so showPlaces must handle null as well as an empty result.
        view.showPlaces(null);
    }

    @Override
    public void onSuccess(String res) {
        // The TypeToken keeps the generic element type for Gson; a null parse result is also
        // passed on as null.
        RsBaseListField<WorkAdjustPlaceBean> beanList = (RsBaseListField<WorkAdjustPlaceBean>) GsonUtils
                .fromJson(res, new TypeToken<RsBaseListField<WorkAdjustPlaceBean>>() {}.getType());

        view.showPlaces(beanList == null ? null : beanList.result);
    }

    @Override
    public void onFinish() {
    }
}
