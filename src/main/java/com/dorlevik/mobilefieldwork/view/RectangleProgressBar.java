/*
 * Custom view that draws a vertical progress bar filling upward from the bottom, with the
 * percentage printed near the bottom edge. Colors, paint style and the maximum come from styled
 * attributes at construction. setProgressNotInUiThread stores a new value and schedules a redraw
 * through postInvalidate, which may be called from any thread.
 */
package com.dorlevik.mobilefieldwork.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.dorlevik.mobilefieldwork.resources.StyleableAttrs;

public class RectangleProgressBar extends View {
    private float maxProgress;
    private float progress = 0;

    /**
     * 画笔
     */
    private Paint paint;

    /**
     * 进度条背景颜色，默认白色
     */
    private int backgroundColor;

    /**
     * 进度条颜色，默认蓝色
     */
    private int progressColor;

    /**
     * 字体颜色，默认黑色
     */
    private int textColor;
    /**
     * 画笔风格，0 为描边，否则为填充
     */
    private int fillMode;


    public RectangleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Attributes are read by index from the CircleProgressBar array; index 6 sets the maximum,
        // default 100, and index 5 picks stroke (0) or fill (anything else, default 1).
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.CircleProgressBar);
        backgroundColor = a.getColor(1, Color.WHITE);
        progressColor = a.getColor(2, Color.BLUE);
        textColor = a.getColor(0, Color.BLACK);
        fillMode = a.getInt(5, 1);
        maxProgress = a.getInteger(6, 100);
        a.recycle();

        paint = new Paint();
        paint.setAntiAlias(true);// 设置画笔为抗锯齿

        if (fillMode == 0) {
            paint.setStyle(Paint.Style.STROKE);// 设置画笔风格
        } else {
            paint.setStyle(Paint.Style.FILL);// 设置画笔风格
        }
    }
    public float getMaxProgress() {
        return maxProgress;
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        paint.setAntiAlias(true);
        paint.setColor(backgroundColor);

        // 背景
        canvas.drawColor(Color.TRANSPARENT);
        canvas.drawRect(0, 0, w, h, paint);

        // 画进度条，自底向上填充
        paint.setColor(progressColor);
        // Top of the filled part: progress 30 of 100 on a 200 px tall view gives (1 - 0.3) * 200 =
        // 140, so rows 140 to 200 are filled.
        float top = (1 - progress / maxProgress) * h;
        canvas.drawRect(0, top, w, h, paint);
        Log.d("mCurProgress: ", "" + progress);
        Log.d("mMaxProgress: ", "" + maxProgress);
        Log.d("h", ""+top);

        paint.setColor(textColor);
        // The arithmetic is in float, so 30 of 100 prints as "30.0%".
        String text = (progress * 100 / maxProgress) + "%";
        paint.setTextSize(w / 3);
        int textWidth = (int) paint.measureText(text, 0, text.length());
        // The text is centered horizontally; the cast makes h / 10 an int before the integer
        // division, so h = 200 gives 20 / 4 = 5 and a baseline at 195.
        canvas.drawText(text, w / 2 - textWidth / 2, h - (int) (h / 10) / 4, paint);
    }
    public void setMaxProgress(float maxProgress) {
        this.maxProgress = maxProgress;
    }
    public void setProgressNotInUiThread(float progress) {
        this.progress = progress;
        this.postInvalidate();
    }
}
