/*
 * Process-wide RequestSink holding a Volley RequestQueue, used by submitForResult, and an instance
 * of com.dorlevik.http.asynchttp.a, to which submit and submitNamed hand their request along with
 * a callback adapter. submitForResult wraps the config in StringVolleyRequest with a 10-second
 * timeout and no retries. submit passes the config's files as RequestParams and its parameters as
 * a URL query string. submitNamed resolves the target File and reports the absolute path of the
 * File given to its success callback. Exceptions while preparing submit reach the callback through
 * onFailure instead of being thrown.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.dorlevik.http.asynchttp.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

public class VolleyHttpClient implements RequestSink<String> {
    /**
     * volatile so the double-checked getInstance never hands out a partly built instance.
     */
    private static volatile VolleyHttpClient instance;

    // 单例实现方式
    private static final int[] lock = new int[0];
    private VolleyHttpClient(Context context){
        requestQueue = Volley.newRequestQueue(context);
        client = new com.dorlevik.http.asynchttp.a();
    }

    public static VolleyHttpClient getInstance(Context context){
        if(null == instance){
            synchronized (lock) {
                if(null == instance){
                    instance = new VolleyHttpClient(context);
                }
            }
        }

        return instance;
    }

    /**
     * Field initializers run before the constructor body, so these nulls are overwritten by the
     * constructor despite appearing below it.
     */
    private RequestQueue requestQueue = null;
    private com.dorlevik.http.asynchttp.a client = null;

    @Override
    public void submit(RequestConfig config, final DownloadCallback callback) {
        try {
            RequestParams params = new RequestParams();

            if (config.getFiles() != null) {
                Iterator iterator = config.getFiles().entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    String key = (String) entry.getKey();
                    File value = (File) entry.getValue();
                    if (value != null) {
                        // Every non-null file also sets a "filename" parameter to its name; null
                        // files are skipped.
                        params.put("filename", value.getName());
                        params.put(key, value, "application/octet-stream");
                    }
                }
            }

            String url = config.getUrl();
            // Unlike StringVolleyRequest, every parameter is appended whatever the method, even an
            // empty one; "/up" with {k: "v"} gives "/up?k=v", and an empty map leaves "/up" once
            // the final character is dropped.
            if (config.getParams() != null) {
                StringBuffer sb = new StringBuffer(url);
                if (sb.toString().contains("?")) {
                    sb.append("&");
                } else {
                    sb.append("?");
                }

                try {
                    Iterator iterator = config.getParams().keySet().iterator();
                    while (iterator.hasNext()) {
                        String name = (String) iterator.next();
                        sb.append(URLEncoder.encode(name, "UTF-8"));
                        sb.append("=");
                        // A null value makes URLEncoder.encode throw NullPointerException, which
                        // the outer catch reports through onFailure.
                        sb.append(URLEncoder.encode(config.getParams()
                                .get(name), "UTF-8"));
                        sb.append("&");
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                String str = sb.toString();
                url = str.substring(0, str.length() - 1);
            }

            Log.d("VolleyHttpClientImpl", "[upload] url = " + url);
            Log.d("VolleyHttpClientImpl", "[upload] params = " + params.toString());

            // Each override forwards to the matching DownloadCallback method: e to onFinish,
            // a(progress, total) to onProgress, the overload with an error to onFailure, and the
            // body-only overload to onSuccess with the body decoded in the platform charset.
            client.a(url, params, new com.dorlevik.http.asynchttp.c() {

                @Override
                public void e() {
                    callback.onFinish();
                }

                @Override
                public void a(long progress, long total) {
                    callback.onProgress(progress, total);
                }

                @Override
                public void a(int statusCode, Header[] headers,
                                      byte[] responseBody, Throwable error) {
                    Log.d("VolleyHttpClientImpl", "[upload][onFailure] response = "
                            + (responseBody != null ? new String(responseBody) : null));

                    callback.onFailure(error);
                }

                @Override
                public void a(int statusCode, Header[] headers,
                                      byte[] responseBody) {
                    String response = new String(responseBody);
                    Log.d("VolleyHttpClientImpl", "[upload][onSuccess] response = " + response);

                    callback.onSuccess(response);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();

            // Any exception from building the params or URL, or thrown by the call itself, reaches
            // the callback wrapped in a VolleyError.
            callback.onFailure(new VolleyError(e));
        }
    }

    @Override
    public void submitForResult(RequestConfig config, ResponseCallback<String> callback) {
        // 生成请求对象
        StringVolleyRequest request = new StringVolleyRequest(config, callback);
        // 设置请求超时，重试机制
        // 超时时间为10秒，重试次数为0次
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1.0f));

        // 将请求加入队列
        requestQueue.add(request);
    }

    @Override
    public void submitNamed(RequestConfig config, String localPath, final DownloadCallback callback){
        // localPath may be a file or a directory; for directory /sdcard/dl and a url ending in
        // /files/a.pdf the target is /sdcard/dl/a.pdf.
        File file = new File(localPath);
        // A directory (downloadToDefaultDir) gets the file under the url's own name.
        file = file.isDirectory() ? new File(file, Uri.parse(config.getUrl()).getLastPathSegment()) : file;
        Log.d("VolleyHttpClientImpl", "[down] url = " + config.getUrl());
        client.a(config.getUrl(), new com.dorlevik.http.asynchttp.g(file) {

            @Override
            public void a(int statusCode, Header[] headers, File response) {
                // Reports the absolute path of the File handed back; RelayDownloadListener passes
                // it on as the listener's local path.
                callback.onSuccess(response.getAbsolutePath());
            }

            @Override
            public void e() {
                callback.onFinish();
            }

            @Override
            public void a(long progress, long total) {
                callback.onProgress(progress, total);
            }

            @Override
            public void a(int statusCode, Header[] headers, Throwable error,
                                  File response) {
                callback.onFailure(error);
            }
        });
    }
}
