package com.dorlevik.rssdk.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

/**
 * Base of the app's dialogs: a title-less {@link Dialog} whose content view subclasses create in
 * {@link #createContentView(Context, LayoutInflater)} and set up in
 * {@link #initContentView(Context, View)}, both called from the constructor.
 */
public abstract class BaseDialog {

    private Dialog dialog = null;
    private View contentView = null;

    public BaseDialog(Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        contentView = createContentView(context, LayoutInflater.from(context));
        initContentView(context, contentView);
        dialog.setContentView(contentView);
    }

    /**
     * Creates the dialog's content view; {@link #getDialog()} is already available here.
     */
    protected abstract View createContentView(Context context, LayoutInflater inflater);

    /**
     * Looks up the content view's children and sets their listeners.
     */
    protected abstract void initContentView(Context context, View rootView);

    public Dialog getDialog() {
        return dialog;
    }

    public View getContentView() {
        return contentView;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
