/*
 * Loads CRM home page figures and writes them into a DailyEditView. request() sends a userId, read
 * from view.getProjectId(), to the getCustomerHomePageList method through a ViewRequestBridge.
 * onSuccess parses an RsBaseField of WorkCrmHomePageBean and copies seven of its fields into view
 * setters. onFinish calls view.save(). This class holds the bridge as ViewRequestBridge, not as
 * PageCallback.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.dorlevik.mobilefieldwork.ui.work.crm.bean.WorkCrmHomePageBean;
import com.dorlevik.rssdk.bean.RsBaseField;

import org.json.JSONObject;

public class CrmHomePageRequest implements com.dorlevik.mobilefieldwork.ui.RequestCallback {
    private android.content.Context context = null;
    private DailyEditView view = null;
    private ViewRequestBridge requester = null;

    public CrmHomePageRequest(android.content.Context context, DailyEditView view) {
        this.context = context;
        this.view = view;

        requester = new ViewRequestBridge(context, this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void request() {
        JSONObject jsonObj = new JSONObject();
        JsonUtils.safePut(jsonObj, "userId", view.getProjectId());
        RequestConfig.Builder builder = new RequestConfig.Builder("/DorlevikPlatform/MobileInterface/ios.mb?method=getCustomerHomePageList");
        builder.setTag(jsonObj.toString());
        requester.request(builder);
    }

    @Override
    public void onError(RsBaseField field) {
        RsLogger.debug("onError = " + field.toString());
    }

    @Override
    public void onSuccess(String response) {
        RsLogger.debug("onCrmContactListSuccess = " + response);
        RsBaseField<WorkCrmHomePageBean> f = GsonUtils.fromJson(response, new TypeToken<RsBaseField<WorkCrmHomePageBean>>() {
        }.getType());

        if (f != null && f.result != null) {
            // Each bean field goes to the setter on its own line: backMoney goes to
            // setProjectName, and yearTarget goes to setDate. Reordering or renaming either side
            // changes which view value gets which figure.
            view.setProjectName(f.result.backMoney);
            view.setSummary(f.result.completeMoney);
            view.setProjectId(f.result.completeRate);
            view.setPlanText(f.result.targetMoney);
            view.setFinishState(f.result.yearContractMoney);
            view.setFinishDate(f.result.yearPercentage);
            view.setDate(f.result.yearTarget);
        }
        // This line sits outside the null check, so setDailyId receives the raw response text even
        // when parsing failed or result was null.
        view.setDailyId(response);

    }

    @Override
    public void onFinish() {
        view.save();


    }
}
