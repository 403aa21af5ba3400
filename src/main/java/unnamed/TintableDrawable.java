/*
 * Wraps a Drawable that can be read and replaced, and tinted with one color, a ColorStateList or a
 * PorterDuff mode.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

public interface TintableDrawable {

    Drawable getDrawable();

    void setTint(int tintColor);

    void setTintList(ColorStateList tint);

    void setTintMode(PorterDuff.Mode tintMode);

    void setDrawable(Drawable drawable);
}
