/*
 * Reports an uploaded staff file to the server by sending six values from the FormView. The reply
 * string is written to the view's title. A failure shows a short upload-failed toast, and onFinish
 * refreshes the view.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.rssdk.bean.RsBaseField;

/**
 * 上传档案分类信息给服务器
 */
public class StaffFileUploadPresenter implements RequestCallback {

    private Context context = null;
    private FormView view = null;

    private ViewRequestBridge requestHelper = null;

    public StaffFileUploadPresenter(Context context, FormView view) {
        this.context = context;
        this.view = view;

        requestHelper = new ViewRequestBridge(context, this);
    }

    @Override
    public void request() {
        RequestConfig.Builder builder = new RequestConfig.Builder("/DorlevikPlatform/FiStaffDetail.mob?method=updateAfterUploadForMobile");
        // Parameters come from getters named for other fields: title becomes staffId, note fjId,
        // code fiTypePid, date fiTypeId, owner fiName and status pdfUrl. The view must return
        // these values from those getters.
        builder.addParam("staffId", view.getTitle());
        builder.addParam("fjId", view.getNote());
        builder.addParam("fiTypePid", view.getCode());
        builder.addParam("fiTypeId", view.getDate());
        builder.addParam("fiName", view.getOwner());
        builder.addParam("pdfUrl", view.getStatus());

        requestHelper.request(builder);
    }

    @Override
    public void onSuccess(String error) {
        view.setTitle(error);
    }

    @Override
    public void onError(RsBaseField field) {
        Toast.makeText(context, "档案上传失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFinish() {
        view.refresh();
    }
}
