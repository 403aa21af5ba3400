/*
 * Builds, in code, the indicator shown at one edge of a pull-to-refresh view: a row holding an
 * icon slot, where the arrow image and a hidden spinner are stacked, and a label. The owning view
 * moves it through reset, pullToRefresh, releaseToRefresh, refreshing and pull. Each of these sets
 * the label text and hands the visual change to an abstract hook that the subclass implements.
 * Mode picks the label strings and whether the row sits at the top or the bottom, and orientation
 * picks which dimension getContentSize reports.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshBase.Mode;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshBase.Orientation;

/**
 * Loading layout shown at one end of a pull-to-refresh view: an arrow image (or a progress bar
 * while refreshing) beside a label that reads "pull", "release" or "refreshing". Subclasses
 * animate the arrow.
 */
public abstract class BaseLoadingLayout extends FrameLayout {

    /**
     * With PULL_FROM_END the end-side labels and top gravity are used; every other mode gets the
     * start-side labels and bottom gravity.
     */
    protected final Mode mode;
    protected final Orientation orientation;
    /**
     * Linear easing offered to subclasses for their arrow animations.
     */
    protected final Interpolator interpolator = new LinearInterpolator();
    protected final ImageView imageView;
    protected final ProgressBar progressBar;

    private final LinearLayout innerLayout;
    private final TextView labelView;
    private final CharSequence pullLabel;
    private final CharSequence releaseLabel;
    private final CharSequence refreshingLabel;

    public BaseLoadingLayout(Context context, Mode mode, Orientation scrollDirection, TypedArray attrs) {
        super(context);
        this.mode = mode;
        this.orientation = scrollDirection;

        // 10 dp in pixels, truncated to int: at density 3.0 this is 30 px.
        final int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        innerLayout = new LinearLayout(context);
        innerLayout.setOrientation(LinearLayout.HORIZONTAL);
        innerLayout.setGravity(Gravity.CENTER);
        innerLayout.setPadding(padding, padding, padding, padding);

        // Image and spinner are both centred in one frame, so they occupy the same slot.
        FrameLayout iconFrame = new FrameLayout(context);
        imageView = new ImageView(context);
        iconFrame.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Small indeterminate spinner that starts GONE; this class never shows it, and the
        // protected field leaves that to subclasses.
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progressBar.setIndeterminate(true);
        progressBar.setVisibility(GONE);
        iconFrame.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        innerLayout.addView(iconFrame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        labelView = new TextView(context);
        // Left padding only, to separate the label from the icon.
        labelView.setPadding(padding, 0, 0, 0);
        innerLayout.addView(labelView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The header's content sits at its bottom and the footer's at its top, next to the list.
        addView(innerLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                (mode == Mode.PULL_FROM_END ? Gravity.TOP : Gravity.BOTTOM) | Gravity.CENTER_HORIZONTAL));

        if (mode == Mode.PULL_FROM_END) {
            pullLabel = context.getString(R.string.ptr_from_end_pull_label);
            releaseLabel = context.getString(R.string.ptr_from_end_release_label);
            refreshingLabel = context.getString(R.string.ptr_from_end_refreshing_label);
        } else {
            pullLabel = context.getString(R.string.ptr_pull_label);
            releaseLabel = context.getString(R.string.ptr_release_label);
            refreshingLabel = context.getString(R.string.ptr_refreshing_label);
        }

        // The drawable at index 0 of the styled attributes takes priority; otherwise the
        // subclass's default resource is used.
        Drawable drawable = null;
        if (attrs != null) {
            drawable = attrs.getDrawable(0);
        }
        if (drawable == null) {
            drawable = getResources().getDrawable(getDefaultDrawableResId());
        }
        // Runs updateDrawable and, through reset, showArrow from inside the constructor, before
        // the subclass's own field initialisers have run, so those overrides must not rely on
        // them.
        setLoadingDrawable(drawable);
        reset();
    }

    public final void setLoadingDrawable(Drawable drawable) {
        // The image is installed before updateDrawable, so the subclass hook already sees the new
        // drawable in imageView.
        imageView.setImageDrawable(drawable);
        updateDrawable(drawable);
    }

    /**
     * Height (or width, for horizontal scrolling) of the visible content.
     */
    public final int getContentSize() {
        // Reads the measured size, so it is 0 until the inner row has been laid out.
        return orientation == Orientation.HORIZONTAL ? innerLayout.getWidth() : innerLayout.getHeight();
    }

    /**
     * Back to the idle "pull" look.
     */
    public final void reset() {
        labelView.setText(pullLabel);
        showArrow();
    }

    /**
     * The pull has not yet gone far enough to refresh.
     */
    public final void pullToRefresh() {
        labelView.setText(pullLabel);
        flipToPull();
    }

    /**
     * The pull has gone far enough: releasing refreshes.
     */
    public final void releaseToRefresh() {
        labelView.setText(releaseLabel);
        flipToRelease();
    }

    /**
     * A refresh is running.
     */
    public final void refreshing() {
        labelView.setText(refreshingLabel);
        showRefreshing();
    }

    /**
     * The pull moved; scale is the pulled distance over the layout's height.
     */
    public final void pull(float scale) {
        // Passed on unchanged with no clamping: 150 px pulled on a 100 px layout reaches onPull as
        // 1.5.
        onPull(scale);
    }

    protected abstract void onPull(float scaleOfLayout);

    protected abstract void flipToPull();

    protected abstract void flipToRelease();

    protected abstract void showArrow();

    protected abstract int getDefaultDrawableResId();

    protected abstract void showRefreshing();

    protected abstract void updateDrawable(Drawable drawable);
}
