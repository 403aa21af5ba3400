/*
 * Builds an add-document request from ApprovalAddView's fields and sends it. A success hands the
 * raw response back to the view. The view is read once per request() call, and GsonUtils
 * serializes the bean to JSON as the builder's tag. Errors are only logged, so the view hears
 * nothing on failure, and onFinish does nothing.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.dorlevik.mobilefieldwork.ui.PageCallback;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.mobilefieldwork.ui.home.approval.beans.ApprovalAddBean;
import com.dorlevik.rssdk.bean.RsBaseField;

public class ApprovalAddController implements RequestCallback {

    private Context context = null;
    private PageCallback model = null;
    private ApprovalAddView view = null;

    public ApprovalAddController(Context context, ApprovalAddView view) {
        this.context = context;
        this.view = view;
        this.model = new ViewRequestBridge(context, this);
    }

    private void log(String info) {
        Log.d("ApprovalAddController", info);
    }

    @Override
    public void request() {

        ApprovalAddBean dataBean = new ApprovalAddBean();

        dataBean.setNextAuditUserId(view.getNextAuditUserId());
        dataBean.setToUserId(view.getToUserId());
        dataBean.setTitle(view.getTitle());
        dataBean.setContent(view.getContent());
        dataBean.setAuditType(view.getAuditType());
        dataBean.setFileClass(view.getFileClass());
        dataBean.setDocpath(view.getDocPath());
        dataBean.setDocpathname(view.getDocPathName());


        RequestConfig.Builder builder = new RequestConfig.Builder(
                "/DorlevikPlatform/MobileInterface/ios.mb?method=addDocu");

        // The JSON body travels in the tag, and the bridge created in the constructor sends it.
        builder.setTag(GsonUtils.toJson(dataBean));
        model.request(builder);

    }

    @Override
    public void onError(RsBaseField data) {
        log("onError = " + data.toString());
    }

    @Override
    public void onSuccess(String response) {
        view.onAddSuccess(response);
    }

    @Override
    public void onFinish() {

    }

}
