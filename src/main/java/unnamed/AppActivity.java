package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;

/**
 * Activity基类: the support action bar under a short name and delayed work on the main thread.
 */
public class AppActivity extends AppCompatActivity {

    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The action bar set from the layout's toolbar, or null when there is none.
     */
    protected ActionBar getActionBarCompat() {
        return getSupportActionBar();
    }

    /**
     * 延时执行
     *
     * @param r           执行体
     * @param delayMillis 延缓时间,单位:ms
     */
    protected void postDelayed(Runnable r, long delayMillis) {
        handler.postDelayed(r, delayMillis);
    }
}
