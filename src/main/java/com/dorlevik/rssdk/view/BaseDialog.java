package com.dorlevik.rssdk.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

/**
 * Base of the app's dialogs: a title-less {@link Dialog} whose content view subclasses create in
 * {@link #createContentView(Context, LayoutInflater)} and set up in
 * {@link #initContentView(Context, View)}, both called when the content view is first asked for
 * (after the subclass's constructor has set its fields, which UpdateDialog reads there).
 */
public abstract class BaseDialog {

    private Dialog dialog = null;
    private View contentView = null;
    private Context context = null;

    public BaseDialog(Context context) {
        this.context = context;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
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
        if (contentView == null) {
            contentView = createContentView(context, LayoutInflater.from(context));
            initContentView(context, contentView);
            dialog.setContentView(contentView);
        }
        return contentView;
    }

    public void show() {
        getContentView();
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
