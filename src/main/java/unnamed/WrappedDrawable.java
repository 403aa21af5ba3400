/*
 * Wraps another drawable and sends each tint call to the wrapped drawable through DrawableCompat,
 * so the tint lands on the drawable that does the drawing and not on the wrapper. getDrawable and
 * setDrawable read and replace that inner drawable, and later tint calls go to whichever drawable
 * is wrapped at that point.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import android.support.v7.graphics.drawable.DrawableWrapper;

/**
 * A drawable that draws another one and tints it: the wrapper that DrawableTintUtils hands out
 * on the oldest platform levels.
 */
class WrappedDrawable extends DrawableWrapper implements TintableDrawable {

    WrappedDrawable(Drawable drawable) {
        super(drawable);
    }

    @Override
    public Drawable getDrawable() {
        return getWrappedDrawable();
    }

    @Override
    public void setDrawable(Drawable drawable) {
        setWrappedDrawable(drawable);
    }

    @Override
    public void setTint(int tintColor) {
        // The tint is passed to the inner drawable, not kept on the wrapper, so replacing the
        // inner drawable later does not carry this tint over to the new one.
        android.support.v4.graphics.drawable.DrawableCompat.setTint(getWrappedDrawable(), tintColor);
    }

    @Override
    public void setTintList(ColorStateList tint) {
        android.support.v4.graphics.drawable.DrawableCompat.setTintList(getWrappedDrawable(), tint);
    }

    @Override
    public void setTintMode(PorterDuff.Mode tintMode) {
        android.support.v4.graphics.drawable.DrawableCompat.setTintMode(getWrappedDrawable(), tintMode);
    }
}
