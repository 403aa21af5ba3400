// Stand-in for com.joanzapata.pdfview.util.DragPinchListener of the Android PDFView library (can't be had here).
package com.joanzapata.pdfview.util;

import android.view.MotionEvent;
import android.view.View;

/**
 * The touch listener of a PDFView; here it finds double taps: two taps (down and up within
 * 500 ms, moving under 5 px) less than 280 ms apart.
 */
public class DragPinchListener implements View.OnTouchListener {

    private static final long MAX_CLICK_TIME = 500;
    private static final float MAX_CLICK_DISTANCE = 5;
    private static final long MAX_DOUBLE_CLICK_TIME = 280;

    private OnDoubleTapListener onDoubleTapListener;
    private float downX, downY;
    private long lastClickTime;

    /**
     * Told of a double tap, with where the second tap was.
     */
    public interface OnDoubleTapListener {
        void onDoubleTap(float x, float y);
    }

    public void setOnDoubleTapListener(OnDoubleTapListener onDoubleTapListener) {
        this.onDoubleTapListener = onDoubleTapListener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                boolean click = event.getEventTime() - event.getDownTime() < MAX_CLICK_TIME
                        && Math.hypot(event.getX() - downX, event.getY() - downY) < MAX_CLICK_DISTANCE;
                if (click) {
                    if (lastClickTime != 0 && event.getEventTime() - lastClickTime < MAX_DOUBLE_CLICK_TIME) {
                        lastClickTime = 0;
                        if (onDoubleTapListener != null) {
                            onDoubleTapListener.onDoubleTap(event.getX(), event.getY());
                        }
                    } else {
                        lastClickTime = event.getEventTime();
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }
}
