/*
 * Loads the file list for one staff member and file type and hands it to the archive content view.
 * request reads the view's count to decide whether a borrowId parameter is added. It sends staffId
 * and fiTypeId taken from the view's archive id and archive name. onSuccess copes with a reply
 * that is not an object and with non-object entries, and it always delivers a list, possibly
 * empty. onFinish hides the loading indicator.
 */
package unnamed;

import android.content.Context;

import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.mobilefieldwork.ui.work.archive.manager.bean.ArchiveContentBean;
import com.dorlevik.rssdk.bean.RsBaseField;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class StaffFileListPresenter implements RequestCallback {

    private Context context = null;
    private ArchiveContentView view = null;

    private ViewRequestBridge requestHelper = null;

    public StaffFileListPresenter(Context context, ArchiveContentView view) {
        this.context = context;
        this.view = view;

        requestHelper = new ViewRequestBridge(context, this);
    }

    @Override
    public void request() {
        RequestConfig.Builder builder;
        // Both branches use the same endpoint: a count of zero sends no borrowId, and any other
        // count sends the keyword as borrowId.
        if (view.getCount() == 0) {
            builder = new RequestConfig.Builder("/DorlevikPlatform/FiStaffDetail.mob?method=getStaffFileByTypeForMobile");
        } else {
            builder = new RequestConfig.Builder("/DorlevikPlatform/FiStaffDetail.mob?method=getStaffFileByTypeForMobile");
            builder.addParam("borrowId", view.getKeyword());
        }
        builder.addParam("staffId", view.getArchiveId());
        builder.addParam("fiTypeId", view.getArchiveName());

        requestHelper.request(builder);
    }

    @Override
    public void onSuccess(String error) {
        JSONObject object = JsonUtils.toJsonObject(error);
        // If toJsonObject returns null, array stays null, the loop is skipped and an empty list is
        // shown.
        JSONArray array = object == null ? null : object.optJSONArray("jsonList");
        List<ArchiveContentBean> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject itemObj = array.optJSONObject(i);
            // Entries that are not JSON objects come back null from optJSONObject and are skipped
            // before Gson sees them.
            if (itemObj == null) {
                continue;
            }
            ArchiveContentBean item = GsonUtils.fromJson(itemObj.toString(), ArchiveContentBean.class);
            if (item != null) {
                list.add(item);
            }
        }

        view.showContents(list);
    }

    @Override
    public void onError(RsBaseField field) {

    }

    @Override
    public void onFinish() {
        view.hideLoading();
    }
}
