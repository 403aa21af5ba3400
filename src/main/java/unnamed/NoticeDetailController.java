package unnamed;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorlevik.mobilefieldwork.ui.PageCallback;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.mobilefieldwork.ui.work.notice.bean.NoticeDetailBean;
import com.dorlevik.rssdk.bean.RsBaseField;

import org.json.JSONObject;

/**
 * One controller handles two requests, chosen by the view's mode: 1 loads a notice, and any other
 * value posts a reply.
 */
public class NoticeDetailController implements RequestCallback {

    private Context context = null;
    private PageCallback request = null;
    private NoticeDetailView view = null;

    public NoticeDetailController(Context context, NoticeDetailView view) {
        this.context = context;
        this.view = view;

        request = new HttpRequestWrapperB(context, this);
    }

    @Override
    public void request() {
        JSONObject obj = new JSONObject();
        RequestConfig.Builder builder = null;

        // The same view id is sent as "id" for a detail request and as "affairId" for a reply.
        if (view.getMode() == 1) {
            /*「公告详情」*/
            JsonUtils.safePut(obj, "id", view.getId());
            builder = new RequestConfig.Builder("/DemoServer/MobileInterface/ios.mb?method=getGgNoticeListInfo");
        } else {
            /*「回复公告」*/
            JsonUtils.safePut(obj, "affairId", view.getId());
            JsonUtils.safePut(obj, "affairBody", view.getBody());
            builder = new RequestConfig.Builder("/DemoServer/MobileInterface/ios.mb?method=noticeReply");
        }
        builder.setTag(obj.toString());
        request.request(builder);
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onSuccess(String response) {
        // The mode is read again here. It must not change between request and the response, or a
        // reply response would be parsed as a detail.
        if (view.getMode() == 1) {
            RsBaseField field = (RsBaseField) GsonUtils.fromJson(response, new TypeToken<RsBaseField<NoticeDetailBean>>() {
            }.getType());
            if (field != null) {
                view.setDetail((NoticeDetailBean) field.result);
            }
        } else {
            view.onReplySuccess(response);
        }
    }

    /**
     * A failed detail is passed on as none, and a failed reply as one the server refused.
     */
    @Override
    public void onError(RsBaseField field) {
        if (view.getMode() == 1) {
            view.setDetail(null);
        } else {
            view.onReplySuccess(null);
        }
    }

}
