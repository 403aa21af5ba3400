/*
 * Adapts Volley results to an RsBaseCallback. Each known Volley error class becomes an RsBaseField
 * with a status code and a localized message, which is also shown as a toast. A successful HTTP
 * response is passed on as raw JSON only when its "state" equals "1"; any other state becomes an
 * error carrying the server's "meg" text. A null listener is allowed, and then only the toast
 * appears.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.rssdk.bean.RsBaseField;

import org.json.JSONObject;

public class RequestCallback implements ResponseCallback<String> {

    private RsBaseCallback listener = null;
    private Context context = null;

    public RequestCallback(Context context, RsBaseCallback listener) {
        super();
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onFinish() {
        if (listener != null) {
            listener.onFinish();
        }
    }

    @Override
    public void onError(VolleyError error) {
        // Defaults are status 0 with the generic message, used for a null error or any unlisted
        // type.
        int statusCode = 0, messageId = R.string.il;
        if (error != null) {
            if (error instanceof AuthFailureError) {
                // Codes are distinct powers of two: auth 2, network 4, no connection 8, parse 16,
                // server 32, timeout 128.
                statusCode = 2;
            } else if (error instanceof NetworkError) {
                statusCode = 4;
                messageId = R.string.ii;
            } else if (error instanceof NoConnectionError) {
                statusCode = 8;
                messageId = R.string.ii;
            } else if (error instanceof ParseError) {
                statusCode = 16;
            } else if (error instanceof ServerError) {//服务器返回错误状态码
                statusCode = 32;
                messageId = R.string.ij;
            } else if (error instanceof TimeoutError) {
                statusCode = 128;
                messageId = R.string.ik;
            }
        }

        RsBaseField errorField = new RsBaseField<>();
        errorField.meg = context.getString(messageId);
        // State "0" marks failure, mirroring the "1" success check in onSuccess.
        errorField.state = "0";
        errorField.statusCode = statusCode;

        // 所有错误统一处理
        Toast.makeText(context, context.getString(messageId), Toast.LENGTH_SHORT).show();

        // 结束通知
        LogUtils.debug("onError = " + errorField.toString());
        if (listener != null) {
            listener.onError(errorField);
        }
    }

    @Override
    public void onSuccess(String response) {
        LogUtils.debug("[request] response = " + response);

        RsBaseField errorField = new RsBaseField<>();
        JSONObject jsonObject = JsonUtils.toJsonObject(response);
        // Only "1" counts as success; a missing state reads as "" through optString and takes the
        // error path.
        if ("1".equals(jsonObject.optString("state"))) {
            if (listener != null) {
                // The listener receives the full response string and parses it itself, as the
                // presenters do with Gson.
                listener.onSuccess(response);
            }
        } else {
            errorField.meg = jsonObject.optString("meg");
            errorField.state = "0";
            // Status 0 separates failures reported by the server from the transport codes set in
            // onError.
            errorField.statusCode = 0;
            Toast.makeText(context, jsonObject.optString("meg"), Toast.LENGTH_SHORT).show();

            if (listener != null) {
                listener.onError(errorField);
            }
        }
    }
}
