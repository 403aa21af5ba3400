/*
 * Contract for a timed view attached to a host view, shown and dismissed, reporting progress
 * through callbacks.
 */
package unnamed;

import android.view.View;

public interface FloatingView {
    void attachView(View view);

    void setDuration(long millis);

    float getProgress();

    void setListener(TrackCallbacks listener);

    void setCallback(ResultCallback callback);

    void show();

    void dismiss();
}
