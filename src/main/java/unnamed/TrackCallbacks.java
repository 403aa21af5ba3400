/*
 * Callbacks for the start, end, cancel and repeat of a track, each receiving the FloatingView
 * involved.
 */
package unnamed;

public interface TrackCallbacks {
    void onTrackStart(FloatingView floatingView);

    void onTrackEnd(FloatingView floatingView);

    void onTrackCancel(FloatingView floatingView);

    void onTrackRepeat(FloatingView floatingView);
}
