/*
 * Supplies FloatingView objects that drive a progress value from 0 to 1 on a View's drawing clock.
 * dismiss() records a start time and posts a frame runnable every 16 ms. Each frame recomputes
 * progress, tells the ResultCallback listeners, and then either reposts itself or reports the end
 * to the TrackCallbacks listeners. show() stops a run early, reporting cancel if it had started
 * and then end. attachView must come before dismiss(), since reading the clock and posting frames
 * both use the target view.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

class AnimatorFactory implements CalendarHost {
    @Override
    public FloatingView getHostManager() {
        // Each call builds a new, independent instance, so no progress or listener state is shared
        // between callers.
        return new AnimatorImpl();
    }

    @Override
    public void bindView(View widget) {

    }

    private static class AnimatorImpl implements FloatingView {
        View target;
        /**
         * startListeners get the start, end and cancel events, while updateListeners get only the
         * per-frame progress; every notify loop walks its list from last to first.
         */
        List<TrackCallbacks> startListeners = new ArrayList<>();
        List<ResultCallback> updateListeners = new ArrayList<>();
        /**
         * Measured in the same milliseconds as View.getDrawingTime().
         */
        private long duration = 200;
        private float fraction = 0f;
        /**
         * One-shot guards: started blocks a second dismiss() and any later setDuration(), and
         * ended blocks a second show().
         */
        private boolean started = false;
        private boolean ended = false;
        private long startTime;
        private Runnable frameRunnable = new Runnable() {
            @Override
            public void run() {
                long currentTime = currentTime();
                long deltaTime = currentTime - startTime;
                // Elapsed time over duration, for example 50 ms of 200 ms gives 0.25, and 260 ms
                // gives 1.3, which the next check clamps to 1.
                float fraction = deltaTime * 1f / duration;
                // A target with no parent jumps straight to 1, so the run ends on this frame.
                if (fraction > 1f || target.getParent() == null) {
                    fraction = 1f;
                }
                AnimatorImpl.this.fraction = fraction;
                notifyUpdate();
                if (AnimatorImpl.this.fraction >= 1f) {
                    notifyEnd();
                } else {
                    // Reposts at about one frame interval until progress reaches 1.
                    target.postDelayed(frameRunnable, 16);
                }
            }
        };

        public AnimatorImpl() {
        }

        private void notifyUpdate() {
            for (int i = updateListeners.size() - 1; i >= 0; i--) {
                updateListeners.get(i).onResult(this);
            }
        }

        private long currentTime() {
            return target.getDrawingTime();
        }

        private void notifyStart() {
            for (int i = startListeners.size() - 1; i >= 0; i--) {
                startListeners.get(i).onTrackStart(this);
            }
        }

        private void notifyEnd() {
            for (int i = startListeners.size() - 1; i >= 0; i--) {
                startListeners.get(i).onTrackEnd(this);
            }
        }

        private void notifyCancel() {
            for (int i = startListeners.size() - 1; i >= 0; i--) {
                startListeners.get(i).onTrackCancel(this);
            }
        }

        @Override
        public void dismiss() {
            if (started) {
                return;
            }
            started = true;
            notifyStart();
            // Progress is reset and the start time taken before the first frame is posted, so the
            // first frame measures from this call.
            fraction = 0f;
            startTime = currentTime();
            target.postDelayed(frameRunnable, 16);
        }

        @Override
        public void setDuration(long duration) {
            if (started) {
                return;
            }
            this.duration = duration;
        }

        @Override
        public void attachView(View view) {
            target = view;
        }

        @Override
        public void setListener(TrackCallbacks remainTrackListener) {
            startListeners.add(remainTrackListener);
        }

        @Override
        public void setCallback(ResultCallback updateListener) {
            updateListeners.add(updateListener);
        }

        @Override
        public void show() {
            if (ended) {
                return;
            }
            ended = true;
            // If a run is active, its pending frame is removed so the frame loop sends nothing
            // more, and cancel is reported before end; if it never started, only end is reported.
            if (started) {
                target.removeCallbacks(frameRunnable);
                notifyCancel();
            }
            notifyEnd();

        }

        @Override
        public float getProgress() {
            return fraction;
        }
    }
}
