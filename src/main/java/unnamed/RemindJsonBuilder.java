/*
 * Builds the save request body from three host values: getCustomerId under remindMothed, getType
 * under result and getCode under state.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

public class RemindJsonBuilder extends ScheduleSaveRequest {

    public RemindJsonBuilder(Context context, ScheduleFormData host) {
        super(context, host);
    }

    @Override
    protected JSONObject buildRequestBody() {
        JSONObject bodyObj = new JSONObject();
        JsonUtils.safePut(bodyObj, "remindMothed", getHost().getCustomerId());
        JsonUtils.safePut(bodyObj, "result", getHost().getType());
        JsonUtils.safePut(bodyObj, "state", getHost().getCode());
        return bodyObj;
    }
}
