/*
 * Shared base for schedule submissions. A subclass supplies the first keys through
 * buildRequestBody, and submit extends that body with optional and common fields from the
 * ScheduleFormData host plus up to three relate records, then sends it through a ViewRequestBridge
 * with this object as the callback. The boolean passed to submit selects both the URL and the way
 * relates are encoded. Outcomes go back to the same host through setScheduleInfo: null on an error
 * or a missing result, and otherwise a bean that carries only the new scheduleId.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.mobilefieldwork.ui.work.crm.schedule.bean.WorkCrmScheduleInfoBean;
import com.dorlevik.mobilefieldwork.ui.work.crm.schedule.bean.WorkCrmScheduleRelateBean;
import com.dorlevik.rssdk.bean.RsBaseField;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public abstract class ScheduleSaveRequest implements RequestCallback {

    private Context context = null;
    /**
     * Supplies every value sent and also receives the outcome. Subclasses reach it through
     * getHost.
     */
    private ScheduleFormData host = null;
    private ViewRequestBridge executor = null;

    public ScheduleSaveRequest(Context _Context, ScheduleFormData _FormData) {
        context = _Context;
        host = _FormData;
        executor = new ViewRequestBridge(_Context, this);
    }

    /**
     * Changes the given body and returns that same object. With false, each non-null relate adds
     * flat keys: the first adds customer and contacter id keys, the second adds contacter name and
     * phone, and the third adds business keys. With true, the non-null relates go in order into
     * one list, serialized by Gson as a string under relateList; if only the first and third are
     * present the list has two entries, and if none are present it is empty.
     */
    private JSONObject appendRelates(JSONObject _RequestBody, boolean _IsKuaTian) {
        WorkCrmScheduleRelateBean relate1 = host.getRelateFirst();
        WorkCrmScheduleRelateBean relate2 = host.getRelateSecond();
        WorkCrmScheduleRelateBean relate3 = host.getRelateThird();
        if (!_IsKuaTian) {
            // 跟进客户
            if (relate1 != null) {
                JsonUtils.safePut(_RequestBody, "customerId", relate1.relateDataId);
                JsonUtils.safePut(_RequestBody, "customerName", relate1.relateDataName);
                JsonUtils.safePut(_RequestBody, "contacterId", relate1.operatorId);
            }
            // 拜访联系人
            if (relate2 != null) {
                JsonUtils.safePut(_RequestBody, "contacterName", relate2.relateDataName);
                JsonUtils.safePut(_RequestBody, "contacterPhone", relate2.char1);
            }
            // 关联商机
            if (relate3 != null) {
                JsonUtils.safePut(_RequestBody, "businessId", relate3.relateDataId);
                JsonUtils.safePut(_RequestBody, "businessName", relate3.relateDataName);
                JsonUtils.safePut(_RequestBody, "businessState", relate3.char1);
                JsonUtils.safePut(_RequestBody, "stateName", relate3.char2);
            }
        } else {
            List<WorkCrmScheduleRelateBean> relateList = new ArrayList<>();
            if (relate1 != null) {
                relateList.add(relate1);
            }
            if (relate2 != null) {
                relateList.add(relate2);
            }
            if (relate3 != null) {
                relateList.add(relate3);
            }
            JsonUtils.safePut(_RequestBody, "relateList", GsonUtils.toJson(relateList));
        }
        return _RequestBody;
    }

    protected abstract JSONObject buildRequestBody();

    @Override
    public void request() {
        // request always submits as not an update, so it uses the insert URL and flat relate
        // keys.
        boolean isUpdate = false;
        submit(isUpdate);
    }

    @Override
    public void onError(RsBaseField _Field) {
        host.setScheduleInfo(null);
    }

    @Override
    public void onSuccess(String _Data) {
        JSONObject jsonObject = JsonUtils.toJsonObject(_Data);
        // Only the nested result object is used. A reply without it reports null, the same as
        // onError does.
        jsonObject = jsonObject.optJSONObject("result");
        if (jsonObject == null) {
            host.setScheduleInfo(null);
        } else {
            // optString gives an empty string when scheduleId is absent, so the host still gets a
            // bean in that case.
            String scheduleId = jsonObject.optString("scheduleId");
            WorkCrmScheduleInfoBean scheduleInfo = new WorkCrmScheduleInfoBean();
            scheduleInfo.scheduleId = scheduleId;
            host.setScheduleInfo(scheduleInfo);
        }
    }

    @Override
    public void onFinish() {

    }

    public void submit(boolean isUpdate) {
        // The subclass body is built first, and a null body is replaced with an empty object so
        // the puts below have a target.
        JSONObject requestBody = buildRequestBody();
        if (requestBody == null) {
            requestBody = new JSONObject();
        }

        // Each of these five keys is added only when its getter's value is non-empty.
        // TextUtils.isEmpty treats null and zero length alike, so such a value leaves the key out
        // instead of sending a blank.
        if (!TextUtils.isEmpty(host.getCustomerName())) {
            JsonUtils.safePut(requestBody, "scheduleId", host.getCustomerName());// 日程id
        }
        if (!TextUtils.isEmpty(host.getContactName())) {
            JsonUtils.safePut(requestBody, "fileId", host.getContactName());
        }
        if (!TextUtils.isEmpty(host.getProjectId())) {
            JsonUtils.safePut(requestBody, "address", host.getProjectId());
        }
        if (!TextUtils.isEmpty(host.getProjectName())) {
            JsonUtils.safePut(requestBody, "longitude", host.getProjectName());
        }
        if (!TextUtils.isEmpty(host.getStatus())) {
            JsonUtils.safePut(requestBody, "latitude", host.getStatus());
        }

        // 通用属性
        JsonUtils.safePut(requestBody, "handler", getHost().getOwnerName()); // 负责人
        JsonUtils.safePut(requestBody, "handlerId", getHost().getContactPhone());//负责人id
        JsonUtils.safePut(requestBody, "scheduleType", getHost().getNote());// 日程类型
        JsonUtils.safePut(requestBody, "title", getHost().getScheduleTitle());// 标题
        JsonUtils.safePut(requestBody, "plan", getHost().getOwnerId());// 计划
        JsonUtils.safePut(requestBody, "startTime", getHost().getContactId());// 开始时间
        // The same flag picks the relate encoding here and the URL below, so a subclass that
        // overrides getUrl changes only the endpoint.
        JSONObject paramsJson = appendRelates(requestBody, isUpdate);
        RequestConfig.Builder builder = new RequestConfig.Builder(getUrl(isUpdate));
        builder.setTag(paramsJson.toString());
        executor.request(builder);
    }

    protected String getUrl(boolean _IsKuaTian) {
        // false selects the insert method and true selects the update method. Subclasses may
        // override this, as the feedback request does while ignoring the flag.
        String url = "/DorlevikPlatform/MobileInterface/ios.mb?method=insertRemindInfo";
        if (_IsKuaTian) {
            url = "/DorlevikPlatform/MobileInterface/ios.mb?method=updateScheduleInfo";
        }
        return url;
    }

    public ScheduleFormData getHost() {
        return host;
    }
}
