package unnamed;

import android.view.View;

/**
 * Single abstract method, so an anonymous class or lambda can implement it.
 */
public interface EmptyViewSetter {

    /**
     * Set the empty view to be used.
     *
     * @param newEmptyView - Empty View instance.
     */
    void setEmptyViewInternal(View newEmptyView);
}
