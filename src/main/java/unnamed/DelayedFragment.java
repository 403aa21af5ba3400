package unnamed;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 支持延时执行任务的Fragment
 */
public class DelayedFragment extends android.support.v4.app.DialogFragment {

	/**
	 * 延时事件
	 * 
	 * @param runnable
	 *            执行体
	 * @param delay
	 *            延缓时间,单位:ms
	 */
	protected void postDelayed(final Runnable runnable, long delay) {
		// Each call starts its own Timer thread, cancelled once it has fired. The runnable reaches
		// the UI thread through the activity, which must still be attached when the delay ends.
		final Timer timer = new Timer();
		timer.schedule(new TimerTask() {

			@Override
			public void run() {
				timer.cancel();
				android.support.v4.app.FragmentActivity activity = getActivity();
				if (activity != null) {
					activity.runOnUiThread(runnable);
				}
			}
		}, delay);
	}

}
