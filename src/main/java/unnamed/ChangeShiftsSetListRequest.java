/*
 * Loads the handover settings list. request() posts getChangeShiftsSetList with no parameters.
 * onSuccess parses the reply into RsBaseField<WorkShiftsSetListBean> and passes its result to
 * showShiftSet. onError and a null parse both pass null, so the view must handle null as well as a
 * bean.
 */
package unnamed;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.mobilefieldwork.ui.work.sitemanage.bean.WorkShiftsSetListBean;
import com.dorlevik.rssdk.bean.RsBaseField;

/**
 * describe：交接班设置列表请求
 */
public class ChangeShiftsSetListRequest implements RequestCallback {
    private Context context = null;
    private ShiftSetView view = null;
    private ViewRequestBridge httpTask = null;

    public ChangeShiftsSetListRequest(Context context, ShiftSetView view) {
        this.context = context;
        this.view = view;
        this.httpTask = new ViewRequestBridge(context, this);
    }

    @Override
    public void request() {
        // No tag is set, so unlike the other requests here this call carries no JSON parameters
        // from the view.
        RequestConfig.Builder config = new RequestConfig.Builder("/LeanLabor/MobileInterface/ios.mb?method=getChangeShiftsSetList");
        httpTask.request(config);
    }

    @Override
    public void onError(RsBaseField rsBaseField) {
        view.showShiftSet(null);
    }

    @Override
    public void onSuccess(String jsonData) {
        RsBaseField<WorkShiftsSetListBean> field = GsonUtils.fromJson(jsonData, new TypeToken<RsBaseField<WorkShiftsSetListBean>>() {
        }.getType());
        WorkShiftsSetListBean detailBean = field == null ? null : field.result;
        view.showShiftSet(detailBean);
    }

    @Override
    public void onFinish() {

    }
}
