/*
 * Wraps a title-less Dialog that holds a text field with confirm and cancel buttons, and forwards
 * the typed text or the cancel to an InputListener. The constructor builds and sizes the whole
 * view; show, isShowing and dismiss only act on the wrapped dialog.
 */
package com.dorlevik.mobilefieldwork.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.utils.DeviceUtils;

public class InputDialog {
    private Dialog dialog = null;
    private EditText inputField;

    private InputListener listener;

    /**
     * context must be an Activity, because it is cast to read the display size.
     */
    public InputDialog(final Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(R.layout.ly, null);

        TextView okView = (TextView) rootView.findViewById(R.id.apr);
        TextView chanelView = (TextView) rootView.findViewById(R.id.app);
        inputField = (EditText) rootView.findViewById(R.id.aps);

        // 确定：回调输入内容并清空输入框
        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called directly, so setListener must run before either button
                // can be tapped; afterwards the field is cleared and the keyboard hidden, but the
                // dialog stays open until dismiss is called.
                listener.onConfirm(inputField.getText().toString());
                inputField.setText("");
                DeviceUtils.hideSoftInput(context, inputField);
            }
        });

        chanelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCancel();
                inputField.setText("");
                DeviceUtils.hideSoftInput(context, inputField);
            }
        });

        // A touch outside the window does not close the dialog.
        dialog.setCanceledOnTouchOutside(false);

        // The size is 90% of the display width by 34% of its height: a 1080x1920 display gives
        // 972x652.
        int width = (int) (((Activity) context).getWindowManager().getDefaultDisplay().getWidth() * 0.9);
        int height = (int) (((Activity) context).getWindowManager().getDefaultDisplay().getHeight() * 0.34);
        dialog.setContentView(rootView, new LinearLayout.LayoutParams(width, height));
    }

    public void show() {
        dialog.show();
    }

    public void setListener(InputListener listener) {
        this.listener = listener;
    }

    public boolean isShowing() {
        // Reports false when there is no dialog.
        return dialog == null ? false : dialog.isShowing();
    }

    public void dismiss() {
        if (isShowing()) {
            dialog.dismiss();
        }
    }

    public static interface InputListener {
        void onConfirm(String text);

        void onCancel();
    }
}
