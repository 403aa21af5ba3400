/*
 * Sends the shared schedule submission with only remindMothed and state as its own keys, taken
 * from the form data's customer id and code getters.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

/**
 * 提醒联系更改状态
 */
public class ScheduleRemindStateRequest extends ScheduleSaveRequest {

    public ScheduleRemindStateRequest(Context _Context, ScheduleFormData _FormData) {
        super(_Context, _FormData);
    }

    @Override
    protected JSONObject buildRequestBody() {
        JSONObject params = new JSONObject();
        // The common schedule keys and relate data are appended after these two by the inherited
        // submit.
        JsonUtils.safePut(params, "remindMothed", getHost().getCustomerId());
        JsonUtils.safePut(params, "state", getHost().getCode());
        return params;
    }
}
