/*
 * Compound row with a title and a content area that is either an editable EditText or a read-only
 * TextView, chosen by an attribute. The constructor inflates the layout into this view, looks up
 * the children and then applies styled attributes, so the views exist before the attributes are
 * read. Both content views get the same text, color, size and hint; the editable flag picks which
 * one is visible and which one getContent and getText read. Tapping the read-only text hands the
 * EditText to an OnSelectListener.
 */
package com.dorlevik.mobilefieldwork.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.resources.StyleableAttrs;

import unnamed.RsLogger;

public class SingleEditLayout extends RelativeLayout {
    private Context context = null;
    private RelativeLayout container = null;
    private TextView titleView = null;
    private EditText editText = null;
    private ImageView iconView = null;
    private TextView readOnlyText = null;

    /**
     * Set once from attribute index 12; decides which content view is visible and which one is
     * read back.
     */
    private boolean editable = false;

    private OnSelectListener selectListener = null;

    public SingleEditLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        // Inflates into this layout itself, so the findViewById calls below find the children.
        inflate(context, R.layout.e9, this);
        initViews();
        initAttributes(attrs);
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        container = (RelativeLayout) findViewById(R.id.wx);
        titleView = (TextView) findViewById(R.id.x2);
        editText = (EditText) findViewById(R.id.x4);
        iconView = (ImageView) findViewById(R.id.x3);
        readOnlyText = (TextView) findViewById(R.id.x5);

        readOnlyText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                RsLogger.debug("contentText onClick.");
                if (selectListener != null) {
                    // The EditText is passed even though the tapped view is the read-only
                    // TextView.
                    selectListener.onSelect(editText);
                }
            }
        });
    }

    /**
     * 初始化属性
     */
    private void initAttributes(AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.singleEditStyle);
        // The try/finally recycles the TypedArray even if an attribute lookup throws.
        try {
            Drawable containerBackground = a.getDrawable(0);
            // Without a background attribute the container falls back to the R.color.e9 resource.
            if (containerBackground != null) {
                container.setBackgroundDrawable(containerBackground);
            } else {
                container.setBackgroundResource(R.color.e9);
            }

            int titleTextColor = a.getColor(3, getResources().getColor(R.color.ds));
            titleView.setTextColor(titleTextColor);

            int titleEms = a.getInteger(2, -1);
            // -1 is the not-set default, so ems are left to the layout unless the attribute is
            // given.
            if (-1 != titleEms) {
                titleView.setEms(titleEms);
            }

            // 15 sp converted to pixels with the display's scaled density, e.g. 30 px at 2.0; used
            // as the default size for both the title and the content.
            int defaultTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15,
                    getResources().getDisplayMetrics());
            int titleTextSize = a.getDimensionPixelSize(4, defaultTextSize);
            // The size is already in pixels, so COMPLEX_UNIT_PX keeps it from being scaled again.
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);

            String titleText = a.getString(5);
            titleView.setText(titleText);


            int contentTextColor = a.getColor(6, getResources().getColor(R.color.dq));
            editText.setTextColor(contentTextColor);
            readOnlyText.setTextColor(contentTextColor);

            int contentTextSize = a.getDimensionPixelSize(7, defaultTextSize);
            editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentTextSize);
            readOnlyText.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentTextSize);

            String contentText = a.getString(8);
            // The initial content goes into both views, so it shows whichever view is visible.
            editText.setText(contentText);

            readOnlyText.setText(contentText);
            int contentHintTextColor = a.getColor(9, getResources().getColor(R.color.dr));
            editText.setHintTextColor(contentHintTextColor);
            readOnlyText.setHintTextColor(contentHintTextColor);

            String contentHint = a.getString(10);
            editText.setHint(contentHint);
            readOnlyText.setHint(contentHint);

            boolean iconShow = a.getBoolean(11, false);
            iconView.setVisibility(iconShow ? VISIBLE : GONE);

            editable = a.getBoolean(12, false);
            if (editable) {
                editText.setVisibility(VISIBLE);
                readOnlyText.setVisibility(GONE);
            } else {
                editText.setVisibility(GONE);
                readOnlyText.setVisibility(VISIBLE);
            }

            // Without the attribute the field keeps its current input type.
            int inputType = a.getInt(1, editText.getInputType());// 设置输入框类型
            editText.setInputType(inputType);

        } finally {
            a.recycle();
        }
    }

    /**
     * 添加文本改变监听器
     */
    public void addTextWatcher(TextWatcher watcher) {
        if (editText != null) {
            editText.addTextChangedListener(watcher);
        }
    }

    public String getContent() {
        // Trimmed text of whichever view is visible; getText below gives the same result.
        return (editable ? editText : readOnlyText).getText().toString().trim();
    }

    public EditText getContentEditText() {
        return editText;
    }

    public String getText() {
        return (editable ? editText : readOnlyText).getText().toString().trim();
    }

    @Deprecated
    public void setContent(String content) {
        // Null or empty text is ignored, so this setter cannot clear the content.
        if (TextUtils.isEmpty(content)) {
            return;
        }

        editText.setText(content);
        readOnlyText.setText(content);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The enabled state goes to both content views, visible or not.
        super.setEnabled(enabled);
        editText.setEnabled(enabled);
        readOnlyText.setEnabled(enabled);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        selectListener = listener;
    }

    public void setText(String content) {
        // Same rule as setContent: both views are written, and null or empty input is skipped.
        if (TextUtils.isEmpty(content)) {
            return;
        }

        editText.setText(content);
        readOnlyText.setText(content);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public static interface OnSelectListener {
        void onSelect(EditText et);
    }
}
