/*
 * Receives a typed success result or a VolleyError, plus a finish notification.
 */
package unnamed;

import com.android.volley.VolleyError;

public interface ResponseCallback<T> {
    void onFinish();
    void onError(VolleyError error);
    void onSuccess(T response);
}
