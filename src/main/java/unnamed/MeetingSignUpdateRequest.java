/*
 * Updates a meeting sign-in. request() sends the view's title as meetingId to updateMeetingSign.
 * The outcome is reported only through setEditable: true on success, false on error.
 */
package unnamed;

import android.content.Context;

import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.rssdk.bean.RsBaseField;

import org.json.JSONObject;

/**
 * describe：会议签到更新请求
 */
public class MeetingSignUpdateRequest implements RequestCallback {
    private Context context = null;
    private EditableItem view = null;
    private ViewRequestBridge httpTask = null;

    public MeetingSignUpdateRequest(Context context, EditableItem view) {
        this.context = context;
        this.view = view;
        this.httpTask = new ViewRequestBridge(context, this);
    }

    @Override
    public void request() {
        JSONObject jsonObject = new JSONObject();
        JsonUtils.safePut(jsonObject, "meetingId", view.getTitle());
        RequestConfig.Builder config = new RequestConfig.Builder("/LeanLabor/MobileInterface/ios.mb?method=updateMeetingSign");
        config.setTag(jsonObject.toString());
        httpTask.request(config);
    }

    @Override
    public void onError(RsBaseField rsBaseField) {
        view.setEditable(false);
    }

    @Override
    public void onSuccess(String response) {
        // The response body is not inspected, so any call to onSuccess counts as a successful
        // update.
        view.setEditable(true);
    }

    @Override
    public void onFinish() {

    }
}
