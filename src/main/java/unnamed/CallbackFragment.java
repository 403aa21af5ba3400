/*
 * A fragment base that passes a string result to its hosting activity, tagged with the integer
 * found in its arguments under EXTRA.ARG_VALUE. onAttach keeps the activity as listener only if it
 * implements OnResultListener; otherwise notifyListener does nothing.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import com.dorlevik.mobilefieldwork.utils.EXTRA;

public class CallbackFragment extends BaseFragment {

    public interface OnResultListener {
        public void onResult(int argValue, String result);
    }

    protected OnResultListener listener = null;
    /**
     * Stays 0 when the fragment was given no arguments bundle.
     */
    private int argValue;

    protected void notifyListener(String result) {
        if (null != listener) {
            listener.onResult(argValue, result);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (null != getArguments()) {
            argValue = getArguments().getInt(EXTRA.ARG_VALUE);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        if (activity instanceof OnResultListener) {
            listener = (OnResultListener) activity;
        }
    }
}
