/*
 * Sends one delete request for a 班次模板, using the id that the view's getSwitchText returns. It
 * reports the outcome back through the view's onDeleteResult as true or false. The constructor
 * wires a ViewRequestBridge to this object as its callback, so request is called after
 * construction and the result arrives later through onSuccess or onError.
 */
package unnamed;

import android.content.Context;

import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.rssdk.bean.RsBaseField;

import org.json.JSONObject;

/**
 * [班次模板删除——数据处理类]<br/>
 * 1.删除班次；
 */
public class BanciRuleDeletePresenter implements RequestCallback {
    private Context context = null;
    private SwitchView view = null;
    private ViewRequestBridge requester = null;

    public BanciRuleDeletePresenter(Context context, SwitchView view) {
        this.context = context;
        this.view = view;

        requester = new ViewRequestBridge(context, this);
    }

    // [删除-班次模板]
    @Override
    public void request() {
        JSONObject jsonObject = new JSONObject();
        // The id goes into the body under key bcId as the view returns it, with no check for an
        // empty value before sending.
        JsonUtils.safePut(jsonObject, "bcId", view.getSwitchText());

        String url = "/LeanLabor/MobileInterface/ios.mb?method=deleteBanciRuleInfo";
        RequestConfig.Builder builder = new RequestConfig.Builder(url);
        // The serialized JSON is attached to the builder with setTag, which is the only place the
        // body is handed to the request.
        builder.setTag(jsonObject.toString());
        requester.request(builder);
    }

    @Override
    public void onSuccess(String obj) {
        // The response body is not read; reaching onSuccess is itself the deletion result.
        view.onDeleteResult(true);
    }

    @Override
    public void onError(RsBaseField obj) {
        view.onDeleteResult(false);
    }

    /**
     * Nothing is done when the request finishes.
     */
    @Override
    public void onFinish() {

    }
}
