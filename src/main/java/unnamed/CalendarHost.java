/*
 * Declares a host that supplies a FloatingView and binds a given View.
 */
package unnamed;

import android.view.View;

interface CalendarHost {
    FloatingView getHostManager();
    
    void bindView(View layout);
}
