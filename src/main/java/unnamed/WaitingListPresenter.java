/*
 * Requests a page of WorkFlowWaitingListBean items filtered by the view's title and hands the
 * decoded list to showWaitingList; onFinish triggers view.refresh. request() reads the view afresh
 * on each call, so changing the page in the view before calling again sends the new page value.
 */
package unnamed;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WorkFlowWaitingListBean;
import com.dorlevik.rssdk.bean.RsBaseField;
import com.dorlevik.rssdk.bean.RsBaseListField;

import org.json.JSONObject;

public class WaitingListPresenter implements RequestCallback {
    /**
     * Read only in the constructor, to build the bridge.
     */
    private Context context = null;
    private WaitingListView view = null;
    private ViewRequestBridge task = null;

    public WaitingListPresenter(Context c, WaitingListView waitingListView) {
        context = c;
        view = waitingListView;
        // The bridge passes onFinish on, so the view refreshes whenever the bridge reports a
        // finished request.
        task = new ViewRequestBridge(context,this);
    }

    @Override
    public void request() {
        JSONObject jsonObject =new JSONObject();
        JsonUtils.safePut(jsonObject,"title",view.getTitle());
        // page and pageSize come from the view as Strings, for example "2" and "20", not ints.
        JsonUtils.safePut(jsonObject,"page",view.getPage());
        JsonUtils.safePut(jsonObject,"pageSize",view.getPageSize());
        RequestConfig.Builder builder= new RequestConfig.Builder("/ExampleServer/MobileInterface/ios.mb?method=getMyWaitingList");
        builder.setTag(jsonObject.toString());
        task.request(builder);
    }

    @Override
    public void onError(RsBaseField rsBaseField) {

    }

    @Override
    public void onSuccess(String result) {
        // The result of RsBaseListField is the list itself, which goes straight to
        // showWaitingList.
        RsBaseListField<WorkFlowWaitingListBean> rsBaseListField = (RsBaseListField<WorkFlowWaitingListBean>) GsonUtils.fromJson(result, new TypeToken<RsBaseListField<WorkFlowWaitingListBean>>() {
        }.getType());
        if(rsBaseListField != null && rsBaseListField.result != null) {
            view.showWaitingList(rsBaseListField.result);
        }
    }

    @Override
    public void onFinish() {
        view.refresh();
    }
}
