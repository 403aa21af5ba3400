/*
 * Loads one page of system messages. request() copies the paging and filter values from the view
 * into a JSON body. onSuccess parses the reply into a list wrapper and passes its result list to
 * the view. Both a reply that parses to nothing and an error give the view null.
 */
package unnamed;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.mobilefieldwork.ui.msg.bean.SysMsgRemindListBean;
import com.dorlevik.rssdk.bean.RsBaseField;
import com.dorlevik.rssdk.bean.RsBaseListField;

import org.json.JSONObject;

public class GetSysMessagesRequest implements RequestCallback {
    private Context context = null;
    private SysMessagesView view = null;
    private ViewRequestBridge requestSender = null;

    public GetSysMessagesRequest(Context context, SysMessagesView view) {
        this.context = context;
        this.view = view;
        this.requestSender = new ViewRequestBridge(context, this);
    }

    @Override
    public void request() {
        JSONObject data = new JSONObject();
        // subType and msgTypes are always sent as empty strings; only subTypes, msgType and state
        // come from the view.
        JsonUtils.safePut(data, "subType", "");
        JsonUtils.safePut(data, "subTypes", this.view.getSubTypes());
        JsonUtils.safePut(data, "msgType", this.view.getMsgType());
        JsonUtils.safePut(data, "msgTypes", "");
        JsonUtils.safePut(data, "state", this.view.getState());
        // Page and page size are passed on as the view's strings, with no check or conversion.
        JsonUtils.safePut(data, "page", this.view.getPage());
        JsonUtils.safePut(data, "pageSize", this.view.getPageSize());
        RequestConfig.Builder builder = new RequestConfig.Builder("/DorlevikPlatform/MobileInterface/ios.mb?method=getAllPageMpMessageOk");
        builder.setTag(data.toString());
        this.requestSender.request(builder);
    }

    @Override
    public void onSuccess(String result) {
        // The TypeToken passes the SysMsgRemindListBean element type along with the wrapper type
        // to the parser.
        RsBaseListField<SysMsgRemindListBean> model = (RsBaseListField) GsonUtils.fromJson(result, new TypeToken<RsBaseListField<SysMsgRemindListBean>>() {
        }.getType());
        this.view.setMessages(model != null ? model.result : null);
    }

    @Override
    public void onError(RsBaseField object) {
        this.view.setMessages(null);
    }

    @Override
    public void onFinish() {
    }
}
