/*
 * Adds a change callback to the refreshable list fragment. If the attaching activity implements
 * ChangeListener it is kept, and notifyListener from subclasses calls it. Otherwise notifyListener
 * does nothing.
 */
package unnamed;

import android.app.Activity;

public abstract class ListFragmentBase<T> extends RefreshListFragment<T> {

    public interface ChangeListener {

        void onChanged();
    }

    private ChangeListener listener = null;

    protected void notifyListener() {

        if (listener != null) {
            listener.onChanged();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        if (activity instanceof ChangeListener) {
            listener = (ChangeListener) activity;
        }
    }

}
