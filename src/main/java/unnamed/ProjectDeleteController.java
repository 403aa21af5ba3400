/*
 * Deletes one plan project by its leader project id and tells the WeekPlanItemView. request sends
 * the id in a JSON tag through a ViewRequestBridge. onFinish hides the view's loading indicator,
 * onSuccess reports the deletion, and onError only logs.
 */
package unnamed;

import android.content.Context;

import com.dorlevik.mobilefieldwork.ui.PageCallback;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.rssdk.bean.RsBaseField;

import org.json.JSONObject;

public class ProjectDeleteController implements RequestCallback {

    private Context context = null;
    private PageCallback request = null;
    private WeekPlanItemView view = null;

    public ProjectDeleteController(Context context, WeekPlanItemView view){
        this.context = context;
        this.view = view;
        request = new ViewRequestBridge(context, this);
    }

    @Override
    public void request() {
        JSONObject obj = new JSONObject();
        JsonUtils.safePut(obj, "leaderProjectId", view.getLeaderProjectId());

        RequestConfig.Builder builder = new RequestConfig.Builder("/DemoServer/MobileInterface/ios.mb?method=deleteProject");
        builder.setTag(obj.toString());
        request.request(builder);
        RsLogger.debug("startHttpRequest = " + obj.toString());
    }

    @Override
    public void onFinish() {
        // Loading is hidden here rather than in onSuccess or onError, so it ends whichever way the
        // request goes, as long as the bridge delivers onFinish.
        view.hideLoading();
    }

    @Override
    public void onSuccess(String response) {
        RsLogger.debug("onCrmContactListSuccess = " + response);
        view.onDeleteSuccess();
    }

    @Override
    public void onError(RsBaseField field) {
        RsLogger.debug("onError = " + field.toString());
    }

}
