/*
 * Draws a ring progress indicator: a full background circle, an arc for progress relative to a
 * maximum, and the percentage as text with a smaller "%" beside it. Colours, ring width, side
 * length and the maximum come from styled attributes read once in the constructor. Progress can be
 * set from any thread, and each change posts a redraw.
 */
package com.dorlevik.mobilefieldwork.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.dorlevik.mobilefieldwork.AttrResources;

public class CircleProgressBar extends View {
	// progressColor进度条颜色,默认{@linkplain Color#BLUE}
	private int progressColor;
	// backgroundColor背景环颜色,默认{@linkplain Color#WHITE}
	private int backgroundColor;
	// textColor字体颜色,默认{@linkplain Color#BLACK}
	private int textColor;
	// 圆环绘制区域的边长,为0时取控件宽高的较小值
	private int size = 0;
	//进度条样式(空心或实心)
	private int style;
	// 空心进度条的宽度
	private int strokeWidth;
	//最大进度值
	private float maxProgress;

	// 绘画对象
	private Paint paint;
	private RectF bounds;//用于定义的圆弧的形状和大小的界限 
	//progress当前进度值
	private float progress = 0;

	public CircleProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);

		TypedArray attributes = context.obtainStyledAttributes(attrs, AttrResources.StyleableAttrs.CircleProgressBar);
		
		//Define the size of the arc (width and height)
		size = attributes.getDimensionPixelOffset(3, 0);
		backgroundColor = attributes.getColor(1, Color.WHITE);
		progressColor = attributes.getColor(2, Color.BLUE);
		textColor = attributes.getColor(0, Color.BLACK);
		
		this.style = attributes.getInt(5, 0);
		this.strokeWidth = attributes.getDimensionPixelOffset(4, 4);// 4px
		maxProgress = attributes.getInteger(6, 100);

		attributes.recycle();

		bounds = new RectF();
		paint = new Paint();
		// 抗锯齿
		paint.setAntiAlias(true);
		paint.setStyle(Style.STROKE);// 空心
		paint.setStrokeWidth(strokeWidth);

		if (this.style == 0) {
			paint.setStyle(Style.STROKE);// 空心
		} else {
			paint.setStyle(Style.FILL);// 实心
		}
	}
	
	public float getMaxProgress() {
		return maxProgress;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		
		// When no size attribute was given, the first draw takes the smaller of width and height
		// and stores it in size, so later draws reuse that side length.
		int mWidth = size;
		int mHeight = size;
		
		//获得绘制的区域宽高
		if (size == 0) {
			mWidth = getWidth();
			mHeight = getHeight();
			if (mWidth != mHeight) {
				int min = Math.min(mWidth, mHeight);
				mWidth = min;
				mHeight = min;
			}
			
			size = mWidth;
		}
		
		paint.setAntiAlias(true);

		// 绘制背景环
		paint.setColor(backgroundColor);// 圆环的颜色
		canvas.drawColor(Color.TRANSPARENT);// 设置背景颜色

		paint.setStrokeWidth(strokeWidth);
		paint.setStyle(Paint.Style.STROKE);
		
		// Insetting by half the stroke keeps the whole stroke inside the square: with stroke 4 and
		// side 200 the arc's box runs from 2 to 198.
		bounds.left = strokeWidth / 2;
		bounds.top = strokeWidth / 2;
		bounds.right = mWidth - strokeWidth / 2;
		bounds.bottom = mHeight - strokeWidth / 2;
		canvas.drawArc(bounds, -90, 360, false, paint);// 绘制背景圆环

		// 画进度
		paint.setColor(progressColor);// 进度条颜色
		// Arcs start at -90 degrees, the top, and sweep clockwise; progress 25 of 100 sweeps 90
		// degrees.
		canvas.drawArc(bounds, -90, 360 * (progress / maxProgress), false, paint);// 绘制进度圆弧

		// 画百分比文字
		paint.setStrokeWidth(strokeWidth);
		paint.setStyle(Paint.Style.FILL);// 实心

		paint.setColor(textColor);
		// The text is a float percentage, so progress 25 of 100 reads "25.0". Font size is a sixth
		// of the side, 33 px at 200.
		String txt = String.valueOf(progress * 100 / maxProgress);
		int fontSize = mHeight / 6;
		paint.setTextSize(fontSize);
		float textSize = paint.measureText(txt, 0, txt.length());
		int txtHalfLength = (int) (textSize);
		// txtHalfLength holds the full measured width. Subtracting half of it centres the number,
		// and adding it places the "%" right after the number at half the font size, with its
		// baseline on the centre line.
		canvas.drawText(txt, mWidth / 2 - txtHalfLength / 2, mHeight / 2 + fontSize / 2, paint);
		paint.setTextSize(fontSize / 2);
		canvas.drawText("%", mWidth / 2 - txtHalfLength / 2 + txtHalfLength, mHeight / 2, paint);
		
	}

	// 可在非UI线程中调用,通过postInvalidate刷新
	public void setProgressNotInUiThread(float progress) {
		this.progress = progress;
		this.postInvalidate();
	}
	public void setMaxProgress(float maxProgress) {
		this.maxProgress = maxProgress;
	}
}
