/*
 * Gives subclass fragments a shared loading dialog, short toasts, resource lookup by name and
 * delayed work on the UI thread. The dialog and the session are built only in onViewCreated, so
 * showLoading and dismissLoading do nothing if called before the view exists.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Fragment基类，提供加载框、提示、延时执行等公共方法
 */
public class BaseFragment extends AbstractFragment {

	private LoadingDialog loadingDialog = null;
	protected UserSession session = null;

	/**
	 * Looks the name up in the host activity's package, so the fragment must be attached; Android
	 * returns 0 when no such resource exists.
	 */
	protected int getResourceId(String name, String type) {
		return getResources().getIdentifier(name, type, getActivity().getPackageName());
	}

	/**
	 * 提示信息
	 * 
	 * @param msg
	 *            信息
	 */
	@Override
	protected void showToast(int msg) {
		Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 延时事件
	 * 
	 * @param runnable
	 *            执行体
	 * @param delay
	 *            延缓时间,单位:ms
	 */
	@Override
	protected void postDelayed(final Runnable runnable, long delay) {
		// Each call starts its own Timer thread, cancelled once it fires; if the fragment has lost
		// its activity by then, the runnable is dropped.
		final Timer timer = new Timer();
		timer.schedule(new TimerTask() {

			@Override
			public void run() {
				timer.cancel();
				Activity activity = getActivity();
				if (activity != null) {
					activity.runOnUiThread(runnable);
				}
			}
		}, delay);
	}

	/**
	 * 关闭加载条
	 */
	protected void dismissLoading() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	/**
	 * 显示加载条
	 */
	protected void showLoading() {
		if (loadingDialog != null) {
			loadingDialog.show();
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		loadingDialog = new LoadingDialog(getActivity());
		session = UserSession.getInstance(getActivity());
	}
}
