/*
 * Pins a section header over the top of the list. This class measures and lays out the header view
 * itself and draws it after the rows in dispatchDraw, so it stays on top. The adapter must
 * implement PinnedHeaderAdapter, which gives the header's state for the first visible position and
 * fills its content and alpha. updateHeader runs on every layout and can also be called directly.
 */
package com.dorlevik.mobilefieldwork.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 支持分组标题吸顶效果的ListView
 */
public class PinnedHeaderListView extends ListView 
{
	private PinnedHeaderAdapter adapter;
	private View headerView;
	private boolean headerVisible;
	private int headerWidth;
	private int headerHeight;

	public static interface PinnedHeaderAdapter {

		// 0代表看不到头部View;
		// 1代表头部View固定在顶部.
		// 2代表头部View正在被向上推.
		public int getPinnedHeaderState(int position);
		
		// 配置头部View保持与第一个分组View一致的外观和数据.
		// 根据alpha修改透明度;
		public void configurePinnedHeader(View headerView, int position, int alpha);
	}

	public PinnedHeaderListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public PinnedHeaderListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PinnedHeaderListView(Context context) {
		super(context);
	}
	
	public void updateHeader(int position)
	{
		if(headerView != null)
		{
			// 根据头部View的状态调整头部View
			switch (adapter.getPinnedHeaderState(position))
			{
			case 0: // 不可见
				headerVisible = false;
				break;

			case 1: // 固定在顶部
			{
				adapter.configurePinnedHeader(headerView, position, 255);
				// The header is laid out again only when it has moved away from the top, for
				// example after being pushed.
				if (headerView.getTop() != 0)
				{
					headerView.layout(0, 0, headerWidth, headerHeight);
				}
				headerVisible = true;
			}
				break;

			case 2: // 正在被向上推
			{
				// 获得第一View
				View firstView = getChildAt(0);
				int bottom = firstView.getBottom();
				// 获得头部分组View的高度
				int headerHeight = headerView.getHeight();
				int y;
				int alpha;
				// A 40 px header over a first row whose bottom is at 30 gives y = -10 and alpha =
				// 255 × 30 / 40 = 191, so the header slides up and fades.
				if (bottom < headerHeight)
				{
					// 计算偏移量
					y = (bottom - headerHeight);
					alpha = 255 * (headerHeight + y) / headerHeight;
				} else
				{
					y = 0;
					alpha = 255;
				}
				adapter.configurePinnedHeader(headerView, position, alpha);
				
				if (headerView.getTop() != y)
				{
					headerView.layout(0, y, headerWidth, this.headerHeight + y);
				}
				headerVisible = true;
			}
				break;
			default:
				break;
			}
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// 如果头部View可见，调用ListView的drawChild()方法绘制头部View.
		// 这样做的目的是确保头部View始终在最顶部;
		if (headerVisible) {
			drawChild(canvas, headerView, getDrawingTime());
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);

		if (headerView != null) {
			// Resets the header to the top at its measured size before updateHeader may shift it.
			headerView.layout(0, 0, headerWidth, headerHeight);
			updateHeader(getFirstVisiblePosition());
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		if (headerView != null) {
			measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
			// The stored size is reused by onLayout and updateHeader when they place the header.
			headerWidth = headerView.getMeasuredWidth();
			headerHeight = headerView.getMeasuredHeight();
		}
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
		// An adapter that does not implement PinnedHeaderAdapter makes this cast throw
		// ClassCastException. updateHeader reads this field.
		this.adapter = (PinnedHeaderAdapter) adapter;
	}

	/**
	 * Fading edges are turned off while a header is set. The requested layout runs onMeasure and
	 * onLayout, so the new header is sized and placed before it is drawn.
	 */
	public void setPinnedHeaderView(View view) {
		headerView = view;

		// Disable vertical fade ing when the pinned header is present
		if (headerView != null) {
			setFadingEdgeLength(0);
		}

		// 设置完View后, 要求重新布局
		requestLayout();
	}

}
