/*
 * Sends the shared schedule submission with result and state as its own keys, taken from the form
 * data's type and code getters, to the inherited endpoint.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

public class ScheduleResultRequest extends ScheduleSaveRequest {

    public ScheduleResultRequest(Context _Context, ScheduleFormData _FormData) {
        super(_Context, _FormData);
    }

    @Override
    protected JSONObject buildRequestBody() {
        JSONObject json = new JSONObject();
        // This body has the same two keys as ScheduleResultStateRequest; submit adds the shared
        // keys afterward.
        JsonUtils.safePut(json, "result", getHost().getType());
        JsonUtils.safePut(json, "state", getHost().getCode());
        return json;
    }
}
