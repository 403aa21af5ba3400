/*
 * Process-wide RequestSink that forwards each submit call unchanged to a delegate, which by
 * default is VolleyHttpClient's singleton. The delegate is chosen when the first getInstance call
 * creates the instance; later calls return that instance and ignore the client they pass.
 */
package unnamed;

import android.content.Context;

/**
 * SharedHttpClient
 */
public class SharedHttpClient implements RequestSink<String> {
    private static SharedHttpClient instance;
    private static RequestSink<String> client;

    // 单例实现方式
    private static final int[] lock = new int[0];
    private SharedHttpClient(Context context, RequestSink<String> client){
        // The delegate is held in a static field shared with every caller; a null client falls
        // back to VolleyHttpClient.
        this.client = (client == null) ? VolleyHttpClient.getInstance(context) : client;
    }

    public static SharedHttpClient getInstance(Context context){
        return getInstance(context, VolleyHttpClient.getInstance(context));
    }

    public static SharedHttpClient getInstance(Context context, RequestSink<String> client){
        if(null == instance){
            synchronized (lock) {
                if(null == instance){
                    instance = new SharedHttpClient(context, client);
                }
            }
        }

        return instance;
    }

    @Override
    public void submit(RequestConfig config, DownloadCallback callback) {
        client.submit(config, callback);
    }

    @Override
    public void submitForResult(RequestConfig config, ResponseCallback<String> callback) {
        client.submitForResult(config, callback);
    }

    @Override
    public void submitNamed(RequestConfig config, String localPath, DownloadCallback callback){
        client.submitNamed(config, localPath, callback);
    }
}
