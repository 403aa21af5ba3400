/*
 * Inflates a title, an edit field, an arrow icon and a divider line into itself and configures
 * them from styled attributes. It then exposes setters for their text, visibility and editability.
 * The constructor must inflate, then look up the children, then apply the attributes, because
 * attribute handling writes into those children. Click listeners go to the edit field and the
 * arrow, not to the layout itself.
 */
package com.dorlevik.mobilefieldwork.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.AttrResources;
import com.dorlevik.mobilefieldwork.R;

import unnamed.RsLogger;

/**
 * 用于显示编辑框布局(EditText),具体由三部分组成,分别是标题(TextView)、编辑框(EditText)、三角形箭头(ImageView)三部分。<br>
 * 布局来源于<code>@layout/e8</code>,目前提供的布局包含以下功能:<br>
 * 1) 可设置标题区域的左侧padding<br>
 * 2) 可设置标题的字符个数(处理标题中,中,英文字符对齐的问题)<br>
 * 3) 可设置编辑框的hint文本<br>
 * 4) 可设置编辑框的最少行数<br>
 * 5) 可设置标题文本的颜色<br>
 * 6) 可设置标题文本的大小<br>
 * 7) 可设置编辑框的text颜色<br>
 * 8) 可设置编辑框的text大小<br>
 * 9) 可设置默认显示的字符串<br>
 * 10) 可设置编辑框的hint颜色<br>
 * 11) 可设置编辑框是否可以编辑<br>
 * 12) 可设置三角形箭头是否可见<br>
 * 13) 可设置底部横线是否可见<br>
 * 14) 可设置编辑框的输入类型<br>
 */
@Deprecated
public class EmsEditTextLayout extends RelativeLayout {
	private TextView titleView = null;
	private EditText contentEdit = null;
	private ImageView arrowView = null;
	private View divider = null;
	private RelativeLayout titleLayout = null;

	private Context context = null;
	private boolean editable = false;

	/**
	 * Trims leading and trailing whitespace, so a field holding only spaces reads as an empty
	 * string.
	 */
	public String getContent()
	{
		String content = contentEdit.getText().toString(); 
		return content.trim();
	}

	public void setArrowVisiblity(boolean visiblity) {
		if(visiblity)
			arrowView.setVisibility(View.VISIBLE);
		else
			arrowView.setVisibility(View.GONE);
	}

	public void setContent(String str)
	{
		if (str != null)
		{
			contentEdit.setText(str);
		}
	}

	/**
	 * setFocusableInTouchMode(true) also makes the field focusable. setFocusable(false) clears
	 * both flags, so a non-editable field cannot take focus by touch either.
	 */
	public void setEditable(boolean flag) {
		this.editable = flag;
		if (flag == true)
			contentEdit.setFocusableInTouchMode(true);
		else
			contentEdit.setFocusable(false);
	}

	/**
	 * The field and the arrow share one listener, so a tap on either triggers it.
	 */
	@Override
	public void setOnClickListener(OnClickListener item) {
		contentEdit.setOnClickListener(item);
		arrowView.setOnClickListener(item);
	}

	/**
	 * Same as setContent but also logs the text. Null is ignored and leaves the current text
	 * unchanged.
	 */
	public void setText(String str)
	{
		if (str != null)
		{
			contentEdit.setText(str);
			RsLogger.debug("content: "+ str);
		}
	}
	
	public void setTitleEms(int num)
	{
		titleView.setEms(num);
	}

	public void setTitleText(int strId)
	{
		titleView.setText(strId);
	}

	public void setTitleText(String str)
	{
		if (str != null)
		{
			titleView.setText(str);
		}
	}
	
	public EmsEditTextLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		this.context = context;
		inflate(context, R.layout.e8, this);

		initViews();
		postProcess(attrs);
	}

	private void initViews()
	{
		titleLayout = (RelativeLayout) findViewById(R.id.wx);

		titleView = (TextView) findViewById(R.id.wy);
		contentEdit = (EditText) findViewById(R.id.x0);
		arrowView = (ImageView) findViewById(R.id.wz);
		divider = findViewById(R.id.x1);

		// The layout's own tag starts as an empty string rather than null.
		setTag("");
	}

	private void postProcess(AttributeSet attrs)
	{
		TypedArray attributes = context.obtainStyledAttributes(attrs, AttrResources.StyleableAttrs.EmsEditTextStyle);

		try
		{
			// 取出文件中配置的属性
			
			int titleHeadPadding = 0;
			// A positive value becomes the title area's left padding, and its other three sides
			// are set to 0. Zero or an absent attribute keeps the existing padding.
			titleHeadPadding = attributes.getDimensionPixelSize(2, titleHeadPadding);
			if (titleHeadPadding > 0)
				titleLayout.setPadding(titleHeadPadding, 0, 0, 0);
			
			// 标题颜色
			int titleColor = getResources().getColor(R.color.ak);
			titleColor = attributes.getColor(4, titleColor);
			titleView.setTextColor(titleColor);

			// 标题大小
			float titleSize = 16;
			// Sizes are read as plain floats and passed to setTextSize, which treats them as sp,
			// so 16 means 16 sp.
			titleSize = attributes.getFloat(5, titleSize);
			titleView.setTextSize(titleSize);

			// 标题值
			String title = null;
			title = attributes.getString(6);
			titleView.setText(title);

			// 标题中文占位个数
			int titleEms = 0;
			titleEms = attributes.getInteger(3, titleEms);
			// A positive ems count fixes the title width in ems. Otherwise the title gets a top
			// padding from the dj dimension instead.
			if(titleEms > 0)
				titleView.setEms(titleEms);
			else
				titleView.setPadding(0, getResources().getDimensionPixelSize(R.dimen.dj), 0, 0);

			// 内容颜色
			int textColor = getResources().getColor(R.color.al);
			textColor = attributes.getColor(7, textColor);
			contentEdit.setTextColor(textColor);

			// 内容大小
			float textSize = 16;
			textSize = attributes.getFloat(8, textSize);
			contentEdit.setTextSize(textSize);

			// 内容文字
			String text = null;
			text = attributes.getString(9);
			contentEdit.setText(text);

			// 内容行数
			int maxline = 1;
			maxline = attributes.getColor(15, maxline);
			// The value at index 15 becomes the minimum line count only when it lies between 1 and
			// the field's current maximum lines; other values are ignored.
			if(maxline >= 1 && maxline <= contentEdit.getMaxLines())
				contentEdit.setMinLines(maxline);

			// 内容提示颜色
			int hintColor = getResources().getColor(R.color.am);
			hintColor = attributes.getColor(10, hintColor);
			contentEdit.setHintTextColor(hintColor);

			// hint文字
			String hintText = null;
			hintText = attributes.getString(11);
			contentEdit.setHint(hintText);

			// 箭头是否可见
			boolean arrowVisiblity = false;
			arrowVisiblity = attributes.getBoolean(12, arrowVisiblity);
			if (arrowVisiblity)
				arrowView.setVisibility(View.VISIBLE);
			else
				arrowView.setVisibility(View.GONE);

			// 底部的线是否可见
			boolean dividerVisiblity = true;
			dividerVisiblity = attributes.getBoolean(13, dividerVisiblity);
			if (dividerVisiblity)
				divider.setVisibility(View.VISIBLE);
			else
				divider.setVisibility(View.GONE);

			// 编辑框是否可编辑
			editable = true;
			// The field stays editable unless the attribute is explicitly false.
			editable = attributes.getBoolean(14, editable);
			if (editable)
			{
				contentEdit.setFocusable(true);
			} else
			{
				contentEdit.setFocusable(false);
			}
			
			// -1 marks an absent input-type attribute and leaves the field's existing input type
			// in place.
			int editInputType = attributes.getInt(1, -1);
			if(editInputType != -1 ){
				contentEdit.setInputType(editInputType);
			}
		} finally
		{
			// 回收ＴypedArray
			attributes.recycle();
		}
	}
}
