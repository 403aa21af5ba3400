/*
 * Wraps a Drawable in MutatingWrappedDrawable at most once, returning instances that already have
 * that type unchanged.
 */
package unnamed;

import android.graphics.drawable.Drawable;

class DrawableWrappers {
    public static Drawable wrap(Drawable drawable) {
        if (drawable instanceof MutatingWrappedDrawable) {
            return drawable;
        }
        return new MutatingWrappedDrawable(drawable);
    }
}
