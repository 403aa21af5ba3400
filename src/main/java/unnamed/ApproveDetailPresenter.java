/*
 * Loads one borrow approval record for the view and attaches its reply entries to it. request
 * sends the view's borrowId through a ViewRequestBridge built with this presenter as its callback,
 * so the reply comes back into onSuccess, onError and onFinish here. onSuccess builds the detail
 * bean and its reply list from the same reply string and passes the bean, or null, to
 * onDetailLoaded. onFinish hands over to the view's onError, while onError itself does nothing.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.mobilefieldwork.ui.work.archive.borrow.bean.ArchiveApproveDetailBean;
import com.dorlevik.mobilefieldwork.ui.work.archive.borrow.bean.ArchiveApproveReplyBean;
import com.dorlevik.rssdk.bean.RsBaseField;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ApproveDetailPresenter implements RequestCallback {

    private Context context = null;
    private ApproveDetailView view = null;

    private ViewRequestBridge requestHelper = null;

    public ApproveDetailPresenter(Context context, ApproveDetailView view) {
        this.context = context;
        this.view = view;

        requestHelper = new ViewRequestBridge(context, this);
    }

    @Override
    public void request() {
        RequestConfig.Builder builder = new RequestConfig.Builder("/DorlevikPlatform/FiBorrow.mob?method=getApproveFiBorrow");
        builder.addParam("borrowId", view.getBorrowId());

        requestHelper.request(builder);
    }

    @Override
    public void onSuccess(String error) {
        // The whole reply string is logged under the debug tag before any parsing.
        Log.d("debug", "success********" + error);
        // The reply is parsed twice. Gson reads the detail from result, and the jsonList array is
        // read separately into reply beans, skipping entries Gson returns as null.
        Type type = new TypeToken<RsBaseField<ArchiveApproveDetailBean>>() {
        }.getType();
        RsBaseField<ArchiveApproveDetailBean> fieldBean = GsonUtils.fromJson(error, type);

        JSONObject object = JsonUtils.toJsonObject(error);
        JSONArray array = object.optJSONArray("jsonList");
        List<ArchiveApproveReplyBean> list = new ArrayList<>();
        // A missing jsonList array leaves the loop unrun, so the detail gets an empty reply list
        // rather than null.
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject itemObj = array.optJSONObject(i);
            ArchiveApproveReplyBean item = GsonUtils.fromJson(itemObj.toString(), ArchiveApproveReplyBean.class);
            if (item != null) {
                list.add(item);
            }
        }

        // The list is attached only when Gson produced a result; otherwise it is built and then
        // dropped.
        if (fieldBean != null && fieldBean.result != null) {
            ArchiveApproveDetailBean detailBean = fieldBean.result;
            detailBean.setmListReply(list);
        }

        // The view receives null when the reply could not be parsed or has no result, so
        // onDetailLoaded must accept null.
        view.onDetailLoaded(fieldBean != null ? fieldBean.result : null);
    }

    @Override
    public void onError(RsBaseField field) {

    }


    @Override
    public void onFinish() {
        view.onError();
    }
}
