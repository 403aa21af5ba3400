/*
 * Shows a list of file paths or URLs as a four-column grid. Image files appear as thumbnails and
 * other files by their name. onMeasure caps the height at what every row needs, using the data
 * count and a per-row height built from dimension resources. setDatas replaces the adapter's list,
 * then notifies the adapter and redraws.
 */
package com.dorlevik.mobilefieldwork.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.utils.BitmapUtils;
import com.dorlevik.mobilefieldwork.utils.FileUtils;
import com.dorlevik.rssdk.app.adapter.DataAdapter;
import com.dorlevik.rssdk.app.adapter.ItemDataProvider;

import java.util.List;

import unnamed.RsLogger;
import unnamed.ViewFinder;

public class GridViewForArchiveContent extends GridView{
	
	private Context context = null;
	private ArchiveAdapter adapter = null;
	private ImageLoader imageLoader = null;
	
	private int numColumns = 4;
	private int itemHeight;
	private boolean canSelect  = false ;//是否可以长按选择文件
	
	public GridViewForArchiveContent(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		
		//设置列数,row
		setNumColumns(numColumns);
		
		this.context = context;
		
		itemHeight = (int) (this.context.getResources().getDimension(
				R.dimen.d7) +  this.context.getResources().getDimension(R.dimen.dj) *
				2);
		imageLoader = ImageLoader.getInstance();
		// A fully transparent selector means tapped items show no highlight.
		setSelector(new ColorDrawable(0));	// 设定 list 中各项在选中时的背景效果。
		
		// The adapter starts without a data provider; this grid supplies its content through
		// setDatas.
		adapter =  new ArchiveAdapter(
				LayoutInflater.from(context), null);
		setAdapter(adapter);
	}
	
	
	private void refreshAdapter()
	{
		adapter.notifyDataSetChanged();
		this.invalidate();
	}

	public void setDatas(List<String> datas)
	{
		if (adapter != null)
		{
			adapter.setData(datas);
			refreshAdapter();
		}
	}
	
	/**
	 * 重新定义Adapter里的getCount()方法(从adapter的datas为空时直接返回0的源码看出)
	 */
	@Override
	public int getCount()
	{
		// Counts the adapter's data items, treating a null list as empty.
		return adapter.getData() == null ? 0 : adapter.getData().size();
	}

	public List<String> getDatas()
	{
		return adapter.getData();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		    int column = numColumns;
			if (getDatas() == null || getDatas().size()==0 || column == 0) {
				super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			} else {
				// Rounds the row count up: 9 items in 4 columns give (9 - 1) / 4 + 1 = 3 rows, so
				// the height limit is 3 × itemHeight plus vertical padding. An empty or null list,
				// or 0 columns, takes the normal measurement.
				int line = (getCount() - 1) / column + 1;
				float f = itemHeight;
				int height = (int) (line * f + 0.5F ) + getPaddingTop() + getPaddingBottom();
				RsLogger.debug("line = "+line + ", height = " +height);
				
				heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
				super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			}
	}

	/**
	 * 是否可以长按选择文件
	 */
	public void setIsCanSelect(boolean b){
		canSelect = b;
	}
	
	@Override
	public void setNumColumns(int numColumns)
	{
		RsLogger.debug("setNumColumns. = " + numColumns);
		
		this.numColumns = numColumns;
		super.setNumColumns(this.numColumns);
	}

	/**
	 * grid adapter
	 */
	class ArchiveAdapter extends DataAdapter<String>
	{

		public ArchiveAdapter(LayoutInflater inflater, ItemDataProvider<String> dataProvider)
		{
			super(inflater, dataProvider);
		}

		@Override
		public int getCount()
		{
			int count = super.getCount();
			return count;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent)
		{
			ViewHolder holder = null;

			if (convertView == null)
			{
				holder = new ViewHolder();

				// A row view is inflated only when there is no recycled one, and the holder stored
				// in its tag avoids repeated child lookups.
				convertView = LayoutInflater.from(context).inflate(R.layout.i9, null);
				holder.imageView = (ImageView) ViewFinder.findView(convertView, R.id.w_);
				holder.textView = (TextView) ViewFinder.findView(convertView, R.id.a5a);
				convertView.setTag(holder);
			} else
			{
				holder = (ViewHolder) convertView.getTag();
			}
				
			// The MIME type of the path chooses the branch. Each branch sets the visibility of
			// both children, because a recycled view may still carry the other branch's state.
			String str = getItem(position);
			
			// 非图片文件只显示文件名
			if (!FileUtils.getMimeType(str).startsWith("image"))
			{
				holder.textView.setVisibility(View.VISIBLE);
				holder.imageView.setVisibility(View.GONE);
				// The name is everything after the last "/": "docs/plan.pdf" gives "plan.pdf". A
				// path with no "/" is shown whole, since lastIndexOf returns -1.
				String fileName = str.substring(str.lastIndexOf("/") + 1);
				holder.textView.setText(fileName);
			}
			else
			{
				// Any path containing "http" is handed to the image loader as a URL; other image
				// paths go through BitmapUtils.decodeBitmap with 100 by 100.
				if (getItem(position).contains("http")) 
				{
					holder.textView.setVisibility(View.GONE);
					holder.imageView.setVisibility(View.VISIBLE);
					imageLoader.displayImage(str, holder.imageView);
				} 
				else 
				{
					holder.textView.setVisibility(View.GONE);
					holder.imageView.setVisibility(View.VISIBLE);
					Bitmap bmp = BitmapUtils.decodeBitmap(getItem(position), 100, 100);
					holder.imageView.setImageBitmap(bmp);
				}
			}
			
			return convertView;
		}

		private class ViewHolder
		{
			ImageView imageView;
			TextView textView;
		}
	}

}
