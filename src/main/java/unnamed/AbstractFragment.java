/*
 * Base fragment that shows short toasts, offers a save and restore hook pair, and runs delayed
 * work on the main thread, dropping all pending work when the fragment is destroyed.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.Toast;

/**
 * Fragment基类: prompts and delayed work on the main thread.
 */
public class AbstractFragment extends Fragment {

    /**
     * Bound to the main looper, so postDelayed runnables run on the UI thread whichever thread
     * posts them.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 提示信息
     */
    protected void showToast(int msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The subclass hook runs after super has written its own state into the bundle.
        onSaveState(outState);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // A first creation passes null, so onRestoreState is skipped then.
        if (savedInstanceState != null) {
            onRestoreState(savedInstanceState);
        }
    }

    /**
     * 保存页面状态
     */
    protected void onSaveState(Bundle outState) {
    }

    /**
     * 恢复页面状态, only when there is a saved state
     */
    protected void onRestoreState(Bundle savedInstanceState) {
    }

    /**
     * 延时事件
     */
    protected void postDelayed(Runnable runnable, long delay) {
        handler.postDelayed(runnable, delay);
    }

    @Override
    public void onDestroy() {
        // A null token removes every pending runnable and message, so none runs after the fragment
        // is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
