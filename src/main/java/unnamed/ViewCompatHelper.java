/*
 * Picks one of two implementations by platform API level, once, when the class loads. Both static
 * calls are routed through that choice.
 */
package unnamed;

import android.os.Build;
import android.view.View;

public final class ViewCompatHelper {

    private static CalendarHost impl;
    static {
        if (Build.VERSION.SDK_INT < 12) {
            impl = new AnimatorFactory();
        } else {
            impl = new AnimatorProvider();
        }
    }

    public static FloatingView getImpl() {
        return impl.getHostManager();
    }

    public static void resetView(View view) {
        impl.bindView(view);
    }
}
