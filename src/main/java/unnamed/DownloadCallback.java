/*
 * Callback for a request's progress, string result or failure, plus finish.
 */
package unnamed;

public interface DownloadCallback {
    void onFinish();
    void onProgress(long progress, long total);
    void onSuccess(String response);
    void onFailure(Throwable error);
}
