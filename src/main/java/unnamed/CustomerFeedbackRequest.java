/*
 * Submits a customer feedback record through the shared schedule submission flow. The inherited
 * submit takes the body built here, adds the optional and common schedule keys and the relate
 * data, and sends it to this class's endpoint.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

public class CustomerFeedbackRequest extends ScheduleSaveRequest {

    public CustomerFeedbackRequest(Context _Context, ScheduleFormData _FormData) {
        super(_Context, _FormData);
    }

    @Override
    protected String getUrl(boolean _IsKuaTian) {
        return "/DorlevikPlatform/MobileInterface/ios.mb?method=insertCustomerFeedback";
    }

    @Override
    protected JSONObject buildRequestBody() {
        // Each key is filled from one ScheduleFormData getter. submit adds the shared keys to this
        // object after it is returned.
        JSONObject json = new JSONObject();
        JsonUtils.safePut(json, "remindMothed", getHost().getCustomerId()); // 联系方式
        JsonUtils.safePut(json, "sendUserId", getHost().getOwnerName());// 发送人员名字
        JsonUtils.safePut(json, "affairType", getHost().getCreateTime()); // 事务类别
        JsonUtils.safePut(json, "weightLevel", getHost().getRemark());// 权重等级
        JsonUtils.safePut(json, "toUserId", getHost().getToUserId());// 接收人id
        JsonUtils.safePut(json, "doTime", getHost().getContactId());
        JsonUtils.safePut(json, "content", getHost().getOwnerId());
        JsonUtils.safePut(json, "affairFile", getHost().getStartTime());
        JsonUtils.safePut(json, "filenames", getHost().getAddress());
        return json;
    }
}
