/*
 * Prepares and sends requests to the app server. addCommonParams prefixes relative URLs with the
 * server address and adds the session's userId and token as form parameters. It also merges userId
 * and the device model and brand into the JSON tag, sent as the "params" parameter: URL-encoded
 * for sendRequestWithListener, raw for sendRequest. downloadFile repeats the URL and session steps
 * but adds no JSON tag. Results return through RequestCallback or RelayDownloadListener wrappers.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.utils.ServerConfig;
import com.dorlevik.rssdk.bean.RsBaseField;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONObject;

public class RequestHelper {
    /**
     * 创建一个错误消息
     * @param context
     * @return
     */
    public static RsBaseField createErrorField(Context context) {
        // Same shape as the errors RequestCallback builds: generic message, state "0", status 0.
        RsBaseField errorField = new RsBaseField<>();
        errorField.meg = context.getString(R.string.il);
        errorField.state = "0";
        errorField.statusCode = 0;
        return errorField;
    }

    /**
     * 内部方法，默认URL编码
     * @param config
     */
    private static RequestConfig.Builder prepareRequest(Context context, RequestConfig.Builder config) {
        return addCommonParams(context, config, true);
    }

    /**
     * 组装公共参数
     * @param config
     * @param isEncode
     * @return
     */
    private static RequestConfig.Builder addCommonParams(Context context, RequestConfig.Builder config, boolean isEncode) {
        String host = ServerConfig.SERVER_URL;
        String url = config.getUrl();
        if( !url.contains("http://") && !url.contains("https://"))
            config.setUrl(host + config.getUrl());
        UserSession session = UserSession.getInstance(context);

        // Built only to read the parameters set so far.
        RequestConfig requestConfig = config.build();
        Map<?, ?> paramsMap = requestConfig.getParams();
        // A caller-supplied userId is kept; the session's id fills in only when the parameter is
        // absent and the session has one.
        if( TextUtils.isEmpty((CharSequence) paramsMap.get("userId")) && !TextUtils.isEmpty(session.getUserId())) {
            config.addParam("userId", session.getUserId());
        }
        if( !TextUtils.isEmpty(session.getToken()) ) {
            config.addParam("token", session.getToken());
        }

        if(TextUtils.isEmpty(config.getTag())) {
            // An empty tag becomes "{}", so the merge below always has a JSON object to work on.
            config.setTag(new JSONObject().toString());
        }
        // 添加tag
        JSONObject tagObj = JsonUtils.toJsonObject(config.getTag());
        // Same rule as for the form parameter: the caller's userId wins over the session's.
        if(TextUtils.isEmpty(tagObj.optString("userId"))
                && !TextUtils.isEmpty(session.getUserId())) {
            JsonUtils.safePut(tagObj, "userId", session.getUserId());
        }
        JsonUtils.safePut(tagObj, "mobileModel", Build.MODEL);
        JsonUtils.safePut(tagObj, "mobileBrand", Build.BRAND);
        LogUtils.debug("[json] params=" + tagObj.toString() + ", [map] params=" + paramsMap.toString() + ", isEncode = " + isEncode);
        try {
            // if default. default = true
            if(isEncode) {
                config.addParam("params", URLEncoder.encode(tagObj.toString(), "UTF-8"));
            } else {
                config.addParam("params", tagObj.toString());
            }
        } catch (UnsupportedEncodingException e) {
            config.addParam("params", tagObj.toString());
            e.printStackTrace();
        }

        return config;
    }

    /**
     * 发送请求
     * @param context
     * @param config
     * @param listener
     */
    public static void sendRequest(Context context, RequestConfig.Builder config, DownloadListener listener) {
        config = addCommonParams(context, config, false);
        SharedHttpClient.getInstance(context).submit(config.build(), new RelayDownloadListener(context, listener));
    }

    /**
     * 发送请求
     * @param context
     * @param config
     * @param listener
     */
    public static void sendRequestWithListener(final Context context, RequestConfig.Builder config, RsBaseCallback listener) {
        config = prepareRequest(context, config);

        SharedHttpClient httpClient = SharedHttpClient.getInstance(context);

        // RequestCallback turns Volley errors and any state other than "1" into listener.onError,
        // with a toast.
        httpClient.submitForResult(config.build(), new RequestCallback(context, listener));
    }

    /**
     * 从URL中下载文件
     * @param context
     * @param config
     * @param dir 文件下载目录
     * @param listener
     */
    public static void downloadFile(Context context, RequestConfig.Builder config, String dir, DownloadListener listener) {
        String host = ServerConfig.SERVER_URL;
        String url = config.getUrl();
        if( !url.contains("http://") && !url.contains("https://"))
            config.setUrl(host + config.getUrl());
        UserSession session = UserSession.getInstance(context);

        // Download requests get the URL and session parameters but no JSON tag.
        RequestConfig requestConfig = config.build();
        Map<?, ?> paramsMap = requestConfig.getParams();
        if( TextUtils.isEmpty((CharSequence) paramsMap.get("userId")) && !TextUtils.isEmpty(session.getUserId())) {
            config.addParam("userId", session.getUserId());
        }
        if( !TextUtils.isEmpty(session.getToken()) ) {
            config.addParam("token", session.getToken());
        }

        LogUtils.debug("[download] params = " + paramsMap.toString());
        LogUtils.debug("[download] url = " + config.getUrl());
        SharedHttpClient.getInstance(context).submitNamed(
                config.build(),
                dir, new RelayDownloadListener(context, listener));
    }

    /**
     * 下载到默认目录
     * @param context
     * @param config
     * @param listener
     */
    public static void downloadToDefaultDir(Context context, RequestConfig.Builder config, DownloadListener listener) {
        // Resolves the app's download directory and delegates to downloadFile.
        String dir = StorageUtils.getDownloadDir(context).getAbsolutePath();
        downloadFile(context, config, dir, listener);
    }
}
