/*
 * Like DownloadCallback, but success reports a local file path.
 */
package unnamed;

public interface DownloadListener {
    void onFinish();
    void onProgress(long progress, long total);
    void onSuccess(String localPath);
    void onFailure(Throwable error);
}
