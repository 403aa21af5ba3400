/*
 * Fetches the invoice information list for the view: request() reads three ids from the view into
 * a JSON object, attaches its text to a request config and sends it through a ViewRequestBridge.
 * The bridge was built with this presenter as its callback, so onSuccess or onError come back
 * here, and both end by calling showInvoiceList.
 */
package unnamed;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorlevik.mobilefieldwork.ui.PageCallback;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.mobilefieldwork.ui.work.crm.bean.CrmInvoiceInfoBean;
import com.dorlevik.rssdk.bean.RsBaseField;
import com.dorlevik.rssdk.bean.RsBaseListField;

import org.json.JSONObject;

import java.util.List;

/**
 * 开票信息列表业务
 */
public class InvoiceListPresenter implements RequestCallback
{
    private Context context = null;
    private PageCallback requester = null;
    private InvoiceListView view = null;

    public InvoiceListPresenter(Context context, InvoiceListView view)
    {
        this.context = context;
        this.view = view;
        requester = new ViewRequestBridge(context, this);
    }

    @Override
    public void request()
    {
        JSONObject mJson = new JSONObject();
        JsonUtils.safePut(mJson, "customerId", view.getRelateId());
        JsonUtils.safePut(mJson, "page", view.getOwnerId());
        JsonUtils.safePut(mJson, "pageSize",  view.getContactId());

        // The method query parameter selects the list operation, and the JSON text travels as the
        // builder's tag.
        RequestConfig.Builder builder = new RequestConfig.Builder("/DorlevikPlatform/MobileInterface/ios.mb?method=getKqInvoiceInfoList");
        builder.setTag(mJson.toString());
        requester.request(builder);
    }

    @Override
    public void onSuccess(String result)
    {
        //当前请求得到的数据
        RsBaseListField<CrmInvoiceInfoBean> field = (RsBaseListField<CrmInvoiceInfoBean>) GsonUtils.fromJson(result, new TypeToken<RsBaseListField<CrmInvoiceInfoBean>>()
        {
        }.getType());
        // A reply that Gson cannot map to a list field yields null, so the view receives null here
        // just as it does from onError.
        List<CrmInvoiceInfoBean> datas = field == null ? null : field.result;
        view.showInvoiceList(datas);
    }

    @Override
    public void onError(RsBaseField result)
    {
        view.showInvoiceList(null);
    }

    @Override
    public void onFinish()
    {

    }
}
