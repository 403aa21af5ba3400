/*
 * Lists who has read a meeting. request() sends the view's meetingId as the JSON tag to
 * getMeetingReaderList through the bridge built with this object. onSuccess parses the response as
 * an RsBaseListField of WorkMeetingReaderBean and passes the result list to showReaders. onError
 * and a null parse both pass null, so showReaders must handle null.
 */
package unnamed;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.mobilefieldwork.ui.work.sitemanage.bean.WorkMeetingReaderBean;
import com.dorlevik.rssdk.bean.RsBaseField;
import com.dorlevik.rssdk.bean.RsBaseListField;

import org.json.JSONObject;

/**
 * describe：会议阅读人员列表请求
 */
public class MeetingReaderListRequest implements RequestCallback {
    private Context context = null;
    private MeetingReaderView view = null;
    private ViewRequestBridge httpTask = null;

    public MeetingReaderListRequest(Context context, MeetingReaderView view) {
        this.context = context;
        this.view = view;
        this.httpTask = new ViewRequestBridge(context, this);
    }

    @Override
    public void request() {
        JSONObject jsonObject = new JSONObject();
        JsonUtils.safePut(jsonObject, "meetingId", view.getMeetingId());
        RequestConfig.Builder config = new RequestConfig.Builder("/LeanLabor/MobileInterface/ios.mb?method=getMeetingReaderList");
        config.setTag(jsonObject.toString());
        httpTask.request(config);
    }

    @Override
    public void onError(RsBaseField rsBaseField) {
        view.showReaders(null);
    }

    @Override
    public void onSuccess(String jsonData) {
        // The wrapper's result list goes to the view exactly as parsed; nothing is filtered or
        // sorted here.
        RsBaseListField<WorkMeetingReaderBean> field = GsonUtils.fromJson(jsonData, new TypeToken<RsBaseListField<WorkMeetingReaderBean>>() {
        }.getType());
        view.showReaders(field == null ? null : field.result);
    }

    @Override
    public void onFinish() {

    }
}
