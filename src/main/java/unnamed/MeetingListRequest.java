/*
 * Loads a page of meetings. request() builds a JSON body with an empty meetingKeys filter plus
 * paging values from the view and sends it as the config tag to getMeetingList. onSuccess parses
 * an RsBaseListField of WorkMeetingListItemBean and passes the result list to showMeetings.
 * onError passes null, so showMeetings must tell null apart from an empty list.
 */
package unnamed;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.mobilefieldwork.ui.work.sitemanage.bean.WorkMeetingListItemBean;
import com.dorlevik.rssdk.bean.RsBaseField;
import com.dorlevik.rssdk.bean.RsBaseListField;

import org.json.JSONObject;

import java.util.List;

/**
 * describe：召开会议列表请求
 */
public class MeetingListRequest implements RequestCallback {
    private Context context = null;
    private MeetingListView view = null;
    private ViewRequestBridge httpTask = null;

    public MeetingListRequest(Context context, MeetingListView view) {
        this.context = context;
        this.view = view;
        this.httpTask = new ViewRequestBridge(context, this);
    }

    @Override
    public void request() {
        JSONObject jsonObject = new JSONObject();
        // meetingKeys is always sent as "", so this request never narrows the list by keyword.
        JsonUtils.safePut(jsonObject, "meetingKeys", "");
        // page takes the view's getTotalCount() and pageSize takes its getCurrentPage(). Both are
        // boxed to Integer, so they are written as JSON numbers.
        JsonUtils.safePut(jsonObject, "page", Integer.valueOf(view.getTotalCount()));
        JsonUtils.safePut(jsonObject, "pageSize", Integer.valueOf(view.getCurrentPage()));

        RequestConfig.Builder config = new RequestConfig.Builder("/LeanLabor/MobileInterface/ios.mb?method=getMeetingList");
        config.setTag(jsonObject.toString());
        httpTask.request(config);
    }

    @Override
    public void onError(RsBaseField rsBaseField) {
        view.showMeetings(null);
    }

    @Override
    public void onSuccess(String jsonData) {
        RsBaseListField<WorkMeetingListItemBean> field = GsonUtils.fromJson(jsonData, new TypeToken<RsBaseListField<WorkMeetingListItemBean>>() {
        }.getType());
        List<WorkMeetingListItemBean> result = field == null ? null : field.result;
        view.showMeetings(result);
    }

    @Override
    public void onFinish() {

    }
}
