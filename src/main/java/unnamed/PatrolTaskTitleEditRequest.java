/*
 * Submits edits to a patrol task title. request() sends taskTitleId, sign and paramArray from the
 * view to editPatrolTaskTitleInfo as a JSON tag. The view learns the outcome through onResult:
 * true from onSuccess, false from onError.
 */
package unnamed;

import android.content.Context;

import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.rssdk.bean.RsBaseField;

import org.json.JSONObject;

/**
 * describe：巡检任务标题编辑请求
 */
public class PatrolTaskTitleEditRequest implements RequestCallback {
    private Context context = null;
    private PatrolTaskTitleEditView view = null;
    private ViewRequestBridge httpTask = null;

    public PatrolTaskTitleEditRequest(Context context, PatrolTaskTitleEditView view) {
        this.context = context;
        this.view = view;
        this.httpTask = new ViewRequestBridge(context, this);
    }

    @Override
    public void request() {
        JSONObject jsonObject = new JSONObject();
        JsonUtils.safePut(jsonObject, "taskTitleId", view.getTaskTitleId());
        JsonUtils.safePut(jsonObject, "sign", view.getSign());
        JsonUtils.safePut(jsonObject, "paramArray", view.getParamArray());

        RequestConfig.Builder config = new RequestConfig.Builder("/LeanLabor/MobileInterface/ios.mb?method=editPatrolTaskTitleInfo");
        config.setTag(jsonObject.toString());
        httpTask.request(config);
    }

    @Override
    public void onError(RsBaseField rsBaseField) {
        view.onResult(false);
    }

    @Override
    public void onSuccess(String jsonData) {
        // Any success callback counts as saved; the server's reply text is not checked.
        view.onResult(true);
    }

    @Override
    public void onFinish() {

    }
}
