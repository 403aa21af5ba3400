/*
 * Stepper dialog for a numeric value: a text field with minus and plus buttons that move the
 * parsed value by step, and confirm and cancel buttons that report to a listener and close the
 * dialog. It is created only through showDialog. onCreate inflates the layout, fills the field
 * with the initial text, applies inputType and wires all four buttons to the one shared click
 * listener.
 */
package com.dorlevik.mobilefieldwork.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.utils.DeviceUtils;

public class NumberInputDialog extends Dialog {
    private Context context;
    private NumberInputListener listener;
    private EditText inputField;
    /**
     * Text last written to the field; onCreate shows it as the starting value.
     */
    private String value = "1";
    private int inputType;
    private double step;

    private NumberInputDialog(Context context, String initValue, int inputType, double step, NumberInputListener listener) {
        super(context, R.style.jk);

        this.context = context;
        this.value = initValue;
        this.step = step;
        this.inputType = inputType;
        this.listener = listener;
    }

    /**
     * 加数器监听
     */
    public View.OnClickListener buttonListener = new View.OnClickListener() {
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.an8: // 减
                    Double cur_minus = readInput();
                    // Non-numeric text leaves the field unchanged.
                    if (cur_minus == null) break;
                    // The result is clamped at zero; the ternary promotes 0 to double, so the
                    // field then reads "0.0".
                    double v_minus = cur_minus - step;
                    value = String.valueOf(v_minus <= 0 ? 0 : v_minus);
                    inputField.setText(value);
                    break;
                case R.id.an_: // 加
                    Double cur_plus = readInput();
                    if (cur_plus == null) break;
                    // String.valueOf on a double always shows a decimal point: "1" with step 1
                    // becomes "2.0".
                    value = String.valueOf(cur_plus + step);
                    inputField.setText(value);
                    break;
                case R.id.ana:
                    // Confirm passes the field text as typed, without parsing it.
                    listener.onConfirm(inputField.getText().toString());
                    DeviceUtils.hideSoftInput(context, inputField);
                    dismiss();
                    break;
                case R.id.anb:
                    listener.onCancel();
                    DeviceUtils.hideSoftInput(context, inputField);
                    dismiss();
                    break;
            }
        }
    };


    /**
     * Returns null for text that Double.parseDouble rejects, such as an empty field, so the caller
     * skips the step.
     */
    private Double readInput() {
        try {
            return Double.parseDouble(inputField.getText().toString());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private void adjustWindow() {
        Activity context = (Activity) this.context;

        int width = (int) (context.getWindowManager().getDefaultDisplay().getWidth() * 0.75);

        Window window = getWindow();
        // The window is a square of 1.1 times 75% of the display width: a 1080 px display gives
        // 810, then 891 by 891.
        window.setLayout((int) (width * 1.1), (int) (width * 1.1));
    }

    public static void showDialog(Context context, String initValue, int inputType, double step, NumberInputListener listener) {
        new NumberInputDialog(context, initValue, inputType, step, listener).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.lh);

        TextView okButton = (TextView) findViewById(R.id.ana);
        TextView cancelButton = (TextView) findViewById(R.id.anb);
        TextView addButton = (TextView) findViewById(R.id.an_);
        TextView reduceButton = (TextView) findViewById(R.id.an8);
        inputField = (EditText) findViewById(R.id.an9);

        inputField.setText(value);
        inputField.setInputType(inputType);

        okButton.setOnClickListener(buttonListener);
        cancelButton.setOnClickListener(buttonListener);
        addButton.setOnClickListener(buttonListener);
        reduceButton.setOnClickListener(buttonListener);

        // Only the confirm and cancel buttons close it; an outside touch does not.
        setCanceledOnTouchOutside(false);

        adjustWindow();
    }

    public static interface NumberInputListener {
        void onConfirm(String text);

        void onCancel();
    }
}
