/*
 * Static helpers for drawables. wrap wraps a drawable in WrappedDrawable at most once. The three
 * tint setters forward tint, tint list and tint mode only to drawables that implement
 * TintableDrawable and do nothing for any other drawable.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

class DrawableTintUtils {
    /**
     * A drawable that is already a WrappedDrawable is returned as it is, so calling wrap again on
     * the result never adds a second wrapper.
     */
    public static Drawable wrap(Drawable drawable) {
        if (!(drawable instanceof WrappedDrawable)) {
            return new WrappedDrawable(drawable);
        }
        return drawable;
    }

    public static void setTint(Drawable drawable, int tint) {
        if (drawable instanceof TintableDrawable) {
            ((TintableDrawable) drawable).setTint(tint);
        }
    }

    public static void setTintList(Drawable drawable, ColorStateList tint) {
        if (drawable instanceof TintableDrawable) {
            ((TintableDrawable) drawable).setTintList(tint);
        }
    }

    /**
     * Delegates to the three-argument Drawable.inflate, so the theme argument has no effect here.
     */
    public static void inflateDrawable(Drawable drawable, Resources resources, XmlPullParser xmlPullParser,
                                       AttributeSet attributeSet, Resources.Theme theme) throws IOException, XmlPullParserException {
        drawable.inflate(resources, xmlPullParser, attributeSet);
    }

    public static void setTintMode(Drawable drawable, PorterDuff.Mode tintMode) {
        if (drawable instanceof TintableDrawable) {
            ((TintableDrawable) drawable).setTintMode(tintMode);
        }
    }
}
