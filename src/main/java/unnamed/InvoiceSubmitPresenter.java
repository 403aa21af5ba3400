/*
 * Sends the invoice form from the view to the server, inserting a new invoice record or updating
 * an existing one. request() builds a JSON object from the view's invoice info and picks the
 * server method, then hands the config to a ViewRequestBridge that reports back through onSuccess
 * or onError, which set the view's loading flag.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.dorlevik.mobilefieldwork.ui.PageCallback;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.mobilefieldwork.utils.DateUtils;
import com.dorlevik.rssdk.bean.RsBaseField;

import org.json.JSONObject;

/**
 * 发票提交业务
 */
public class InvoiceSubmitPresenter implements RequestCallback
{
    private Context context = null;
    private PageCallback requester = null;
    private InvoiceInfoView view = null;

    public InvoiceSubmitPresenter(Context context, InvoiceInfoView view)
    {
        this.context = context;
        this.view = view;
        requester = new ViewRequestBridge(context, this);
    }

    @Override
    public void request()
    {
        JSONObject mJson = new JSONObject();
        boolean isEdit = false;
        JsonUtils.safePut(mJson, "customerId", view.getInvoiceTitle());
        if (view.getInvoiceInfo() != null)
        {
            // A non-empty invoiceId marks an edit: only then is the id sent and the update method
            // chosen; with no invoice info at all, only customerId is sent and insert is used.
            isEdit = !TextUtils.isEmpty(view.getInvoiceInfo().invoiceId);
            if (isEdit)
            {
                JsonUtils.safePut(mJson, "invoiceId", view.getInvoiceInfo().invoiceId);
            }
            JsonUtils.safePut(mJson, "accountName", view.getInvoiceInfo().accountName);
            JsonUtils.safePut(mJson, "bankName", view.getInvoiceInfo().bankName);
            JsonUtils.safePut(mJson, "account", view.getInvoiceInfo().account);
            JsonUtils.safePut(mJson, "invoiceTitle", view.getInvoiceInfo().invoiceTitle);
            JsonUtils.safePut(mJson, "taxpayerId", view.getInvoiceInfo().taxpayerId);
            JsonUtils.safePut(mJson, "content", view.getInvoiceInfo().content);
            JsonUtils.safePut(mJson, "type", view.getInvoiceInfo().type);
            // provideTime is the device's current time at submission, formatted to the second, not
            // a value taken from the form.
            JsonUtils.safePut(mJson, "provideTime", DateUtils.formatMillis(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
            JsonUtils.safePut(mJson, "remark", view.getInvoiceInfo().remark);
        }
        // Example: an invoiceId of null or "" sends insertKqInvoiceInfo, while a non-empty id
        // sends updateKqInvoiceInfo.
        String method = isEdit ? "updateKqInvoiceInfo" : "insertKqInvoiceInfo";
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
