/*
 * Callback for an RsBaseField result or error text, plus finish.
 */
package unnamed;

import com.dorlevik.rssdk.bean.RsBaseField;

public interface BaseFieldCallback {
    void onSuccess(RsBaseField data);
    void onError(String error);

    void onFinish();
}
