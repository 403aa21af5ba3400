package unnamed;

import android.graphics.drawable.Drawable;

/**
 * The tinting wrapper that DrawableWrappers hands out; mutating it mutates the wrapped drawable,
 * so a tint set on one copy stays off the others.
 */
class MutatingWrappedDrawable extends WrappedDrawable {

    MutatingWrappedDrawable(Drawable drawable) {
        super(drawable);
    }

    @Override
    public Drawable mutate() {
        Drawable wrapped = getWrappedDrawable();
        Drawable mutated = wrapped.mutate();
        if (mutated != wrapped) {
            setWrappedDrawable(mutated);
        }
        return this;
    }
}
