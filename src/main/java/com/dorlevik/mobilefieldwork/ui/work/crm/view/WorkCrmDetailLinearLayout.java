/*
 * LinearLayout whose height can be pinned from code. Once a non-zero height is set, every measure
 * pass forces that exact height in pixels, while width measuring is unchanged.
 */
package com.dorlevik.mobilefieldwork.ui.work.crm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 功能： CRM-详情动态自定义模块LinearLayout（重写onMeasure重测量高度）
 */
public class WorkCrmDetailLinearLayout extends LinearLayout {

    /**
     * Zero means no override, so the parent's height spec passes through untouched.
     */
    private int definedHeight;

    public WorkCrmDetailLinearLayout(Context context) {
        super(context);
    }

    public WorkCrmDetailLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 设置了自定义高度时按该高度精确测量
        super.onMeasure(widthMeasureSpec, definedHeight == 0 ? heightMeasureSpec : MeasureSpec.makeMeasureSpec(definedHeight, MeasureSpec.EXACTLY));
    }

    public void setDefinedHeight(int definedHeight) {
        this.definedHeight = definedHeight;
        // A new layout pass is requested so the height takes effect at once; setting 0 restores
        // normal measuring.
        this.requestLayout();
    }
}
