/*
 * Requests the group list with no request body and stores the raw reply through ImCacheUtils. It
 * then tells the view whether the call succeeded.
 */
package unnamed;

import android.content.Context;

import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.mobilefieldwork.utils.ImCacheUtils;
import com.dorlevik.rssdk.bean.RsBaseField;

public class GetGroupsRequest implements RequestCallback {
    private Context context = null;
    private ConversationView view = null;
    private ViewRequestBridge requestSender = null;

    public GetGroupsRequest(Context context, ConversationView view) {
        this.context = context;
        this.view = view;
        this.requestSender = new ViewRequestBridge(context, this);
    }

    @Override
    public void request() {
        RequestConfig.Builder builder = new RequestConfig.Builder("/DorlevikPlatform/MobileInterface/ios.mb?method=getGroups");
        this.requestSender.request(builder);
    }

    @Override
    public void onSuccess(String result) {
        // The reply is cached before the view is notified, so a view that reads that cache when
        // told true finds the new data.
        ImCacheUtils.saveGroups(this.context, result);
        this.view.onGroupsChanged(true);
    }

    @Override
    public void onError(RsBaseField object) {
        this.view.onGroupsChanged(false);
    }

    @Override
    public void onFinish() {
    }
}
