/*
 * Routes drawable operations to one strategy object, which is picked from the device's API level
 * when the class loads. Each public static method forwards to IMPL. The nested classes form a
 * chain from BaseImpl up through Api5Impl, Api11Impl, Api17Impl, Api19Impl and Api21Impl to
 * Api23Impl, and each level overrides only what it handles and inherits the rest. BaseImpl answers
 * unsupported calls with no-ops or fixed defaults, and sends tinting and inflation to
 * DrawableTintUtils. The higher levels mostly pass calls to the support library's DrawableCompat.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class DrawableCompat {

    /**
     * Below level 21 the tint list goes to DrawableTintUtils; from 21 on it goes to the support
     * library.
     */
    public static void setTintList(Drawable drawable, ColorStateList tint) {
        IMPL.setTintList(drawable, tint);
    }

    /**
     * Takes the same two paths as setTintList, split at level 21.
     */
    public static void setTint(Drawable drawable, int tintColor) {
        IMPL.setTint(drawable, tintColor);
    }

    /**
     * Below level 23 this returns the result of a wrap call, made through DrawableTintUtils,
     * DrawableWrappers or the support library depending on the level. From 23 on, the drawable
     * passed in is returned as it is.
     */
    public static Drawable unwrap(Drawable drawable) {
        return IMPL.unwrap(drawable);
    }

    /**
     * Does nothing below level 21.
     */
    public static void applyTheme(Drawable drawable, Resources.Theme t) {
        IMPL.applyTheme(drawable, t);
    }

    /**
     * Does nothing below level 11 (HONEYCOMB).
     */
    public static void jumpToCurrentState(Drawable drawable) {
        IMPL.jumpToCurrentState(drawable);
    }

    /**
     * Ignored below level 21, as is setHotspotBounds.
     */
    public static void setHotspot(Drawable drawable, float x, float y) {
        IMPL.setHotspot(drawable, x, y);
    }

    public static void setHotspotBounds(Drawable drawable, int left, int top, int right, int bottom) {
        IMPL.setHotspotBounds(drawable, left, top, right, bottom);
    }

    /**
     * Below level 21, inflation is done by DrawableTintUtils.inflateDrawable. On either path,
     * parser and IO exceptions propagate to the caller.
     */
    public static void inflate(Drawable drawable, Resources r, XmlPullParser parser, AttributeSet attrs,
            Resources.Theme t) throws XmlPullParserException, IOException {
        IMPL.inflate(drawable, r, parser, attrs, t);
    }

    /**
     * Below level 21 the mode goes to DrawableTintUtils; from 21 on it goes to the support
     * library.
     */
    public static void setTintMode(Drawable drawable, PorterDuff.Mode tintMode) {
        IMPL.setTintMode(drawable, tintMode);
    }

    /**
     * Ignored below level 19; on those levels isAutoMirrored always reports false.
     */
    public static void setAutoMirrored(Drawable drawable, boolean mirrored) {
        IMPL.setAutoMirrored(drawable, mirrored);
    }

    /**
     * Ignored below level 17.
     */
    public static void setLayoutDirection(Drawable drawable, int layoutDirection) {
        IMPL.setLayoutDirection(drawable, layoutDirection);
    }

    public static boolean isAutoMirrored(Drawable drawable) {
        return IMPL.isAutoMirrored(drawable);
    }

    /**
     * Returns 0 below level 19 whatever the drawable's real alpha is, so 0 there does not mean
     * transparent.
     */
    public static int getAlpha(Drawable drawable) {
        return IMPL.getAlpha(drawable);
    }

    /**
     * Returns false below level 21. From 21 on it returns the support library's canApplyTheme
     * answer.
     */
    public static boolean isTintable(Drawable drawable) {
        return IMPL.isTintable(drawable);
    }

    /**
     * Returns null below level 21.
     */
    public static ColorFilter getColorFilter(Drawable drawable) {
        return IMPL.getColorFilter(drawable);
    }

    /**
     * Returns 0 below level 17. Levels 17 to 22 turn a negative result into 0, so -1 becomes 0,
     * while level 23 and up return the support library's value unchanged.
     */
    public static int getLayoutDirection(Drawable drawable) {
        return IMPL.getLayoutDirection(drawable);
    }

    /**
     * Fallback for the lowest levels and the base of every other level. Hotspots, theming,
     * mirroring and layout direction do nothing here, the getters return 0, false or null, and
     * only tint, tint mode, inflation and unwrap do real work.
     */
    static class BaseImpl implements DrawableImpl {
        @Override
        public void jumpToCurrentState(Drawable drawable) {
        }

        @Override
        public void setHotspot(Drawable drawable, float x, float y) {
        }

        @Override
        public void setTint(Drawable drawable, int tint) {
            DrawableTintUtils.setTint(drawable, tint);
        }

        @Override
        public void setHotspotBounds(Drawable drawable, int left, int top, int right, int bottom) {
        }

        @Override
        public void setTintList(Drawable drawable, ColorStateList tint) {
            DrawableTintUtils.setTintList(drawable, tint);
        }

        @Override
        public void applyTheme(Drawable drawable, Resources.Theme t) {
        }

        @Override
        public void inflate(Drawable drawable, Resources r, XmlPullParser parser, AttributeSet attrs,
                Resources.Theme t) throws IOException, XmlPullParserException {
            DrawableTintUtils.inflateDrawable(drawable, r, parser, attrs, t);
        }

        @Override
        public void setTintMode(Drawable drawable, PorterDuff.Mode tintMode) {
            DrawableTintUtils.setTintMode(drawable, tintMode);
        }

        @Override
        public void setAutoMirrored(Drawable drawable, boolean mirrored) {
        }

        @Override
        public void setLayoutDirection(Drawable drawable, int layoutDirection) {
        }

        @Override
        public boolean isAutoMirrored(Drawable drawable) {
            return false;
        }

        @Override
        public Drawable unwrap(Drawable drawable) {
            return DrawableTintUtils.wrap(drawable);
        }

        @Override
        public int getLayoutDirection(Drawable drawable) {
            return 0;
        }

        @Override
        public int getAlpha(Drawable drawable) {
            return 0;
        }

        @Override
        public boolean isTintable(Drawable drawable) {
            return false;
        }

        @Override
        public ColorFilter getColorFilter(Drawable drawable) {
            return null;
        }
    }

    /**
     * From ECLAIR (5) on, unwrap is the only change, and it uses DrawableWrappers.wrap.
     */
    static class Api5Impl extends BaseImpl {
        @Override
        public Drawable unwrap(Drawable drawable) {
            return DrawableWrappers.wrap(drawable);
        }
    }

    /**
     * From HONEYCOMB (11) on, jumpToCurrentState works and unwrap moves to the support library.
     */
    static class Api11Impl extends Api5Impl {
        @Override
        public void jumpToCurrentState(Drawable drawable) {
            android.support.v4.graphics.drawable.DrawableCompat.jumpToCurrentState(drawable);
        }

        @Override
        public Drawable unwrap(Drawable drawable) {
            return android.support.v4.graphics.drawable.DrawableCompat.wrap(drawable);
        }
    }

    /**
     * From JELLY_BEAN_MR1 (17) on, layout direction is read and written through the support
     * library.
     */
    static class Api17Impl extends Api11Impl {
        @Override
        public void setLayoutDirection(Drawable drawable, int layoutDirection) {
            android.support.v4.graphics.drawable.DrawableCompat.setLayoutDirection(drawable, layoutDirection);
        }

        @Override
        public int getLayoutDirection(Drawable drawable) {
            final int direction = android.support.v4.graphics.drawable.DrawableCompat.getLayoutDirection(drawable);
            // A negative direction from the support library is reported as 0, so callers on levels
            // 17 to 22 never see a negative value.
            return direction >= 0 ? direction : 0;
        }
    }

    /**
     * From KITKAT (19) on, auto-mirroring and alpha come from the support library instead of the
     * BaseImpl defaults.
     */
    static class Api19Impl extends Api17Impl {
        @Override
        public void setAutoMirrored(Drawable drawable, boolean mirrored) {
            android.support.v4.graphics.drawable.DrawableCompat.setAutoMirrored(drawable, mirrored);
        }

        @Override
        public boolean isAutoMirrored(Drawable drawable) {
            return android.support.v4.graphics.drawable.DrawableCompat.isAutoMirrored(drawable);
        }

        @Override
        public Drawable unwrap(Drawable drawable) {
            return android.support.v4.graphics.drawable.DrawableCompat.wrap(drawable);
        }

        @Override
        public int getAlpha(Drawable drawable) {
            return android.support.v4.graphics.drawable.DrawableCompat.getAlpha(drawable);
        }
    }

    /**
     * From this level on, tint, tint mode, theming, inflation and hotspots go to the support library
     * instead of the fallback paths.
     */
    static class Api21Impl extends Api19Impl {
        @Override
        public void setHotspot(Drawable drawable, float x, float y) {
            android.support.v4.graphics.drawable.DrawableCompat.setHotspot(drawable, x, y);
        }

        @Override
        public void setTint(Drawable drawable, int tint) {
            android.support.v4.graphics.drawable.DrawableCompat.setTint(drawable, tint);
        }

        @Override
        public void setHotspotBounds(Drawable drawable, int left, int top, int right, int bottom) {
            android.support.v4.graphics.drawable.DrawableCompat.setHotspotBounds(drawable, left, top, right, bottom);
        }

        @Override
        public void setTintList(Drawable drawable, ColorStateList tint) {
            android.support.v4.graphics.drawable.DrawableCompat.setTintList(drawable, tint);
        }

        @Override
        public void applyTheme(Drawable drawable, Resources.Theme t) {
            android.support.v4.graphics.drawable.DrawableCompat.applyTheme(drawable, t);
        }

        @Override
        public void inflate(Drawable drawable, Resources r, XmlPullParser parser, AttributeSet attrs,
                Resources.Theme t) throws IOException, XmlPullParserException {
            android.support.v4.graphics.drawable.DrawableCompat.inflate(drawable, r, parser, attrs, t);
        }

        @Override
        public void setTintMode(Drawable drawable, PorterDuff.Mode tintMode) {
            android.support.v4.graphics.drawable.DrawableCompat.setTintMode(drawable, tintMode);
        }

        @Override
        public Drawable unwrap(Drawable drawable) {
            return android.support.v4.graphics.drawable.DrawableCompat.wrap(drawable);
        }

        @Override
        public boolean isTintable(Drawable drawable) {
            return android.support.v4.graphics.drawable.DrawableCompat.canApplyTheme(drawable);
        }

        @Override
        public ColorFilter getColorFilter(Drawable drawable) {
            return android.support.v4.graphics.drawable.DrawableCompat.getColorFilter(drawable);
        }
    }

    /**
     * Level 23 and up: unwrap hands back the drawable itself, and the layout direction passes
     * through without the level 17 clamp.
     */
    static class Api23Impl extends Api21Impl {
        @Override
        public void setLayoutDirection(Drawable drawable, int layoutDirection) {
            android.support.v4.graphics.drawable.DrawableCompat.setLayoutDirection(drawable, layoutDirection);
        }

        @Override
        public Drawable unwrap(Drawable drawable) {
            return drawable;
        }

        @Override
        public int getLayoutDirection(Drawable drawable) {
            return android.support.v4.graphics.drawable.DrawableCompat.getLayoutDirection(drawable);
        }
    }

    /**
     * The contract every level fulfils. A method added here needs a body in BaseImpl at least,
     * because every other level extends it.
     */
    interface DrawableImpl {
        public void jumpToCurrentState(Drawable drawable);

        public void setHotspot(Drawable drawable, float x, float y);

        public void setHotspotBounds(Drawable drawable, int left, int top, int right, int bottom);

        public void setTint(Drawable drawable, int tint);

        public void setTintList(Drawable drawable, ColorStateList tint);

        public void applyTheme(Drawable drawable, Resources.Theme t);

        public void inflate(Drawable drawable, Resources r, XmlPullParser parser, AttributeSet attrs,
                Resources.Theme t) throws IOException, XmlPullParserException;

        public void setTintMode(Drawable drawable, PorterDuff.Mode tintMode);

        public void setAutoMirrored(Drawable drawable, boolean mirrored);

        public void setLayoutDirection(Drawable drawable, int layoutDirection);

        public boolean isAutoMirrored(Drawable drawable);

        public int getLayoutDirection(Drawable drawable);

        public Drawable unwrap(Drawable drawable);

        public int getAlpha(Drawable drawable);

        public boolean isTintable(Drawable drawable);

        public ColorFilter getColorFilter(Drawable drawable);
    }

    /**
     * Assigned once in the static block below, which runs before any static method of the class
     * can be called; every public method reads it.
     */
    static DrawableImpl IMPL;

    static {
        // The levels are checked from highest to lowest and the first match wins. A level 22
        // device fails the 23 test and gets Api21Impl; a level 10 device passes only the ECLAIR
        // test and gets Api5Impl.
        final int version = Build.VERSION.SDK_INT;
        if (version >= 23) {
            IMPL = new Api23Impl();
        } else if (version >= Build.VERSION_CODES.LOLLIPOP) {
            IMPL = new Api21Impl();
        } else if (version >= Build.VERSION_CODES.KITKAT) {
            IMPL = new Api19Impl();
        } else if (version >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            IMPL = new Api17Impl();
        } else if (version >= Build.VERSION_CODES.HONEYCOMB) {
            IMPL = new Api11Impl();
        } else if (version >= Build.VERSION_CODES.ECLAIR) {
            IMPL = new Api5Impl();
        } else {
            // Only devices below level 5 reach this branch.
            IMPL = new BaseImpl();
        }
    }
}
