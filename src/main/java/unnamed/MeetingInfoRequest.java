/*
 * Loads a single meeting's details. request() sends the view's meetingId as the JSON tag to
 * getMeetingInfo through the bridge built with this object. onSuccess parses the reply as
 * RsBaseField<WorkMeetingListItemBean>, the same bean type the meeting list uses, and passes its
 * result to showMeeting. onError passes null, and so does a parse that yields no wrapper.
 */
package unnamed;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.mobilefieldwork.ui.work.sitemanage.bean.WorkMeetingListItemBean;
import com.dorlevik.rssdk.bean.RsBaseField;

import org.json.JSONObject;

/**
 * describe：召开会议详情请求
 */
public class MeetingInfoRequest implements RequestCallback {
    private Context context = null;
    private MeetingDetailView view = null;
    private ViewRequestBridge httpTask = null;

    public MeetingInfoRequest(Context context, MeetingDetailView view) {
        this.context = context;
        this.view = view;
        this.httpTask = new ViewRequestBridge(context, this);
    }

    @Override
    public void request() {
        JSONObject jsonObject = new JSONObject();
        JsonUtils.safePut(jsonObject, "meetingId", view.getMeetingId());
        RequestConfig.Builder config = new RequestConfig.Builder("/LeanLabor/MobileInterface/ios.mb?method=getMeetingInfo");
        config.setTag(jsonObject.toString());
        httpTask.request(config);
    }

    @Override
    public void onError(RsBaseField rsBaseField) {
        view.showMeeting(null);
    }

    @Override
    public void onSuccess(String jsonData) {
        // The TypeToken subclass carries the full generic type, so Gson builds a
        // WorkMeetingListItemBean for result instead of an untyped object.
        RsBaseField<WorkMeetingListItemBean> field = GsonUtils.fromJson(jsonData, new TypeToken<RsBaseField<WorkMeetingListItemBean>>() {
        }.getType());
        view.showMeeting(field == null ? null : field.result);
    }

    @Override
    public void onFinish() {

    }
}
