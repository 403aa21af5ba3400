/*
 * A multi-select popup of remind types; each row shows the title over the remark with an icon. A
 * tap flips the item's isSelected unless it is forced, redraws the rows so the highlight follows,
 * and sends the selected beans in list order to the remind listener. The popup stays open because
 * this override does not dismiss it.
 */
package com.dorlevik.mobilefieldwork.view.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 提醒方式多选弹窗。
 * <p>
 * A tap toggles an item (a forced item stays selected) and hands the selected items, in list
 * order, to the listener.
 */
public class RemindTypePopupWindow extends BasePopupWindow<RemindTypePopupWindowItemBean> {

    /**
     * 提醒方式选择变化
     */
    public interface OnRemindTypeSelectedListener {
        void onSelectionChanged(RemindTypePopupWindow popupWindow, List<RemindTypePopupWindowItemBean> selectedItems);
    }

    private OnRemindTypeSelectedListener remindListener = null;

    public RemindTypePopupWindow(Context context) {
        super(context);
    }

    /**
     * This overloads the base setListener. Taps here call only this listener; a listener set
     * through the base method is not called.
     */
    public void setListener(OnRemindTypeSelectedListener listener) {
        this.remindListener = listener;
    }

    @Override
    protected View createItemView(int position, RemindTypePopupWindowItemBean item) {
        TextView textView = new TextView(getContext());
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getContext().getResources().getDisplayMetrics());
        textView.setPadding(padding, padding, padding, padding);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setCompoundDrawablePadding(padding);
        textView.setText(item.title + "\n" + item.remark);
        // An ImgResId of 0 leaves the row without an icon.
        textView.setCompoundDrawablesWithIntrinsicBounds(item.ImgResId, 0, 0, 0);
        // 选中项高亮
        textView.setBackgroundColor(item.isSelected ? Color.rgb(0xDD, 0xEE, 0xFF) : Color.WHITE);
        return textView;
    }

    @Override
    protected void onItemClicked(int position) {
        RemindTypePopupWindowItemBean item = getDataList().get(position);
        if (!item.isForceSelected) {
            item.isSelected = !item.isSelected;
        }
        // Rows are rebuilt from the beans, so redrawing makes the highlight match isSelected.
        getAdapter().notifyDataSetChanged();
        if (remindListener != null) {
            // A new list is built on each tap. Example: A is selected, B is not, and C is forced
            // and selected. Tapping B yields [A, B, C]. Tapping C leaves C selected and yields [A,
            // C].
            List<RemindTypePopupWindowItemBean> selected = new ArrayList<RemindTypePopupWindowItemBean>();
            for (RemindTypePopupWindowItemBean bean : getDataList()) {
                if (bean.isSelected) {
                    selected.add(bean);
                }
            }
            remindListener.onSelectionChanged(this, selected);
        }
    }
}
