/*
 * Saves a handover entry and chooses between creating it and updating it. request() reads the
 * view's title as the handover id, sends contents from getTime() and files from getStatus(), and
 * posts them as the config tag through the bridge. onSuccess parses the returned
 * WorkShiftsListBean and binds it to the view. onError binds null, as does a reply that parses to
 * no wrapper.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.mobilefieldwork.ui.work.sitemanage.bean.WorkShiftsListBean;
import com.dorlevik.rssdk.bean.RsBaseField;

import org.json.JSONObject;

/**
 * describe：交接班保存请求
 */
public class ChangeShiftsSaveRequest implements RequestCallback {
    private Context context = null;
    private ShiftItemView view = null;
    private ViewRequestBridge httpTask = null;

    public ChangeShiftsSaveRequest(Context context, ShiftItemView view) {
        this.context = context;
        this.view = view;
        this.httpTask = new ViewRequestBridge(context, this);
    }

    @Override
    public void request() {
        String apiUrl = "/LeanLabor/MobileInterface/ios.mb?method=insertChangeShiftsInfo";
        JSONObject jsonObject = new JSONObject();
        String shiftingDutyId = view.getTitle();
        // TextUtils.isEmpty is true for null or "". A missing id therefore keeps
        // insertChangeShiftsInfo and sends no shiftingDutyId. An id such as "12" switches the call
        // to updateChangeShiftsInfo and adds the id to the body.
        if (!TextUtils.isEmpty(shiftingDutyId)) {
            apiUrl = "/LeanLabor/MobileInterface/ios.mb?method=updateChangeShiftsInfo";
            JsonUtils.safePut(jsonObject, "shiftingDutyId", shiftingDutyId);
        }
        JsonUtils.safePut(jsonObject, "shiftingContents", view.getTime());
        JsonUtils.safePut(jsonObject, "shiftingFiles", view.getStatus());

        RequestConfig.Builder config = new RequestConfig.Builder(apiUrl);
        config.setTag(jsonObject.toString());
        httpTask.request(config);
    }

    @Override
    public void onError(RsBaseField rsBaseField) {
        view.bindShift(null);
    }

    @Override
    public void onSuccess(String jsonData) {
        RsBaseField<WorkShiftsListBean> field = GsonUtils.fromJson(jsonData, new TypeToken<RsBaseField<WorkShiftsListBean>>() {
        }.getType());
        WorkShiftsListBean detailBean = field == null ? null : field.result;
        view.bindShift(detailBean);
    }

    @Override
    public void onFinish() {

    }
}
