/*
 * Sends one download-log record to the server and reports the outcome to a DownloadLogView.
 * request reads the type and link from the view, packs them into a JSON string used as the request
 * tag, and sends it through an HttpRequestWrapperB built in the constructor. That wrapper calls
 * back onSuccess or onError here, and they become onDownloadResult(true) or
 * onDownloadResult(false).
 */
package unnamed;

import android.content.Context;

import com.dorlevik.mobilefieldwork.ui.PageCallback;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.rssdk.bean.RsBaseField;

import org.json.JSONObject;

public class DownloadLogController implements RequestCallback {

    private Context context = null;
    private PageCallback request = null;
    private DownloadLogView view = null;

    public DownloadLogController(Context context, DownloadLogView view) {
        this.context = context;
        this.view = view;

        request = new HttpRequestWrapperB(context, this);
    }

    @Override
    public void request() {
        JSONObject obj = new JSONObject();
        // String.valueOf turns a null value from the view into the text "null" instead of leaving
        // the key out.
        JsonUtils.safePut(obj, "type", String.valueOf(view.getType()));
        JsonUtils.safePut(obj, "hrefUrl", String.valueOf(view.getHrefUrl()));

        /*「添加附件下载日志」*/
        RequestConfig.Builder builder = new RequestConfig.Builder("/DemoServer/MobileInterface/ios.mb?method=insertDownloadLog");
        builder.setTag(obj.toString());
        request.request(builder);
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onSuccess(String response) {
        view.onDownloadResult(true);
    }

    @Override
    public void onError(RsBaseField field) {
        view.onDownloadResult(false);
    }

}
