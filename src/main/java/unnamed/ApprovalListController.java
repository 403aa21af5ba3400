/*
 * Fetches one page of an approval list. request() gathers the search keyword, page, page size and
 * document id from the view into a JSON body, picks the endpoint from the view's box type, and
 * sends the request through the bridge. onSuccess parses the reply as a list wrapper and hands its
 * rows to the view. Errors and unparsable replies are only logged.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.dorlevik.mobilefieldwork.ui.PageCallback;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.mobilefieldwork.ui.home.approval.beans.ApprovalListBean;
import com.dorlevik.rssdk.bean.RsBaseField;
import com.dorlevik.rssdk.bean.RsBaseListField;

import java.util.ArrayList;

import org.json.JSONObject;

public class ApprovalListController implements RequestCallback {

    private Context context = null;
    private PageCallback model = null;
    private ApprovalListView view = null;

    public ApprovalListController(Context context, ApprovalListView view) {
        this.context = context;
        this.view = view;
        this.model = new ViewRequestBridge(context, this);
    }

    private void log(String info) {
        Log.d("approivalListController", info);
    }

    @Override
    public void request() {
        JSONObject jsonObj = new JSONObject();
        // The title filter is added only for a non-empty keyword, so a blank search sends no title
        // key. Paging values and the document id are always sent.
        if (!TextUtils.isEmpty(view.getKeyword())) {
            JsonUtils.safePut(jsonObj, "title", view.getKeyword());
        }
        JsonUtils.safePut(jsonObj, "page", view.getPage());
        JsonUtils.safePut(jsonObj, "pageSize", view.getPageSize());
        JsonUtils.safePut(jsonObj, "docuId", view.getDocuId());

        RequestConfig.Builder builder = null;
        // Each box type from 0 to 3 selects a different list endpoint. The checks after the first
        // pair are separate ifs, and getBoxType is called again for each one.
        if (view.getBoxType() == 0) {
            builder = new RequestConfig.Builder(
                    "/DorlevikPlatform/MobileInterface/ios.mb?method=getDocuOutBoxList");
        } else if (view.getBoxType() == 1) {
            builder = new RequestConfig.Builder(
                    "/DorlevikPlatform/MobileInterface/ios.mb?method=getDocuInBoxList");
        }
        if (view.getBoxType() == 2) {
            builder = new RequestConfig.Builder(
                    "/DorlevikPlatform/MobileInterface/ios.mb?method=getDocuInAudiBoxList");
        }
        if (view.getBoxType() == 3) {
            builder = new RequestConfig.Builder(
                    "/DorlevikPlatform/MobileInterface/ios.mb?method=getDocuToMeBoxList");
        }
        builder.setTag(jsonObj.toString());
        model.request(builder);
    }

    @Override
    public void onError(RsBaseField data) {
        log("onError = " + data.toString());
    }

    @Override
    public void onSuccess(String response) {
        log("onCrmContactListSuccess = " + response);

        RsBaseListField<ApprovalListBean> result = (RsBaseListField<ApprovalListBean>) GsonUtils.fromJson(response,
                new TypeToken<RsBaseListField<ApprovalListBean>>() {
                }.getType());
        // An unparsable reply stops here, and the view keeps its current rows.
        if (result == null) {
            log("onSuccess: response could not be parsed");
            return;
        }
        // The parsed list is cast to ArrayList to fit ApprovalListView.showList.
        view.showList((ArrayList<ApprovalListBean>) result.result);
    }

    @Override
    public void onFinish() {

    }
}
