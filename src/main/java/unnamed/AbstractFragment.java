package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.Toast;

/**
 * Fragment基类: prompts and delayed work on the main thread.
 */
public class AbstractFragment extends Fragment {

    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 提示信息
     */
    protected void showToast(int msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 延时事件
     */
    protected void postDelayed(Runnable runnable, long delay) {
        handler.postDelayed(runnable, delay);
    }
}
