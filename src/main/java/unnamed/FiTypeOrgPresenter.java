/*
 * Loads the archive type list for the struId the view supplies. request puts that struId into a
 * JSON object sent as the builder tag. The bridge built with this presenter routes the reply back
 * here. onSuccess turns each jsonList entry into an ArchiveBrowContentBean with Gson and passes
 * the resulting list to onListLoaded. onFinish calls the view's onError.
 */
package unnamed;

import android.content.Context;

import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.mobilefieldwork.ui.work.archive.borrow.bean.ArchiveBrowContentBean;
import com.dorlevik.rssdk.bean.RsBaseField;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取档案分类表
 */
public class FiTypeOrgPresenter implements RequestCallback {

    private Context context = null;
    private BorrowContentView view = null;

    private ViewRequestBridge requestHelper = null;

    public FiTypeOrgPresenter(Context context, BorrowContentView view) {
        this.context = context;
        this.view = view;

        requestHelper = new ViewRequestBridge(context, this);
    }

    @Override
    public void request() {
        JSONObject obj = new JSONObject();
        JsonUtils.safePut(obj, "struId", view.getStruId());

        RequestConfig.Builder builder = new RequestConfig.Builder("/DorlevikPlatform/FiTypeOrg.mob?method=getFiTypeOrgListByStruIdForMobile");
        builder.setTag(obj.toString());

        requestHelper.request(builder);
    }

    /**
     * 得到列表数据并将其解析成List保存在ArrayList中
     */
    @Override
    public void onSuccess(String error) {
        JSONObject object = JsonUtils.toJsonObject(error);
        JSONArray array = object.optJSONArray("jsonList");

        List<ArchiveBrowContentBean> list = new ArrayList<>();
        // A missing jsonList array gives an empty list rather than skipping the callback, and
        // entries that Gson returns as null are dropped.
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject itemObj = array.optJSONObject(i);
            ArchiveBrowContentBean item = GsonUtils.fromJson(itemObj.toString(), ArchiveBrowContentBean.class);
            if (item != null) {
                list.add(item);
            }
        }
        // A new list is built for each reply, so the view can keep the one it receives.
        view.onListLoaded(list);
    }

    @Override
    public void onError(RsBaseField field) {
    }

    @Override
    public void onFinish() {
        view.onError();
    }
}
