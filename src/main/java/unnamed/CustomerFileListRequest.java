/*
 * Fetches the files related to a record for a RelateFileListView. request() sends two values from
 * the view to getCustomerFileList through a ViewRequestBridge built with this instance. Both the
 * success and error paths end in view.showFileList, and onFinish does nothing. This class does not
 * log.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.dorlevik.mobilefieldwork.ui.PageCallback;
import com.dorlevik.mobilefieldwork.ui.work.crm.bean.CrmRelateFileBean;
import com.dorlevik.rssdk.bean.RsBaseListField;

import org.json.JSONObject;

public class CustomerFileListRequest implements com.dorlevik.mobilefieldwork.ui.RequestCallback {
    private android.content.Context context = null;
    private PageCallback requester = null;
    private RelateFileListView view = null;

    public CustomerFileListRequest(android.content.Context context, RelateFileListView view) {
        this.context = context;
        this.view = view;

        requester = new ViewRequestBridge(context, this);
    }


    /**
     * 请求成功
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(String sContent) {
        // A parse failure is not ignored here: the view receives null, the same value onError
        // sends. showFileList must therefore accept null.
        RsBaseListField<CrmRelateFileBean> resultBean = GsonUtils.fromJson(sContent, new TypeToken<com.dorlevik.rssdk.bean.RsBaseListField<CrmRelateFileBean>>() {
        }.getType());
        if (resultBean == null) {
            view.showFileList(null);
        } else {
            // The result may itself be null or empty, and it is passed on without a check.
            view.showFileList(resultBean.result);
        }
    }

    @Override
    public void request() {
        //requestContent
        JSONObject jsonObj = new JSONObject();
        JsonUtils.safePut(jsonObj, "relateDataId", view.getRelateId());
        // The relateDataId value comes from getRelateId(), and relateType comes from
        // view.getOwnerId().
        JsonUtils.safePut(jsonObj, "relateType", view.getOwnerId());

        RequestConfig.Builder builder = new RequestConfig.Builder("/DorlevikPlatform/MobileInterface/ios.mb?method=getCustomerFileList");
        builder.setTag(jsonObj.toString());

        requester.request(builder);
    }

    @Override
    public void onError(com.dorlevik.rssdk.bean.RsBaseField field) {
        view.showFileList(null);
    }

    /**
     * All view updates happen in onSuccess and onError, so there is nothing to do here.
     */
    @Override
    public void onFinish() {

    }

}
