/*
 * Builds each row as a TextView with the item's name and, when imgId is nonzero, the icon on its
 * left. Taps keep the base default, which notifies the listener and closes the popup.
 */
package com.dorlevik.mobilefieldwork.view.popupwindow;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * 图标加文字的选择弹窗
 */
public class ImagePopupWindow extends BasePopupWindow<BasePopupWindowBean> {

    public ImagePopupWindow(Context context) {
        super(context);
    }

    @Override
    protected View createItemView(int position, BasePopupWindowBean item) {
        TextView textView = new TextView(getContext());
        // 14 dp converted to pixels for this screen's density, used as both the padding and the
        // gap between the icon and the text.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getContext().getResources().getDisplayMetrics());
        textView.setPadding(padding, padding, padding, padding);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setCompoundDrawablePadding(padding);
        textView.setText(item.name);
        // An imgId of 0 means no icon, so the row shows text only.
        if (item.imgId != 0) {
            textView.setCompoundDrawablesWithIntrinsicBounds(item.imgId, 0, 0, 0);
        }
        return textView;
    }
}
