/*
 * Turns a Volley error into a new error of the same category, checked in the listed order with the
 * first match winning, and passes it to ResponseCallback.onError followed by onFinish.
 */
package unnamed;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.RedirectError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

public class VolleyErrorAdapter implements Response.ErrorListener {
    /**
     * Raw ResponseCallback, so it accepts a callback of any result type.
     */
    private ResponseCallback callback;

    public VolleyErrorAdapter(ResponseCallback callback){
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        if(volleyError == null){
            callback.onError(null);
        } else {
            VolleyError error = null;

            if(volleyError instanceof AuthFailureError){
                // The rebuilt auth error keeps only its resolution intent.
                error = new AuthFailureError(((AuthFailureError) volleyError).getResolutionIntent());
            } else if(volleyError instanceof NetworkError){
                error = new NetworkError(volleyError);
            } else if(volleyError instanceof NoConnectionError){
                error = new NoConnectionError(volleyError);
            } else if(volleyError instanceof ParseError){
                error = new ParseError(volleyError);
            } else if(volleyError instanceof ServerError){
                // ServerError is rebuilt from the network response, so its status code and body
                // stay available; TimeoutError is rebuilt empty.
                error = new ServerError(volleyError.networkResponse);
            } else if(volleyError instanceof RedirectError){
                error = new RedirectError(volleyError);
            } else if(volleyError instanceof TimeoutError){
                error = new TimeoutError();
            }

            // For a non-null error, onError always comes before onFinish.
            callback.onError(error);
            callback.onFinish();
        }
    }
}
