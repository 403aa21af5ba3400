/*
 * Loads the list of leave cancellations for LeaveCancelListView, sending page from getKeyword and
 * pageSize from getTitle. The JSON text is attached as the builder tag and sent through a bridge
 * that calls back into this task. Parsed entries reach showCancelList, and onFinish calls refresh.
 */
package unnamed;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WFLeaveCancelListBean;
import com.dorlevik.rssdk.bean.RsBaseField;
import com.dorlevik.rssdk.bean.RsBaseListField;

import org.json.JSONObject;

public class LeaveCancelListTask implements
        RequestCallback {
    private Context context = null;
    private LeaveCancelListView view = null;
    private ViewRequestBridge requester = null;

    public LeaveCancelListTask(Context context, LeaveCancelListView view) {
        this.context = context;
        this.view = view;
        this.requester = new ViewRequestBridge(context, this);
    }

    @Override
    public void request() {
        JSONObject params = new JSONObject();
        JsonUtils.safePut(params, "page", view.getKeyword());
        JsonUtils.safePut(params, "pageSize", view.getTitle());

        RequestConfig.Builder rb = new RequestConfig.Builder(
                "/SamplePortal/MobileInterface/ios.mb?method=getKqCancelList");
        rb.setTag(params.toString());
        requester.request(rb);
    }

    @Override
    public void onError(RsBaseField obj) {
    }

    @Override
    public void onSuccess(String obj) {
        RsBaseListField<WFLeaveCancelListBean> rf = (RsBaseListField<WFLeaveCancelListBean>) GsonUtils.fromJson(
                obj, new TypeToken<RsBaseListField<WFLeaveCancelListBean>>() {
                }.getType());
        // Both the wrapper and its result must be non-null before the view is called. An empty
        // list is still shown, while a null one is dropped.
        if (rf != null && rf.result != null) {
            view.showCancelList(rf.result);
        }
    }

    @Override
    public void onFinish() {
        view.refresh();
    }
}
