/*
 * Fetches one page of archive borrow records filtered by handle status and hands the parsed rows
 * to the view. The paging and filter values from BorrowListView go into a JSON object. That object
 * is sent as the builder's tag rather than as separate parameters. onSuccess reads the datas
 * array, converts each entry with Gson and keeps only non-null results. onFinish signals the
 * view's onError.
 */
package unnamed;

import android.content.Context;

import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.mobilefieldwork.ui.work.archive.borrow.bean.ArchiveBrowListBean;
import com.dorlevik.rssdk.bean.RsBaseField;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 档案借阅列表
 */
public class BorrowListPresenter implements RequestCallback {

    private Context context = null;
    private BorrowListView view = null;

    private ViewRequestBridge requestHelper = null;

    public BorrowListPresenter(Context context, BorrowListView view) {
        this.context = context;
        this.view = view;

        requestHelper = new ViewRequestBridge(context, this);

    }

    @Override
    public void request() {
        JSONObject tag = new JSONObject();
        // The view supplies all three values as strings, so pageNo and pageSize go into the tag as
        // JSON strings, not numbers.
        JsonUtils.safePut(tag, "handleStatus", view.getHandleStatus());
        JsonUtils.safePut(tag, "pageNo", view.getPageNo());
        JsonUtils.safePut(tag, "pageSize", view.getPageSize());

        RequestConfig.Builder builder = new RequestConfig.Builder("/DorlevikPlatform/FiBorrow.mob?method=getBorrowListForMobile");
        builder.setTag(tag.toString());

        requestHelper.request(builder);
    }

    @Override
    public void onSuccess(String error) {
        JSONObject object = JsonUtils.toJsonObject(error);
        JSONArray array = object.optJSONArray("datas");

        List<ArchiveBrowListBean> list = new ArrayList<>();
        // With no datas array the loop does not run and an empty list still reaches onListLoaded.
        // For example, three entries where Gson returns null for one give a two-item list.
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject itemObj = array.optJSONObject(i);
            ArchiveBrowListBean item = GsonUtils.fromJson(itemObj.toString(), ArchiveBrowListBean.class);
            if (item != null) {
                list.add(item);
            }
        }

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
