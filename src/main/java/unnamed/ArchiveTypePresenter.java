/*
 * Fetches the archive types for the view's struId and hands them to an ArchiveTypeView. The
 * request goes out through a ViewRequestBridge that calls back into this presenter, and onFinish
 * ends the view's loading indicator.
 */
package unnamed;

import android.content.Context;

import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.mobilefieldwork.ui.work.archive.manager.bean.ArchiveMgrTypeBean;
import com.dorlevik.rssdk.bean.RsBaseField;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ArchiveTypePresenter implements RequestCallback {

    private Context context = null;
    private ArchiveTypeView typeView = null;
    private ViewRequestBridge requester = null;

    public ArchiveTypePresenter(Context context, ArchiveTypeView typeView) {
        this.context = context;
        this.typeView = typeView;
        requester = new ViewRequestBridge(context, this);
    }

    @Override
    public void request() {
        RequestConfig.Builder param = new RequestConfig.Builder(
                "/DorlevikPlatform/FiTypeOrg.mob?method=getFiTypeOrgListByStruIdForMobile");
        param.addParam("struId", typeView.getStruId());

        requester.request(param);
    }

    /**
     * Errors leave the view unchanged apart from what onFinish does.
     */
    @Override
    public void onError(RsBaseField baseBean) {
        //to do nothing.
    }

    @Override
    public void onSuccess(String result) {
        JSONObject contentJson = JsonUtils.toJsonObject(result);
        // A missing or non-array "jsonList" gives null, which the loop guard turns into an empty
        // list for showTypes.
        JSONArray itemsJson = contentJson.optJSONArray("jsonList");

        List<ArchiveMgrTypeBean> list = new ArrayList<>();
        for (int i = 0; itemsJson != null && i < itemsJson.length(); i++) {
            JSONObject object = itemsJson.optJSONObject(i);
            ArchiveMgrTypeBean item = GsonUtils.fromJson(object.toString(), ArchiveMgrTypeBean.class);
            // Entries for which GsonUtils returns null are skipped rather than passed on as nulls.
            if (item != null) {
                list.add(item);
            }
        }

        typeView.showTypes(list);
    }

    @Override
    public void onFinish() {
        typeView.hideLoading();
    }
}
