/*
 * Builds a Volley string request from a RequestConfig and reports through a ResponseCallback via
 * VolleyResponseAdapter and VolleyErrorAdapter. For GET the parameters go into the URL query
 * string; for other methods Volley reads them from getParams for the request body. Response bytes
 * are decoded with the charset named in the response headers.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class StringVolleyRequest extends StringRequest {
    private RequestConfig config;

    public StringVolleyRequest(RequestConfig config, ResponseCallback<String> callback){
        super(
            config.getMethod(),
            buildUrl(config),
            new VolleyResponseAdapter(callback),
            new VolleyErrorAdapter(callback)
        );

        this.config = config;
    }

    /**
     * Static because it runs inside the super(...) arguments, before any instance field exists.
     */
    private static String buildUrl(RequestConfig config){
        String url = config.getUrl();
        if(Request.Method.GET == config.getMethod()){
            url = appendParams(url, config.getParams());
        }
        Log.d("http", "[volley][RStringRequest] url = " + url);
        return url;
    }

    /**
     * Appends only entries with non-empty values, then drops the final character; "/p?x=1" with
     * {a: "b c", d: ""} gives "/p?x=1&a=b+c", and a map whose values are all empty returns the url
     * unchanged.
     */
    private static String appendParams(String url, Map<String, String> params){
        if(null != params && params.size() != 0){
            StringBuffer sb = new StringBuffer(url);

            // 注意如果是get请求，url已经带了参数，就不需要'?'了，使用'&'即可，不然会使得请求后，无法获取url里面带的参数值
            if(sb.toString().contains("?")){
                sb.append("&");
            }else{
                sb.append("?");
            }

            try {
                for(String name : params.keySet()){
                    if(!TextUtils.isEmpty(params.get(name))){
                        sb.append(URLEncoder.encode(name, "UTF-8"));
                        sb.append("=");
                        sb.append(URLEncoder.encode(params.get(name), "UTF-8"));
                        sb.append("&");
                    }
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            String str = sb.toString();

            // Removes the trailing '&', or the lone '?' or '&' separator when no entry was
            // appended.
            url = str.substring(0, str.length() - 1);

        }

        return url;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String responseStr;
        try {
            // HttpHeaderParser.parseCharset falls back to ISO-8859-1 when no charset is declared;
            // an unsupported charset falls back to the platform default.
            responseStr = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            responseStr = new String(response.data);
        }

        // The cache entry comes from the response's own cache headers.
        return Response.success(responseStr, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        Log.d("http", "[volley][RStringRequest] params = " + config.getParams().toString());
        return config.getParams();
    }
}
