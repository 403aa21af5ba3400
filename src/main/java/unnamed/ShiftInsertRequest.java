/*
 * Posts a handover entry to insertSucceed, built from the view's item fields. The name becomes
 * shiftingDutyId, the subtitle becomes status, the path becomes contents and the date becomes
 * files. The outcome is reported only as setSelected, true on success and false on error, and the
 * reply body is not read.
 */
package unnamed;

import android.content.Context;

import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.rssdk.bean.RsBaseField;

import org.json.JSONObject;

/**
 * describe：交班Insert请求
 */
public class ShiftInsertRequest implements RequestCallback {
    private Context context = null;
    private ItemSelectable view = null;
    private ViewRequestBridge httpTask = null;

    public ShiftInsertRequest(Context context, ItemSelectable view) {
        this.context = context;
        this.view = view;
        this.httpTask = new ViewRequestBridge(context, this);
    }

    @Override
    public void request() {
        JSONObject jsonObject = new JSONObject();
        JsonUtils.safePut(jsonObject, "shiftingDutyId", view.getName());
        JsonUtils.safePut(jsonObject, "status", view.getSubtitle());
        // Which getter feeds which key is fixed here, so the view must return each key's value
        // from the matching getter.
        JsonUtils.safePut(jsonObject, "contents", view.getPath());
        JsonUtils.safePut(jsonObject, "files", view.getDate());

        RequestConfig.Builder config = new RequestConfig.Builder("/LeanLabor/MobileInterface/ios.mb?method=insertSucceed");
        config.setTag(jsonObject.toString());
        httpTask.request(config);
    }

    @Override
    public void onError(RsBaseField rsBaseField) {
        view.setSelected(false);
    }

    @Override
    public void onSuccess(String response) {
        view.setSelected(true);
    }

    @Override
    public void onFinish() {

    }
}
