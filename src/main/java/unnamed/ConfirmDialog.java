/*
 * Confirmation dialog built on BaseDialog from an inflated layout. Both buttons send their clicks
 * to onClick, which dismisses first and then calls the listener method matching the clicked view's
 * id. The text setters look up their view in the content view on each call, and the tag lets a
 * caller carry context into its callback.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.rssdk.view.BaseDialog;

/**
 * 确认对话框: a message with a positive and a negative button. Either button closes the dialog
 * after telling the listener (onConfirm for positive, onCancel for negative).
 */
public class ConfirmDialog extends BaseDialog implements View.OnClickListener {
    /**
     * May stay null; clicks then only close the dialog.
     */
    private ConfirmListener listener = null;
    private Object tag = null;

    public ConfirmDialog(Context context) {
        this(context, null);
    }

    public ConfirmDialog(Context context, ConfirmListener listener) {
        super(context);

        // Can be replaced later through setConfirmListener; only the latest listener is called.
        this.listener = listener;
    }

    @Override
    protected View createContentView(Context context, LayoutInflater inflater) {
        return inflater.inflate(R.layout.s_confirm_dialog, null);
    }

    @Override
    protected void initContentView(Context context, View rootView) {
        // Both buttons share this dialog as their click handler, and onClick tells them apart by
        // view id.
        ViewFinder.findViewOnClick(rootView, R.id.s_confirm_positive, this);
        ViewFinder.findViewOnClick(rootView, R.id.s_confirm_negative, this);
    }

    public void setConfirmListener(ConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * Whether back closes the dialog.
     */
    public void setCancelable(boolean cancelable) {
        getDialog().setCancelable(cancelable);
    }

    public void setMessage(int resId) {
        ((TextView) ViewFinder.findView(getContentView(), R.id.s_confirm_message)).setText(resId);
    }

    public void setMessage(String message) {
        ((TextView) ViewFinder.findView(getContentView(), R.id.s_confirm_message)).setText(message);
    }

    public void setPositiveText(String text) {
        ((TextView) ViewFinder.findView(getContentView(), R.id.s_confirm_positive)).setText(text);
    }

    public void setNegativeText(String text) {
        ((TextView) ViewFinder.findView(getContentView(), R.id.s_confirm_negative)).setText(text);
    }

    /**
     * Keeps a value for the caller, e.g. the list position the dialog was opened for.
     */
    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

    @Override
    public void onClick(View view) {
        // Dismissing before the callback means a listener that reconfigures or reshows the dialog
        // is not undone afterwards.
        dismiss();
        if (listener == null) {
            return;
        }
        // A click from any view other than the two buttons only dismisses.
        if (view.getId() == R.id.s_confirm_positive) {
            listener.onConfirm();
        } else if (view.getId() == R.id.s_confirm_negative) {
            listener.onCancel();
        }
    }

    public interface ConfirmListener {
        void onConfirm();

        void onCancel();
    }
}
