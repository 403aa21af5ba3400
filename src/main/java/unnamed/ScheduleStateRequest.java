/*
 * Sends the shared schedule submission with state as its only own key, taken from the form data's
 * code getter; submit supplies everything else.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

public class ScheduleStateRequest extends ScheduleSaveRequest {

    public ScheduleStateRequest(Context _Context, ScheduleFormData _FormData) {
        super(_Context, _FormData);
    }

    @Override
    protected JSONObject buildRequestBody() {
        JSONObject json = new JSONObject();
        // The optional keys, common keys and relate data are all added by the inherited submit
        // after this one.
        JsonUtils.safePut(json, "state", getHost().getCode());
        return json;
    }
}
