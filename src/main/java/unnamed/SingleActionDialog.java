package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.rssdk.view.BaseDialog;

/**
 * A dialog holding one action row (q5, 删除 unless setItemText changes it). Back and tapping outside
 * close it without calling the listener; only the q5 view confirms.
 */
public class SingleActionDialog extends BaseDialog implements View.OnClickListener {
    private OnConfirmListener listener = null;

    public SingleActionDialog(Context context, OnConfirmListener listener) {
        super(context);

        this.listener = listener;
    }

    @Override
    protected View createContentView(Context context, LayoutInflater inflater) {
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);

        return inflater.inflate(R.layout.ck, null);
    }

    @Override
    protected void initContentView(Context context, View rootView) {
        ViewFinder.findViewOnClick(rootView, Integer.valueOf(R.id.q5), this);
    }

    @Override
    public void onClick(View view) {
        // The listener is called before the dialog closes. It is required, as it is called without
        // a null check.
        if (view.getId() == R.id.q5) {
            listener.onConfirm();

            this.dismiss();
        }

    }

    /**
     * Text of the action, e.g. 删除合同.
     */
    public void setItemText(int resId) {
        ((android.widget.TextView) ViewFinder.findView(getContentView(), R.id.q5)).setText(resId);
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
