/*
 * Submits a link between an OA item and CRM data: request() copies the view's uploaded file,
 * customer and business details into a JSON object and sends it through a ViewRequestBridge, which
 * calls back onSuccess or onError to set the view's loading flag.
 */
package unnamed;

import android.content.Context;

import com.dorlevik.mobilefieldwork.ui.PageCallback;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.rssdk.bean.RsBaseField;

import org.json.JSONObject;

/**
 * crm相关oa提交
 */
public class RelateOaPresenter implements RequestCallback
{
    private Context context = null;
    private PageCallback requester = null;
    private CustomerInfoView view = null;

    public RelateOaPresenter(Context context, CustomerInfoView view)
    {
        this.context = context;
        this.view = view;
        requester = new ViewRequestBridge(context, this);
    }

    @Override
    public void request()
    {
        JSONObject mJson = new JSONObject();
        // Each group is optional: when its view getter returns null, its keys are left out of the
        // JSON entirely rather than sent empty.
        if (view.getFileUpload() != null)
        {
            // The file's save path goes out as fileUrl and its name as fileNames.
            JsonUtils.safePut(mJson, "fileUrl", view.getFileUpload().savePath);
            JsonUtils.safePut(mJson, "uploadFileId", view.getFileUpload().fileId);
            JsonUtils.safePut(mJson, "fileNames", view.getFileUpload().fileName);
        }
        if (view.getCustomerInfo() != null)
        {
            JsonUtils.safePut(mJson, "customerId", view.getCustomerInfo().customerId);
            JsonUtils.safePut(mJson, "customerName", view.getCustomerInfo().customerName);
            JsonUtils.safePut(mJson, "contacterId", view.getCustomerInfo().contacterId);
            JsonUtils.safePut(mJson, "contacterName", view.getCustomerInfo().contacterName);
            JsonUtils.safePut(mJson, "contacterPhone", view.getCustomerInfo().contacterPhone);
        }
        if (view.getBusinessInfo() != null)
        {
            JsonUtils.safePut(mJson, "businessId", view.getBusinessInfo().businessId);
            // The business name sent is the business info's opportunity field.
            JsonUtils.safePut(mJson, "businessName", view.getBusinessInfo().opportunity);
        }

        // The same insert method is used on every call; nothing here chooses an update.
        String method = "insertOaRelatetoInfo";
        RequestConfig.Builder builder = new RequestConfig.Builder("/DorlevikPlatform/MobileInterface/ios.mb?method=" + method);
        builder.setTag(mJson.toString());
        requester.request(builder);
    }

    @Override
    public void onSuccess(String result)
    {
        view.setLoading(true);
    }

    @Override
    public void onError(RsBaseField result)
    {
        view.setLoading(false);
    }

    @Override
    public void onFinish()
    {

    }
}
