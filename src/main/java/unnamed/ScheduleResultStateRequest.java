/*
 * Sends the shared schedule submission with result and state as its own keys, taken from the form
 * data's type and code getters, to the inherited endpoint.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

public class ScheduleResultStateRequest extends ScheduleSaveRequest {

    public ScheduleResultStateRequest(Context _Context, ScheduleFormData _FormData) {
        super(_Context, _FormData);
    }

    @Override
    protected JSONObject buildRequestBody() {
        JSONObject json = new JSONObject();
        // These are the same keys and getters as ScheduleResultRequest, and the rest of the body
        // comes from submit.
        JsonUtils.safePut(json, "result", getHost().getType());
        JsonUtils.safePut(json, "state", getHost().getCode());
        return json;
    }
}
