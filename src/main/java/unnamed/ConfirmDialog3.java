package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.rssdk.view.BaseDialog;

/**
 * 确认对话框 with a title: the confirm button tells the listener and closes it, the cancel button
 * only closes it.
 */
public class ConfirmDialog3 extends BaseDialog implements View.OnClickListener {
    private Listener listener = null;

    public ConfirmDialog3(Context context, Listener listener) {
        super(context);

        this.listener = listener;
    }

    @Override
    protected View createContentView(Context context, LayoutInflater inflater) {
        return inflater.inflate(R.layout.s_confirm_dialog, null);
    }

    @Override
    protected void initContentView(Context context, View rootView) {
        ViewFinder.findViewOnClick(rootView, R.id.s_confirm_positive, this);
        ViewFinder.findViewOnClick(rootView, R.id.s_confirm_negative, this);
    }

    public void setTitle(int resId) {
        TextView titleView = ViewFinder.findView(getContentView(), R.id.s_confirm_title);
        titleView.setText(resId);
        titleView.setVisibility(View.VISIBLE);
    }

    public void setMessage(int resId) {
        ((TextView) ViewFinder.findView(getContentView(), R.id.s_confirm_message)).setText(resId);
    }

    @Override
    public void onClick(View view) {
        dismiss();
        if (view.getId() == R.id.s_confirm_positive && listener != null) {
            listener.onConfirm();
        }
    }

    public interface Listener {
        void onConfirm();
    }
}
