/*
 * Shows photo paths or URLs in a four-column grid with two modes. In edit mode the adapter appends
 * a trailing add tile, which opens an image picker or a custom listener; browse mode shows photos
 * only. Tapping a photo opens a photo browser at that index, editable unless in browse mode.
 * Picked photos arrive through onActivityResult and are appended to the list, or replace it,
 * before the adapter is notified.
 */
package com.dorlevik.mobilefieldwork.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.utils.BitmapUtils;
import com.dorlevik.mobilefieldwork.utils.EXTRA;
import com.dorlevik.mobilefieldwork.utils.Navigator;
import com.dorlevik.rssdk.app.adapter.DataAdapter;
import com.dorlevik.rssdk.app.adapter.ItemDataProvider;

import java.util.List;

import unnamed.ImagePicker;
import unnamed.RsLogger;
import unnamed.ViewFinder;

/**
 * 图片表格展示,展示逻辑分两种,一种是正常情况下,即需要添加图片,删除图片,另一种就是只用来做图片浏览用,不需要添加删除功能.<br>
 */
public class PhotoGridView extends GridView implements AdapterView.OnItemClickListener
{
	private Context context = null;
	private PhotoAdapter adapter = null;
	private ImageLoader imageLoader = null;

	// 图片选择器
	private ImagePicker imagePicker = null;

	private int numColumns = 4;
	private int itemHeight;
	private boolean browseMode = false;
	
	private OnAddPicClickListener addPicListener = null;
	
	public PhotoGridView(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		// 设置列数,row
		setNumColumns(numColumns);

		this.context = context;

		itemHeight = (int) (getResources().getDimension(R.dimen.d7) + getResources().getDimension(R.dimen.dj) * 2);
		imageLoader = ImageLoader.getInstance();
		// The context is cast to Activity for the picker, so a non-Activity context makes this
		// constructor throw ClassCastException.
		imagePicker = new ImagePicker((Activity) context);

		setSelector(new ColorDrawable(0)); // 设定 list 中各项在选中时的背景效果。
		adapter = new PhotoAdapter(LayoutInflater.from(context), null);
		setAdapter(adapter);

		setOnItemClickListener(this);
	}

	private void notifyAdapter()
	{
		adapter.notifyDataSetChanged();
	}

	/**
	 * Acts only when results are passed in here; any result other than RESULT_OK is ignored.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (Activity.RESULT_OK == resultCode)
		{
			switch (requestCode)
			{
			case 17: // 图片选择器返回
			case 18:
			{
				// Codes 17 and 18 go to the picker, which returns a path. An empty or null path
				// adds nothing.
				String path = imagePicker.onActivityResult(requestCode, resultCode, data);
				if (!TextUtils.isEmpty(path))
				{
					addPath(path);
				}
			}
				break;
			
			case 261: // 返回新的图片列表
			{
				// Code 261 carries a whole list under EXTRA.PHOTO_LIST, which replaces the current
				// data.
				if (data != null)
				{
					List<String> datas = (List<String>) data.getSerializableExtra(EXTRA.PHOTO_LIST);
					setDatas(datas);
				}
			}
				break;
			}
		}
	}
	

	public void addPath(String imagePath){
		if(adapter != null){
			adapter.addData(imagePath);
			notifyAdapter();
		}
	}
	
	public void setDatas(List<String> datas) {
		if(adapter != null){
			adapter.setData(datas);
			notifyAdapter();
		}
	}

	/**
	 * 重新定义Adapter里的getCount()方法(从adapter的datas为空时直接返回0的源码看出)
	 */
	@Override
	public int getCount()
	{
		// Counts only real photos, whereas the adapter's own count adds one for the add tile in
		// edit mode.
		return adapter.getData() == null ? 0 : adapter.getData().size();
	}

	public List<String> getDatas()
	{
		return adapter.getData();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// In edit mode the add tile is always last, so photo positions equal their data indexes
		// and go straight to the browser.
		if (!browseMode && position == (adapter.getCount() - 1))
		{
			if (null == addPicListener) {
				imagePicker.show3();
			} else {
				addPicListener.onAddPicClick();
			}
		}
		else
		{
			//预览时编辑模式为可编辑,查看模式为不可编辑
			Navigator.startPhotoBrowser(context, adapter.getData(), position, !browseMode);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		
		int column = numColumns;
		if (getDatas() == null || getDatas().size() == 0 || column == 0)
		{
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
		else
		{
			// Uses the adapter's count, so the add tile takes space: 7 photos in edit mode count
			// as 8, giving (8 - 1) / 4 + 1 = 2 rows. With no data the normal measurement runs,
			// even though the add tile is still shown.
			int line = (adapter.getCount() - 1) / column + 1;
			float f = itemHeight;
			int height = (int) (line * f + 0.5F) + getPaddingTop() + getPaddingBottom();
			RsLogger.debug("mAdapter.getCount() = " + adapter.getCount()+ ", line = " + line + ", height = " + height);

			heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
		
	}

	/**
	 * 入口是否是浏览状态(不能添加图片,不能删除图片)
	 */
	public void setIsBrowse(boolean b)
	{
		// getCount, getView and onItemClick all read this flag, so the add tile appears or
		// disappears on the next adapter refresh.
		this.browseMode = b;
	}

	@Override
	public void setNumColumns(int numColumns)
	{
		RsLogger.debug("setNumColumns. = " + numColumns);

		this.numColumns = numColumns;
		
		super.setNumColumns(numColumns);
	}
	
	/**
	 * Without a listener, the add tile opens the built-in picker through show3.
	 */
	public void setOnAddPicClickListener(OnAddPicClickListener listener) {
		this.addPicListener = listener;
	}

	/**
	 * grid adapter
	 */
	class PhotoAdapter extends DataAdapter<String>
	{

		public PhotoAdapter(LayoutInflater inflater, ItemDataProvider<String> dataProvider)
		{
			super(inflater, dataProvider);
		}

		@Override
		public int getCount()
		{
			int count = super.getCount();
			if (browseMode){
				return count;
			} else {
				return count + 1;			
			}
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent)
		{
			ViewHolder holder = null;

			if (convertView == null)
			{
				holder = new ViewHolder();

				convertView = LayoutInflater.from(context).inflate(R.layout.fj, null);
				holder.imageView = (ImageView) ViewFinder.findView(convertView, R.id.w_);
				convertView.setTag(holder);
			}
			else
			{
				holder = (ViewHolder) convertView.getTag();
			}
			
			//设置不同的图片
			if(!browseMode && position == getCount()-1)
			{
				holder.imageView.setImageResource(R.drawable.kc);
			}
			else
			{
				// Remote URLs load through the image loader. A local file that decodes to null
				// shows the kb placeholder, so a recycled view does not keep an old image.
				if (getItem(position).contains("http")) {
					imageLoader.displayImage(getItem(position), holder.imageView);
				} else {
					Bitmap bmp = BitmapUtils.decodeBitmap(getItem(position), 100, 100);
					
					if(bmp != null){
						holder.imageView.setImageBitmap(bmp);
					}else{
						holder.imageView.setImageResource(R.drawable.kb);
					}
				}
			}
			
			return convertView;
		}

		private class ViewHolder
		{
			ImageView imageView;
		}
	}
	
	/**
	 * 复写GridView的添加图片点击按钮,如果没有此监听器,则会自动启用默认图片选择器<br>
	 */
	public interface OnAddPicClickListener {
		void onAddPicClick();
	}
}
