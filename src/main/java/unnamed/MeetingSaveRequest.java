/*
 * Saves a meeting and reports the outcome through the view's editable flag. request() takes the
 * whole meeting bean from the view, serializes it with Gson as the config tag and sends it to
 * insertMeetingInfo or updateMeetingInfo. Success sets editable to true. An error, or a null bean,
 * sets it to false.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.mobilefieldwork.ui.work.sitemanage.bean.WorkMeetingListItemBean;
import com.dorlevik.rssdk.bean.RsBaseField;

/**
 * describe：召开会议保存请求
 */
public class MeetingSaveRequest implements RequestCallback {
    private Context context = null;
    private MeetingSelectable view = null;
    private ViewRequestBridge httpTask = null;

    public MeetingSaveRequest(Context context, MeetingSelectable view) {
        this.context = context;
        this.view = view;
        this.httpTask = new ViewRequestBridge(context, this);
    }

    @Override
    public void request() {
        WorkMeetingListItemBean itemBean = view.getMeeting();
        // A null bean never reaches the network. saveFailed gives the view the same false result
        // that a server error would give.
        if (itemBean == null) {
            saveFailed();
        } else {
            // A meetingId of null or "" marks the meeting as new, so it is inserted. Any other id,
            // for example "7", updates that meeting.
            String apiUrl = TextUtils.isEmpty(itemBean.meetingId) ? "/LeanLabor/MobileInterface/ios.mb?method=insertMeetingInfo"
                    : "/LeanLabor/MobileInterface/ios.mb?method=updateMeetingInfo";
            RequestConfig.Builder config = new RequestConfig.Builder(apiUrl);
            config.setTag(GsonUtils.toJson(itemBean));
            httpTask.request(config);
        }
    }

    @Override
    public void onError(RsBaseField rsBaseField) {
        view.setEditable(false);
    }

    @Override
    public void onSuccess(String response) {
        view.setEditable(true);
    }

    @Override
    public void onFinish() {

    }

    public void saveFailed() {
        view.setEditable(false);
    }
}
