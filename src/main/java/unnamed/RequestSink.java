/*
 * Accepts a RequestConfig for download, optionally named, or for a typed T result.
 */
package unnamed;

public interface RequestSink<T> {
    void submit(RequestConfig request, DownloadCallback callback);

    void submitNamed(RequestConfig request, String name, DownloadCallback callback);

    void submitForResult(RequestConfig request, ResponseCallback<T> callback);
}
