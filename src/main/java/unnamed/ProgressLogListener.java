/*
 * Logs each progress event with a rounded percentage (50 of 200 gives 25%, a total under 1 gives
 * -1); subclasses supply the other callbacks.
 */
package unnamed;

import android.util.Log;

public abstract class ProgressLogListener implements DownloadCallback {
    @Override
    public void onProgress(long progress, long total) {
        Log.d("HttpDownUploadImpl", String.format("Progress %d from %d (%2.0f%%)",
                progress, total, (total > 0) ? (progress * 1.0 / total) * 100 : -1));
    }

}
