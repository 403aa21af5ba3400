/*
 * Collects the people chosen for each 班次 in a batch schedule and submits them in one request,
 * reporting the outcome through onSaveResult. Each selected batch with at least one person becomes
 * one JSON object holding its bcId and a comma-joined list of pbId values. The array is then
 * serialized as a string into batchList, so the outer body carries it as escaped JSON text rather
 * than as a nested array.
 */
package unnamed;

import android.content.Context;

import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.mobilefieldwork.ui.work.workschedule.bean.PaibanListBatchBean;
import com.dorlevik.mobilefieldwork.ui.work.workschedule.bean.PaibanPeopleBean;
import com.dorlevik.rssdk.bean.RsBaseField;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * [批量排班——人员选择 - 数据已处理类]<br/>
 * 1.提交修改；
 */
public class PaibanBatchSubmitPresenter implements RequestCallback {
    private Context context = null;
    private PeopleSelectView view = null;
    private ViewRequestBridge requester = null;

    public PaibanBatchSubmitPresenter(Context context, PeopleSelectView view) {
        this.context = context;
        this.view = view;

        requester = new ViewRequestBridge(context, this);
    }

    // [批量排班-提交修改]
    @Override
    public void request() {
        List<PaibanListBatchBean> paibanps = view.getSelectedPeople();
        JSONObject perobj = null;

        JSONArray array = new JSONArray();
        // Batches with a null or empty person list are skipped, so a selection in which every
        // batch is empty submits an empty array "[]".
        for (PaibanListBatchBean batch : paibanps) {
            if (batch.paiBanPerson == null
                    || batch.paiBanPerson.size() <= 0) {
                continue;
            }

            perobj = new JSONObject();
            JsonUtils.safePut(perobj, "bcId", batch.bcId);

            // Each id is followed by a comma, and the substring then drops the last character; for
            // example, ids 3, 7 and 9 give "3,7,9". The list is non-empty here, so the buffer
            // always ends with that comma.
            StringBuffer sb = new StringBuffer();
            for (PaibanPeopleBean pb : batch.paiBanPerson) {
                sb.append(pb.pbId).append(",");
            }
            JsonUtils.safePut(perobj, "paiBanPerson", sb.substring(0, sb.length() - 1));

            array.put(perobj);
        }

        // json
        JSONObject jsonObject = new JSONObject();
        // The array is placed as a string, not as a JSONArray, so it appears in escaped form
        // inside the outer object.
        JsonUtils.safePut(jsonObject, "batchList", array.toString());

        RsLogger.debug("jsonObject.toString() = " + jsonObject.toString());

        String url = "/LeanLabor/MobileInterface/ios.mb?method=insertPaiBanPersonListBatch";
        RequestConfig.Builder builder = new RequestConfig.Builder(url);
        builder.setTag(jsonObject.toString());
        requester.request(builder);
    }

    @Override
    public void onSuccess(String res) {
        view.onSaveResult(true);
    }

    @Override
    public void onError(RsBaseField obj) {
        view.onSaveResult(false);
    }

    @Override
    public void onFinish() {

    }
}
