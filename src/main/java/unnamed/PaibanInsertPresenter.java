/*
 * Submits the selected 排班 ids from the view in a single insert request and tells the view the
 * outcome through setReloading, passing true after success and false after an error.
 */
package unnamed;

import android.content.Context;

import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.rssdk.bean.RsBaseField;

import org.json.JSONObject;

/**
 * [我的排班——保存]<br/>
 * 1.提交 排班 信息
 */
public class PaibanInsertPresenter implements RequestCallback {
    private Context context = null;
    private ReloadView view = null;
    private ViewRequestBridge requester = null;

    public PaibanInsertPresenter(Context context, ReloadView view) {
        this.context = context;
        this.view = view;

        requester = new ViewRequestBridge(context, this);
    }

    // [我的排班]提交信息
    @Override
    public void request() {
        JSONObject jsonObject = new JSONObject();
        // The ids are sent under paibanPerId as the single value getSelectedIds returns, with no
        // splitting or validation here.
        JsonUtils.safePut(jsonObject, "paibanPerId", view.getSelectedIds());

        String url = "/LeanLabor/MobileInterface/ios.mb?method=insertPaibanInfo";
        RequestConfig.Builder builder = new RequestConfig.Builder(url);
        builder.setTag(jsonObject.toString());
        requester.request(builder);
    }

    @Override
    public void onSuccess(String obj) {
        // The response body is not read; only the fact of success is passed on.
        view.setReloading(true);
    }

    @Override
    public void onError(RsBaseField obj) {
        view.setReloading(false);
    }

    /**
     * Nothing is done when the request finishes.
     */
    @Override
    public void onFinish() {

    }
}
