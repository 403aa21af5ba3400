/*
 * Loads one page of notices for a ListDataView. request builds the query from the view (the title,
 * the page, the page size and the notice type as text) and sends it through an
 * HttpRequestWrapperB. onSuccess parses the reply with Gson into an RsBaseListField of
 * NoticeListBean and hands its result list to setNotices.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.dorlevik.mobilefieldwork.ui.PageCallback;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.mobilefieldwork.ui.work.notice.bean.NoticeListBean;
import com.dorlevik.rssdk.bean.RsBaseField;
import com.dorlevik.rssdk.bean.RsBaseListField;

import java.util.ArrayList;

import org.json.JSONObject;

public class NoticeListController implements RequestCallback {

    private Context context = null;
    private PageCallback request = null;
    private ListDataView view = null;

    public NoticeListController(Context context, ListDataView view) {
        this.context = context;
        this.view = view;

        request = new HttpRequestWrapperB(context, this);
    }

    @Override
    public void request() {
        JSONObject obj = new JSONObject();
        // A null or empty title is left out of the body entirely, so no empty filter is sent.
        if (!TextUtils.isEmpty(view.getTitle())) {
            JsonUtils.safePut(obj, "title", view.getTitle());
        }
        JsonUtils.safePut(obj, "page", view.getPage());
        JsonUtils.safePut(obj, "pageSize", view.getPageSize());
        // The numeric type is sent as decimal text, so 2 becomes "2".
        JsonUtils.safePut(obj, "type", String.valueOf(view.getNoticeType()));
        RequestConfig.Builder builder = new RequestConfig.Builder("/DemoServer/MobileInterface/ios.mb?method=getGgNoticeList");
        builder.setTag(obj.toString());
        request.request(builder);
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onSuccess(String response) {
        RsBaseListField<NoticeListBean> field = (RsBaseListField<NoticeListBean>) GsonUtils.fromJson(response, new TypeToken<RsBaseListField<NoticeListBean>>() {
        }.getType());
        view.setNotices((ArrayList<NoticeListBean>) field.result);
    }

    /**
     * A failure is shown as an empty result, so the view still ends its loading.
     */
    @Override
    public void onError(RsBaseField field) {
        view.setNotices(null);
    }

}
