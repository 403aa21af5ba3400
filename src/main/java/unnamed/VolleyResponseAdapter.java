/*
 * Passes a successful Volley string to ResponseCallback.onSuccess and then onFinish, so finish
 * always follows success.
 */
package unnamed;

import com.android.volley.Response;

public class VolleyResponseAdapter implements Response.Listener<String> {
    private ResponseCallback<String> callback;

    public VolleyResponseAdapter(ResponseCallback<String> callback){
        this.callback = callback;
    }

    @Override
    public void onResponse(String response) {
        callback.onSuccess(response);
        callback.onFinish();
    }
}
