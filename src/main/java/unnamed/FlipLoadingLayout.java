/*
 * Drives the arrow and progress views of a pull-to-refresh header or footer whose widgets, mode,
 * orientation and interpolator come from BaseLoadingLayout. The arrow drawable sits in a square
 * ImageView and is statically rotated to face the pull direction. flipToRelease then spins it half
 * a turn and flipToPull spins it back. showRefreshing and showArrow swap the arrow with the
 * progress bar.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshBase.Mode;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshBase.Orientation;

@SuppressLint("ViewConstructor")
public class FlipLoadingLayout extends BaseLoadingLayout {

    /**
     * Both animations share one angle set in the constructor and use fillAfter, so the arrow stays
     * at the end angle until another animation or clearAnimation replaces it.
     */
    private final Animation rotateAnimation, reverseRotateAnimation;

    public FlipLoadingLayout(Context context, Mode mode, Orientation scrollDirection, TypedArray attrs) {
        super(context, mode, scrollDirection, attrs);

        // Pull from start turns counter-clockwise by half a turn; every other mode turns
        // clockwise.
        final int rotateAngle = mode == Mode.PULL_FROM_START ? -180 : 180;

        rotateAnimation = new RotateAnimation(0, rotateAngle, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(interpolator);
        rotateAnimation.setDuration(150);
        rotateAnimation.setFillAfter(true);

        reverseRotateAnimation = new RotateAnimation(rotateAngle, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        reverseRotateAnimation.setInterpolator(interpolator);
        reverseRotateAnimation.setDuration(150);
        reverseRotateAnimation.setFillAfter(true);
    }

    /**
     * Picks the static arrow angle: vertical start 0, vertical end 180, horizontal start 270,
     * horizontal end 90; any other mode keeps 0.
     */
    private float getDrawableRotationAngle() {
        float angle = 0f;

        switch (mode) {
            case PULL_FROM_END:
                angle = orientation == Orientation.HORIZONTAL ? 90f : 180f;
                break;
            case PULL_FROM_START:
                angle = orientation == Orientation.HORIZONTAL ? 270f : 0f;
                break;
        }

        return angle;
    }

    @Override
    protected void onPull(float scaleOfLayout) {
    }

    @Override
    protected void flipToPull() {
        final Animation animation = imageView.getAnimation();

        // Reverses only when the forward flip is still attached, so a pull that never reached
        // release does not spin the arrow backwards.
        if (rotateAnimation == animation) {
            imageView.startAnimation(reverseRotateAnimation);
        }
    }

    @Override
    protected void flipToRelease() {
        imageView.startAnimation(rotateAnimation);
    }

    @Override
    protected void showArrow() {
        imageView.clearAnimation();
        progressBar.setVisibility(View.GONE);
        imageView.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getDefaultDrawableResId() {
        return R.drawable.default_ptr_flip;
    }

    @Override
    protected void showRefreshing() {
        imageView.clearAnimation();
        imageView.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected void updateDrawable(Drawable drawable) {
        if (drawable != null) {
            final int dHeight = drawable.getIntrinsicHeight();
            final int dWidth = drawable.getIntrinsicWidth();

            /*
             * Make the ImageView square, sized to the larger drawable dimension
             */
            ViewGroup.LayoutParams lp = imageView.getLayoutParams();
            // Example: a 40x20 drawable gives a 40x40 view; the matrix shifts it by (0, 10) to
            // centre it, then rotates about (20, 20).
            lp.height = lp.width = Math.max(dHeight, dWidth);
            imageView.requestLayout();

            imageView.setScaleType(ImageView.ScaleType.MATRIX);
            final Matrix matrix = new Matrix();
            matrix.postTranslate((lp.width - dWidth) / 2f, (lp.height - dHeight) / 2f);
            matrix.postRotate(getDrawableRotationAngle(), lp.width / 2f, lp.height / 2f);
            imageView.setImageMatrix(matrix);
        }
    }
}
