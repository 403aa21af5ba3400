/*
 * Sends a reply on a document's approval. request() copies the reply fields from AffairReplyView
 * into an ApprovalBean, serializes it to JSON as the builder tag, and sends it through the request
 * bridge. view.isSendAudit() decides which endpoint is used and whether the next-audit fields are
 * included. A success passes the raw response to view.onReplySuccess. Errors are only logged, and
 * onFinish does nothing.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.dorlevik.mobilefieldwork.ui.PageCallback;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.mobilefieldwork.ui.home.approval.beans.ApprovalBean;
import com.dorlevik.rssdk.bean.RsBaseField;

public class AffairReplyController implements RequestCallback {


    private Context context = null;
    private PageCallback model = null;
    private AffairReplyView view = null;

    public AffairReplyController(Context context, AffairReplyView view) {
        this.context = context;
        this.view = view;
        this.model = new ViewRequestBridge(context, this);
    }

    private void log(String info) {
        Log.d("AffairReplyController", info);
    }

    @Override
    public void request() {

        ApprovalBean dataBean = new ApprovalBean();

        dataBean.setDocuId(view.getDocuId());
        dataBean.setUserName(view.getUserName());
        dataBean.setAudiContent(view.getAudiContent());
        dataBean.setReceiveUserid(view.getReceiveUserId());
        dataBean.setDocAuditFile(view.getDocAuditFile());
        dataBean.setDocpathname(view.getDocPathName());
        RequestConfig.Builder builder;
        // A send-audit reply carries only the six shared fields. Otherwise the next-audit flag and
        // the audit user's id and name are added, and the other endpoint is chosen.
        if (view.isSendAudit()) {
            builder = new RequestConfig.Builder(
                    "/DorlevikPlatform/MobileInterface/ios.mb?method=insertDocuSendAudi");
        } else {
            dataBean.setIsNextAudit(view.getIsNextAudit());
            dataBean.setAuditUserId(view.getAuditUserId());
            dataBean.setAuditUserName(view.getAuditUserName());
            builder = new RequestConfig.Builder(
                    "/DorlevikPlatform/MobileInterface/ios.mb?method=insertDocuAudi");
        }

        builder.setTag(GsonUtils.toJson(dataBean));
        model.request(builder);

        // Logged after the send has started, using the bean's toString.
        log("startHttpRequest = " + dataBean.toString());

    }

    @Override
    public void onError(RsBaseField data) {
        log("onError = " + data.toString());
    }

    @Override
    public void onSuccess(String response) {
        log("onCrmContactListSuccess = " + response);
        view.onReplySuccess(response);
    }

    @Override
    public void onFinish() {

    }
}
