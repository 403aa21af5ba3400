/*
 * Fetches one contract's details for a ContractListView and hands the parsed contract back to it.
 * request() reads an id from the view, puts it in a JSON object and sends it through a
 * ViewRequestBridge that was built with this instance. onSuccess parses the response text into an
 * RsBaseField of CrmCusContractBean and passes its result to view.addContract. onFinish asks the
 * view to reload its list, and onError only logs.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.dorlevik.mobilefieldwork.ui.PageCallback;
import com.dorlevik.mobilefieldwork.ui.work.crm.bean.CrmCusContractBean;
import com.dorlevik.rssdk.bean.RsBaseField;

import org.json.JSONObject;

public class ContractInfoRequest implements com.dorlevik.mobilefieldwork.ui.RequestCallback {
    private android.content.Context context = null;
    private PageCallback requester = null;
    private ContractListView view = null;

    public ContractInfoRequest(android.content.Context context, ContractListView view) {
        this.context = context;
        this.view = view;

        // The bridge is built with this instance, so request() has to run after the constructor
        // has set view, which request() reads first.
        requester = new ViewRequestBridge(context, this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void request() {
        JSONObject jsonObj = new JSONObject();
        // The contractId value is read from view.getCustomerId().
        JsonUtils.safePut(jsonObj, "contractId",  view.getCustomerId());//合同Id
        RequestConfig.Builder builder = new RequestConfig.Builder("/DorlevikPlatform/MobileInterface/ios.mb?method=getContractInfo");
        builder.setTag(jsonObj.toString());
        requester.request(builder);
        RsLogger.debug("startHttpRequest = " + jsonObj.toString());
    }

    @Override
    public void onError(RsBaseField field) {
        RsLogger.debug("onError = " + field.toString());
    }

    @Override
    public void onSuccess(String response) {
        RsLogger.debug("onCrmContactListSuccess = " + response);
        // The anonymous TypeToken subclass keeps the generic argument, so Gson can build the
        // nested bean type.
        RsBaseField<CrmCusContractBean> f = GsonUtils.fromJson(response, new TypeToken<RsBaseField<CrmCusContractBean>>() {
        }.getType());
        // If parsing yields null, or the result field is null, addContract is skipped and the view
        // is left unchanged.
        if (f != null && f.result != null) {
            view.addContract(f.result);
        }
    }

    @Override
    public void onFinish() {
        view.reloadList();
    }
}
