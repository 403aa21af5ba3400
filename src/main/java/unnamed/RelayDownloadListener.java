/*
 * Adapts DownloadCallback to a DownloadListener and forwards each event unchanged, skipping it
 * when no listener was given; progress is logged through ProgressLogListener before it is
 * forwarded.
 */
package unnamed;

import android.content.Context;

public class RelayDownloadListener extends ProgressLogListener{
    private DownloadListener listener = null;
    private Context context = null;

    public RelayDownloadListener(Context context, DownloadListener listener){
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onFinish() {
        if (listener != null) {
            listener.onFinish();
        }
    }

    @Override
    public void onProgress(long progress, long total) {
        super.onProgress(progress, total);
        if(listener != null){
            listener.onProgress(progress, total);
        }
    }

    @Override
    public void onSuccess(String response) {
        // The response string is passed on as the listener's local path argument.
        if (listener != null) {
            listener.onSuccess(response);
        }
    }

    @Override
    public void onFailure(Throwable error) {
        if (listener != null) {
            listener.onFailure(error);
        }
    }
}
