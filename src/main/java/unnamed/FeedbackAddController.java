/*
 * Posts a reply to a leader's plan, then asks the WeekPlanView to refresh its list once the server
 * accepts it. request builds a JSON body from the view's user id, id and content, with state fixed
 * at "0". It puts that body in the request tag and sends it through the ViewRequestBridge made in
 * the constructor, which reports back to this controller's callbacks.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.dorlevik.mobilefieldwork.ui.PageCallback;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.rssdk.bean.RsBaseField;

import java.util.HashMap;

import org.json.JSONObject;

public class FeedbackAddController implements RequestCallback {

    private Context context = null;
    private PageCallback request = null;
    private WeekPlanView view = null;

    public FeedbackAddController(Context context,WeekPlanView view){
        this.context = context;
        this.view = view;
        request = new ViewRequestBridge(context,this);
    }

    @Override
    public void request() {
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        JSONObject obj = new JSONObject();
        JsonUtils.safePut(obj, "toReplyUserId", view.getUserId());
        JsonUtils.safePut(obj, "id", view.getId());
        JsonUtils.safePut(obj, "content", view.getContent());
        JsonUtils.safePut(obj, "state","0");

        RequestConfig.Builder builder = new RequestConfig.Builder("/DemoServer/MobileInterface/ios.mb?method=replyLeaderPlan");
        builder.setTag(obj.toString());
        request.request(builder);
        log("startHttpRequest = " + paramsMap.toString());
    }

    @Override
    public void onFinish() {}

    @Override
    public void onSuccess(String response) {
        log("onCrmContactListSuccess = " + response);
        view.refreshList();
    }

    @Override
    public void onError(RsBaseField field) {
        // A failure is only logged; the view is not told and does not refresh.
        log("onError = " + field.toString());
    }

    private void log(String msg){
        Log.d("AddFeedbackController", msg);
    }
}
