/*
 * Modal single-choice list: each entry of keys is shown as a row, and tapping a row reports that
 * key with the value at the same index, then closes the dialog. onCreate inflates the layout,
 * sizes it, builds one row per key and then marks the preselected row, in that order, because
 * sizing needs the container and preselection needs the built rows. selectedBox is shared between
 * preselection and row clicks so that only one box stays checked.
 */
package com.dorlevik.mobilefieldwork.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.R;

public class ChoiceDialog extends Dialog {
    private ChoiceListener listener = null;
    private Context context = null;
    private String[] keys = null;
    /**
     * Row to check on open; -1, or any index outside the built rows, means no row is checked.
     */
    private int selectedIndex = -1;

    private String[] values = null;
    private LinearLayout listContainer;
    private CheckBox selectedBox;
    private boolean showCheck = false;

    public ChoiceDialog(Context context, String[] keys, String[] values) {
        this(context, keys, values, -1);
    }

    public ChoiceDialog(Context context, String[] keys, String[] values, int selectedIndex) {
        super(context, R.style.jo);

        this.context = context;
        this.keys = keys;
        this.values = values;
        this.selectedIndex = selectedIndex;

        // keys and values are paired by index, so both must be non-null and of the same length,
        // otherwise construction fails.
        if (keys == null || values == null || keys.length != values.length) {
            throw new IllegalArgumentException("键值参数为空或长度不相等");
        }
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px
     */
    public static int dpToPx(Context context, float dpValue) {
        // Scales by screen density and adds 0.5 so the int cast rounds to nearest: 300 dp at
        // density 1.5 gives 450.5, truncated to 450.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 确定窗口大小
     */
    private void adjustSize() {
        // With more than five rows the scroll area is capped at 300 dp, so the list scrolls
        // instead of growing.
        if (keys.length > 5) {
            View scrollContainer = findViewById(R.id.x6);
            FrameLayout.LayoutParams scrollParams
                    = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    dpToPx(context, 300));

            scrollContainer.setLayoutParams(scrollParams);
        }

        // The context must be an Activity for this cast; the list takes 70% of the display width,
        // e.g. 756 px on a 1080 px display.
        int containerWidth = (int) (((Activity) context).getWindowManager().getDefaultDisplay().getWidth() * 0.7);
        ViewGroup.LayoutParams listParams
                = new FrameLayout.LayoutParams(containerWidth, FrameLayout.LayoutParams.WRAP_CONTENT);

        listContainer.setLayoutParams(listParams);
    }

    /**
     * 将数组中的数据填入列表
     */
    private void populateItems() {
        // Removing old rows first keeps a repeated call from adding the same rows twice.
        listContainer.removeAllViews();

        for (int index = 0; index < keys.length; index++) {
            View itemView = View.inflate(context, R.layout.cl, null);

            final CheckBox checkBox = (CheckBox) itemView.findViewById(R.id.q6);
            // Checkboxes are visible only when showCheck is true, and it starts false.
            checkBox.setVisibility(showCheck ? View.VISIBLE : View.GONE);

            TextView itemText = (TextView) itemView.findViewById(R.id.q7);
            itemText.setText(keys[index]);

            listContainer.addView(itemView);

            // Copied into a final local so each click handler keeps its own row index.
            final int childIndex = index;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectedBox != null && v != selectedBox) {
                        selectedBox.setChecked(false);
                    }

                    checkBox.setChecked(true);

                    selectedBox = checkBox;

                    // With no listener set, a tap only moves the check mark and the dialog stays
                    // open.
                    if (listener != null) {
                        listener.onChoice(keys[childIndex], values[childIndex]);

                        dismiss();
                    }
                }
            });

        }
    }

    /**
     * 使指定的菜单项被选中
     */
    private void selectInitial() {
        // Rejects -1 and indexes past the last row, where getChildAt would return null.
        if (selectedIndex < 0 || selectedIndex > listContainer.getChildCount() - 1) {
            return;
        }

        View view = listContainer.getChildAt(selectedIndex);
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.q6);
        checkBox.setChecked(true);
        selectedBox = checkBox;
    }

    /**
     * 设置监听器
     */
    public void setListener(ChoiceListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.e_);

        listContainer = (LinearLayout) findViewById(R.id.x7);

        adjustSize();

        populateItems();

        selectInitial();
    }

    public static interface ChoiceListener {
        void onChoice(String key, String value);
    }
}
