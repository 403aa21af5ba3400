/*
 * Sends a reply to a to-do item. request() copies the affair ID, body, target user, attached file
 * IDs, file names and process value from an AffairReplyView into an AffairReplyBean, serialises it
 * with GsonUtils, and sends it through a ViewRequestBridge. Both outcomes end in the view's
 * showResult: the raw response string on success and null on error.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.dorlevik.mobilefieldwork.ui.PageCallback;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.mobilefieldwork.ui.home.affair.bean.AffairReplyBean;
import com.dorlevik.rssdk.bean.RsBaseField;

/**
 * 待办回复控制层
 */
public class AffairReplyPresenter implements RequestCallback
{
    private Context context = null;
    private PageCallback presenter = null;
    private AffairReplyView view = null;

    public AffairReplyPresenter(Context context, AffairReplyView view)
    {
        this.context = context;
        this.view = view;
        this.presenter = new ViewRequestBridge(this.context, this);
    }

    private void logMessage(String message)
    {
        Log.d("AffairReplyController", message);
    }

    @Override
    public void request()
    {
        AffairReplyBean info = new AffairReplyBean();
        info.setAffairId(view.getAffairId());
        info.setAffairBody(view.getAffairBody());
        info.setManageToUserId(view.getManageToUserId());
        info.setAffairDetailFile(view.getAffairDetailFile());
        info.setFilenames(view.getFileNames());
        info.setAffairProcess(view.getAffairProcess());

        RequestConfig.Builder builder = new RequestConfig.Builder("/DorlevikPlatform/MobileInterface/ios.mb?method=insertOwAffairDetail");
        // The serialised bean is the request's only payload and is carried as the builder's tag.
        builder.setTag(GsonUtils.toJson(info));
        presenter.request(builder);

        logMessage("startHttpRequest = " + info.toString());
    }

    @Override
    public void onError(RsBaseField baseField)
    {
        logMessage("onError = " + baseField.toString());
        // Since success and failure share showResult, the view must treat null as a failed reply.
        view.showResult(null);
    }

    @Override
    public void onSuccess(String result)
    {
        logMessage("onCrmContactListSuccess = " + result);
        view.showResult(result);
    }

    @Override
    public void onFinish()
    {

    }
}
