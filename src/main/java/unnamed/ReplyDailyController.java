/*
 * Posts a reply to a daily report through the replyDaily method and tells a DailyWeekView when it
 * succeeds. request() builds a JSON tag from the view's user id, date and reply content and sends
 * it through a ViewRequestBridge that has this controller as callback. onSuccess calls
 * onReplySuccess without parsing the response. onError only logs and onFinish does nothing.
 */
package unnamed;

import android.content.Context;

import com.dorlevik.mobilefieldwork.ui.PageCallback;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.rssdk.bean.RsBaseField;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ReplyDailyController implements RequestCallback {
    private Context context = null;
    private PageCallback requester = null;

    private DailyWeekView view = null;

    public ReplyDailyController(Context context, DailyWeekView view) {
        this.context = context;
        this.view = view;

        initRequester(context);
    }

    private void initRequester(Context context) {
        requester = new ViewRequestBridge(context, this);
    }

    @Override
    public void request() {
        Map<String, String> param = new HashMap<>();
        JSONObject jsonObj = new JSONObject();
        JsonUtils.safePut(jsonObj, "dailyUserId", view.getUserId());
        JsonUtils.safePut(jsonObj, "dailyDate", view.getDate());
        JsonUtils.safePut(jsonObj, "content", view.getContent());
        JsonUtils.safePut(jsonObj, "replyUserId", view.getUserId());

        //开始网络请求
        RequestConfig.Builder requestBuilder = new RequestConfig.Builder("/DorlevikPlatform/MobileInterface/ios.mb?method=replyDaily");
        requestBuilder.setTag(jsonObj.toString());
        requester.request(requestBuilder);

        RsLogger.debug("startHttpRequest = " + param.toString());
    }

    /**
     * Left empty: unlike the add and delete controllers, no loading indicator is hidden when a
     * reply request ends.
     */
    @Override
    public void onFinish() {

    }

    @Override
    public void onError(RsBaseField baseField) {
        RsLogger.debug("onError = " + baseField.toString());
    }

    @Override
    public void onSuccess(String tip) {
        RsLogger.debug("onCrmContactListSuccess = " + tip);

        view.onReplySuccess();
    }

}
