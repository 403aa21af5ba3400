/*
 * Changes a meeting's status. request() sends the view's title as meetingId and its subtitle as
 * status to updateMeetingStatusWithMobile. The result reaches the view only through setEditable,
 * true on success and false on error, and the response content is ignored.
 */
package unnamed;

import android.content.Context;

import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.rssdk.bean.RsBaseField;

import org.json.JSONObject;

/**
 * describe：会议状态更新请求
 */
public class MeetingStatusRequest implements RequestCallback {
    private Context context = null;
    private EditableListItem view = null;
    private ViewRequestBridge httpTask = null;

    public MeetingStatusRequest(Context context, EditableListItem view) {
        this.context = context;
        this.view = view;
        this.httpTask = new ViewRequestBridge(context, this);
    }

    @Override
    public void request() {
        JSONObject jsonObject = new JSONObject();
        JsonUtils.safePut(jsonObject, "meetingId", view.getTitle());
        // status is sent as whatever the subtitle holds; no check on the value happens here.
        JsonUtils.safePut(jsonObject, "status", view.getSubtitle());
        RequestConfig.Builder config = new RequestConfig.Builder("/LeanLabor/MobileInterface/ios.mb?method=updateMeetingStatusWithMobile");
        config.setTag(jsonObject.toString());
        httpTask.request(config);
    }

    @Override
    public void onError(RsBaseField rsBaseField) {
        view.setEditable(false);
    }

    @Override
    public void onSuccess(String jsonData) {
        view.setEditable(true);
    }

    @Override
    public void onFinish() {

    }
}
