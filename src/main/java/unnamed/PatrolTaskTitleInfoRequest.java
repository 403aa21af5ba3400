/*
 * Fetches a patrol task title's info by taskTitleId and gives the raw response string to the
 * view's showMessage without parsing it. onError does nothing. finishRequest is sent from
 * onFinish.
 */
package unnamed;

import android.content.Context;

import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.rssdk.bean.RsBaseField;

import org.json.JSONObject;

/**
 * describe：巡检任务标题信息请求
 */
public class PatrolTaskTitleInfoRequest implements RequestCallback {
    private Context context = null;
    private TaskTitleInfoView view = null;
    private ViewRequestBridge httpTask = null;

    public PatrolTaskTitleInfoRequest(Context context, TaskTitleInfoView view) {
        this.context = context;
        this.view = view;
        this.httpTask = new ViewRequestBridge(context, this);
    }

    @Override
    public void request() {
        JSONObject jsonObject = new JSONObject();
        JsonUtils.safePut(jsonObject, "taskTitleId", view.getTaskTitleId());

        RequestConfig.Builder config = new RequestConfig.Builder("/LeanLabor/MobileInterface/ios.mb?method=getPatrolTaskTitleInfo");
        config.setTag(jsonObject.toString());
        httpTask.request(config);
    }

    @Override
    public void onError(RsBaseField rsBaseField) {

    }

    @Override
    public void onSuccess(String jsonData) {
        // The JSON text is passed on as-is, so the view must parse it itself.
        view.showMessage(jsonData);
    }

    @Override
    public void onFinish() {
        view.finishRequest();
    }
}
