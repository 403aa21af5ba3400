/*
 * Sends the shared schedule submission carrying the keys for ending a reminder: remindMothed,
 * result, state and endTime, each filled from one ScheduleFormData getter.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

/**
 * 提醒确认结束
 */
public class ScheduleRemindEndRequest extends ScheduleSaveRequest {

    public ScheduleRemindEndRequest(Context _Context, ScheduleFormData _FormData) {
        super(_Context, _FormData);
    }

    @Override
    protected JSONObject buildRequestBody() {
        // submit adds the optional and common schedule keys to this body afterward and sends it to
        // the insert URL, because request always passes false.
        JSONObject params = new JSONObject();
        JsonUtils.safePut(params, "remindMothed", getHost().getCustomerId());
        JsonUtils.safePut(params, "result", getHost().getType());
        JsonUtils.safePut(params, "state", getHost().getCode());
        JsonUtils.safePut(params, "endTime", getHost().getRegion());
        return params;
    }
}
