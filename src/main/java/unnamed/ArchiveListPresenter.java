/*
 * Loads one page of archive staff records for an ArchiveListView. request reads the staff name,
 * struTreeCode, page number and page size from the view and sends them through a
 * ViewRequestBridge, which reports back to this presenter's onSuccess, onError and onFinish.
 */
package unnamed;

import android.content.Context;

import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.mobilefieldwork.ui.work.archive.manager.bean.ArchiveMgrListBean;
import com.dorlevik.rssdk.bean.RsBaseField;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ArchiveListPresenter implements RequestCallback {

    private Context context = null;
    private ArchiveListView archiveView = null;
    private ViewRequestBridge requester = null;

    public ArchiveListPresenter(Context context, ArchiveListView archiveView) {
        this.context = context;
        this.archiveView = archiveView;
        requester = new ViewRequestBridge(context, this);
    }

    @Override
    public void request() {
        RequestConfig.Builder param = new RequestConfig.Builder(
                "/DorlevikPlatform/FiStaff.mob?method=getFileManageStaffListForMobile");
        param.addParam("staffName", archiveView.getStaffName());
        param.addParam("struTreeCode", archiveView.getStruTreeCode());
        param.addParam("pageNo", archiveView.getPageNo());
        param.addParam("pageSize", archiveView.getPageSize());

        requester.request(param);
    }

    /**
     * Failures cause no view update from this method; only onFinish touches the view's loading
     * state.
     */
    @Override
    public void onError(RsBaseField baseBean) {
        //to do nothing.
    }

    @Override
    public void onSuccess(String result) {
        JSONObject contentJson = JsonUtils.toJsonObject(result);
        // optJSONArray yields null when "datas" is absent or not an array; the loop guard then
        // skips parsing and the view receives an empty list.
        JSONArray itemsJson = contentJson.optJSONArray("datas");

        List<ArchiveMgrListBean> list = new ArrayList<>();
        for (int i = 0; itemsJson != null && i < itemsJson.length(); i++) {
            JSONObject object = itemsJson.optJSONObject(i);
            ArchiveMgrListBean item = GsonUtils.fromJson(object.toString(), ArchiveMgrListBean.class);
            // Null results from GsonUtils are dropped, so the list can be shorter than the array.
            if (item != null) {
                list.add(item);
            }
        }

        archiveView.showArchiveList(list);
    }

    @Override
    public void onFinish() {
        archiveView.hideLoading2();
    }
}
