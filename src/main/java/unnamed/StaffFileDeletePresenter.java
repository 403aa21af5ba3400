/*
 * Sends a delete request for one staff file record, taking staffId from the page view's keyword
 * and PK from its page title. The raw reply is shown through showMessage and logged. A failure
 * shows a short delete-failed toast and logs the field. onFinish asks the view to reload.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.rssdk.bean.RsBaseField;

/**
 * 删除档案分类信息
 */
public class StaffFileDeletePresenter implements RequestCallback {

    private Context context = null;
    private PageView view = null;

    private ViewRequestBridge requestHelper = null;

    public StaffFileDeletePresenter(final Context context, final PageView view) {
        this.context = context;
        this.view = view;

        requestHelper = new ViewRequestBridge(context, this);
    }

    @Override
    public void request() {
        RequestConfig.Builder builder = new RequestConfig.Builder("/DorlevikPlatform/FiStaffDetail.mob?method=deleteFiStaffDetail");
        builder.addParam("staffId", view.getKeyword());
        builder.addParam("PK", view.getPageTitle());

        requestHelper.request(builder);
    }

    @Override
    public void onSuccess(String error) {
        view.showMessage(error);
        RsLogger.debug("delete result**" + error);
    }

    @Override
    public void onError(RsBaseField field) {
        Toast.makeText(context, "删除失败", Toast.LENGTH_SHORT).show();
        RsLogger.debug("delete failed**" + field);
    }

    @Override
    public void onFinish() {
        // The reload is triggered here rather than in onSuccess, so it does not depend on a reply
        // being delivered to onSuccess.
        view.reload();

    }
}
