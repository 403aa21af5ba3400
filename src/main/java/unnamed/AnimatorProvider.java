/*
 * Supplies animation handles backed by Android's animator framework and gives view animations a
 * shared default interpolator. getHostManager wraps a fresh 0-to-1 ValueAnimator in an
 * AnimatorWrapper, which exposes it through the FloatingView calls. ForwardingListener relays the
 * animator's lifecycle events to a TrackCallbacks, passing the wrapper instead of the raw
 * Animator.
 */
package unnamed;

import android.animation.Animator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;

class AnimatorProvider implements CalendarHost {

    /**
     * Filled by the first bindView call and reused by every later call on this provider.
     */
    private TimeInterpolator defaultInterpolator;

    @Override
    public FloatingView getHostManager() {
        // Each call builds a new animator, so handles never share duration, target or listeners.
        return new AnimatorWrapper(ValueAnimator.ofFloat(0f, 1f));
    }

    @Override
    public void bindView(View view) {
        if (defaultInterpolator == null) {
            // A freshly built ValueAnimator is used only to read the framework's default
            // interpolator.
            ValueAnimator animator = new ValueAnimator();
            defaultInterpolator = animator.getInterpolator();
        }
        view.animate().setInterpolator(defaultInterpolator);
    }

    static class AnimatorWrapper implements FloatingView {

        final Animator ref;

        public AnimatorWrapper(Animator ref) {
            this.ref = ref;
        }

        /**
         * dismiss maps to start and show maps to cancel, so callers run the animation through
         * dismiss.
         */
        @Override
        public void dismiss() {
            ref.start();
        }

        @Override
        public void setDuration(long duration) {
            ref.setDuration(duration);
        }

        @Override
        public void attachView(View view) {
            ref.setTarget(view);
        }

        @Override
        public void setListener(TrackCallbacks listener) {
            // Every call adds another listener and earlier ones stay registered, so events reach
            // all of them.
            ref.addListener(new ForwardingListener(listener, this));
        }

        @Override
        public void setCallback(final ResultCallback listener) {
            // Only a ValueAnimator delivers per-frame updates; for any other Animator the callback
            // is not registered.
            if (ref instanceof ValueAnimator) {
                ((ValueAnimator) this.ref).addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        listener.onResult(AnimatorWrapper.this);
                    }
                });
            }
        }

        @Override
        public void show() {
            ref.cancel();
        }

        @Override
        public float getProgress() {
            // The cast requires ref to be a ValueAnimator, which holds for wrappers made by
            // getHostManager.
            return ((ValueAnimator) this.ref).getAnimatedFraction();
        }
    }

    /**
     * Adapts Animator.AnimatorListener to TrackCallbacks event for event, handing back the
     * FloatingView given at construction.
     */
    static class ForwardingListener implements Animator.AnimatorListener {

        final FloatingView animator;
        final TrackCallbacks listener;

        public ForwardingListener(TrackCallbacks listener, FloatingView animator) {
            this.listener = listener;
            this.animator = animator;
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            listener.onTrackCancel(animator);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            listener.onTrackEnd(animator);
        }

        @Override
        public void onAnimationRepeat(Animator animation) {

            listener.onTrackRepeat(animator);
        }

        @Override
        public void onAnimationStart(Animator animation) {
            listener.onTrackStart(animator);
        }

    }
}
