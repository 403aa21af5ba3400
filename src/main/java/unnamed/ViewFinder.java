/*
 * Static helpers that find a view by id in an activity or inside a view, cast it to the caller's
 * expected type, and optionally attach a click listener.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * ViewFinder<br>
 * View查找管理器FindViewById
 * 
 */
public class ViewFinder {

	@SuppressWarnings("unchecked")
	public static <T extends View> T findView(Activity activity, Integer resId) {
		return (T) activity.findViewById(resId);
	}

	public static <T extends View> T findViewOnClick(Activity activity, Integer resId, View.OnClickListener l) {
		T v = findView(activity, resId);
		setClickListener(v, l);
		return v;
	}

	@SuppressWarnings("unchecked")
	public static <T extends View> T findView(View v, Integer resId) {
		return (T) v.findViewById(resId);
	}

	public static <T extends View> T findViewOnClick(View v, Integer resId, View.OnClickListener l) {
		T view = findView(v, resId);
		setClickListener(view, l);
		return view;
	}

	/**
	 * A null view, as findViewById returns when the id is absent, is skipped silently.
	 */
	public static void setClickListener(View v, View.OnClickListener l) {
		if (v != null)
			v.setOnClickListener(l);
	}

}
