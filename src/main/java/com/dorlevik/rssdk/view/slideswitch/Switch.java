/*
 * Draws a toggle directly on the canvas, with no drawables. CompoundButton keeps the checked
 * state, which picks the track color and which side the thumb sits on, while the enabled state
 * picks the thumb color. Size comes from fixed dp values scaled by the screen density.
 */
package com.dorlevik.rssdk.view.slideswitch;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * A slide switch: a rounded track with a round thumb that sits on the right when checked and on
 * the left when not. A click toggles it and reports the change to the
 * {@link CompoundButton.OnCheckedChangeListener}.
 */
public class Switch extends CompoundButton {

    /**
     * Track color when checked; COLOR_OFF is the track color when unchecked.
     */
    private static final int COLOR_ON = Color.rgb(0x4C, 0xAF, 0x50);
    private static final int COLOR_OFF = Color.rgb(0xCC, 0xCC, 0xCC);

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    /**
     * Screen density, used to turn the dp sizes below into pixels.
     */
    private final float density;

    public Switch(Context context) {
        this(context, null);
    }

    public Switch(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        setClickable(true);
        setFocusable(true);
    }

    @Override
    public void setChecked(boolean checked) {
        // Redraws so the new color and thumb side appear at once.
        super.setChecked(checked);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 52 by 30 dp, which is 104 by 60 pixels at density 2. resolveSize lets an exact
        // or smaller parent spec override this.
        int width = resolveSize((int) (52 * density), widthMeasureSpec);
        int height = resolveSize((int) (30 * density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        // Padding larger than the view leaves nothing to draw.
        if (w <= 0 || h <= 0) {
            return;
        }
        float left = getPaddingLeft();
        float top = getPaddingTop();
        // Half the height as corner radius makes both ends of the track semicircles.
        float radius = h / 2f;

        paint.setColor(isChecked() ? COLOR_ON : COLOR_OFF);
        track.set(left, top, left + w, top + h);
        canvas.drawRoundRect(track, radius, radius, paint);

        // The thumb is 2 dp smaller than the track's end, leaving a ring of track around it. At
        // density 2 with h of 60, radius is 30 and the thumb radius 26, centred 30 pixels in from
        // the chosen end.
        float thumbRadius = radius - 2 * density;
        float cx = isChecked() ? left + w - radius : left + radius;
        paint.setColor(isEnabled() ? Color.WHITE : Color.LTGRAY);
        canvas.drawCircle(cx, top + radius, thumbRadius, paint);
    }
}
