/*
 * Shows a small arrow indicator that slides in and out at the top or bottom edge, depending on the
 * mode, and rotates its arrow half a turn forward or back. The layout listens to its own slide
 * animations. onAnimationStart makes it visible so the slide can be seen. onAnimationEnd sets the
 * final visibility and detaches the animation, which isDisplayed relies on to tell a settled state
 * from one in progress.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshBase.Mode;

@SuppressLint("ViewConstructor")
public class FooterLoadingLayout extends FrameLayout implements Animation.AnimationListener {

	private ImageView arrowImageView;
	private Animation slideInAnimation;
	private Animation slideOutAnimation;

	private final Animation rotateForwardAnimation;
	private final Animation rotateBackAnimation;

	public FooterLoadingLayout(Context context, Mode mode) {
		super(context);

		arrowImageView = new ImageView(context);

		final Drawable arrowD = getResources().getDrawable(R.drawable.indicator_arrow);
		arrowImageView.setImageDrawable(arrowD);

		final int padding = getResources().getDimensionPixelSize(R.dimen.indicator_internal_padding);
		arrowImageView.setPadding(padding, padding, padding, padding);

		addView(arrowImageView);

		final int slideInAnimResId, slideOutAnimResId;
		// Any mode other than pull from end gets the top-edge animations and background.
		switch (mode) {
			case PULL_FROM_START:
			default:
				slideInAnimResId = R.anim.slide_in_from_top;
				slideOutAnimResId = R.anim.slide_out_to_top;

				setBackgroundResource(R.drawable.indicator_bg_top);
				break;

			case PULL_FROM_END:
				slideInAnimResId = R.anim.slide_in_from_bottom;
				slideOutAnimResId = R.anim.slide_out_to_bottom;

				setBackgroundResource(R.drawable.indicator_bg_bottom);

				arrowImageView.setScaleType(ImageView.ScaleType.MATRIX);
				Matrix matrix = new Matrix();
				// Pull from end turns the arrow upside down about the drawable's centre, so it
				// points the other way from the top variant.
				matrix.setRotate(180, arrowD.getIntrinsicWidth() / 2f, arrowD.getIntrinsicHeight() / 2f);
				arrowImageView.setImageMatrix(matrix);
				break;
		}

		slideInAnimation = AnimationUtils.loadAnimation(context, slideInAnimResId);
		slideInAnimation.setAnimationListener(this);
		slideOutAnimation = AnimationUtils.loadAnimation(context, slideOutAnimResId);
		slideOutAnimation.setAnimationListener(this);

		// Both rotations hold their end angle via fillAfter; forward goes from 0 to -180 and back
		// returns from -180 to 0.
		final Interpolator interpolator = new LinearInterpolator();
		rotateForwardAnimation = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		rotateForwardAnimation.setInterpolator(interpolator);
		rotateForwardAnimation.setDuration(150);
		rotateForwardAnimation.setFillAfter(true);

		rotateBackAnimation = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		rotateBackAnimation.setInterpolator(interpolator);
		rotateBackAnimation.setDuration(150);
		rotateBackAnimation.setFillAfter(true);
	}

	/**
	 * @return 如果在显示或正处于滑入动画中，返回true，否则为false
	 */
	public final boolean isDisplayed() {
		// While a slide is running, only slide-in counts as displayed; once onAnimationEnd clears
		// it, the current visibility decides.
		Animation anim = getAnimation();
		if (anim != null) {
			return slideInAnimation == anim;
		} else {
			return getVisibility() == View.VISIBLE;
		}
	}


	public void hide() {
		startAnimation(slideOutAnimation);
	}

	public void show() {
		// Drops any held arrow rotation so the indicator reappears with the arrow at its base
		// angle.
		arrowImageView.clearAnimation();
		startAnimation(slideInAnimation);
	}

	public void rotateArrowForward() {
		arrowImageView.startAnimation(rotateForwardAnimation);
	}

	public void rotateArrowBack() {
		arrowImageView.startAnimation(rotateBackAnimation);
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// After a slide-out, the arrow's held rotation is also dropped and the layout is hidden
		// with GONE, so it takes no space.
		if (animation == slideOutAnimation) {
			arrowImageView.clearAnimation();
			setVisibility(View.GONE);
		} else if (animation == slideInAnimation) {
			setVisibility(View.VISIBLE);
		}
		// Detaching the finished animation lets isDisplayed fall back to visibility.
		clearAnimation();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
		setVisibility(View.VISIBLE);
	}
}
