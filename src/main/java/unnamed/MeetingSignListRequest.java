/*
 * Lists the sign-ins for a meeting. request() sends the view's meetingId as the JSON tag to
 * getMeetingSignList through the bridge made with this object. onSuccess parses an RsBaseListField
 * of WorkMeetingSignBean and passes its result to showSigns. onError passes null, and so does a
 * reply that parses to no wrapper, so showSigns must accept null.
 */
package unnamed;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.mobilefieldwork.ui.work.sitemanage.bean.WorkMeetingSignBean;
import com.dorlevik.rssdk.bean.RsBaseField;
import com.dorlevik.rssdk.bean.RsBaseListField;

import org.json.JSONObject;

/**
 * describe：会议签到列表请求
 */
public class MeetingSignListRequest implements RequestCallback {
    private Context context = null;
    private MeetingSignView view = null;
    private ViewRequestBridge httpTask = null;

    public MeetingSignListRequest(Context context, MeetingSignView view) {
        this.context = context;
        this.view = view;
        this.httpTask = new ViewRequestBridge(context, this);
    }

    @Override
    public void request() {
        JSONObject jsonObject = new JSONObject();
        JsonUtils.safePut(jsonObject, "meetingId", view.getMeetingId());
        RequestConfig.Builder config = new RequestConfig.Builder("/LeanLabor/MobileInterface/ios.mb?method=getMeetingSignList");
        config.setTag(jsonObject.toString());
        httpTask.request(config);
    }

    @Override
    public void onError(RsBaseField rsBaseField) {
        view.showSigns(null);
    }

    @Override
    public void onSuccess(String jsonData) {
        RsBaseListField<WorkMeetingSignBean> field = GsonUtils.fromJson(jsonData, new TypeToken<RsBaseListField<WorkMeetingSignBean>>() {
        }.getType());
        // A wrapper whose result is null also ends up as null at the view.
        view.showSigns(field == null ? null : field.result);
    }

    @Override
    public void onFinish() {

    }
}
