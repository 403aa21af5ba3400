package unnamed;

import com.dorlevik.rssdk.bean.RsBaseField;

/**
 * Listener of one request sent through {@link RequestHelper#sendRequestWithListener}. The reply
 * text goes to {@link #onSuccess(String)} when its "state" is "1"; any other reply or a failed
 * transport goes to {@link #onError(RsBaseField)}; {@link #onFinish()} follows either.
 */
public interface RsBaseCallback {

    /**
     * The request is over, whatever its outcome.
     */
    void onFinish();

    /**
     * The server answered with "state" "1".
     * @param response the raw reply text, parsed by the receiver
     */
    void onSuccess(String response);

    /**
     * The server answered with another state, or the request failed.
     * @param field the error: {@code meg} holds the message, {@code statusCode} the cause
     */
    void onError(RsBaseField field);
}
