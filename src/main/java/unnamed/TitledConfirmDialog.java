package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.R;

/**
 * 确认对话框 with a title: the confirm button tells the listener and closes it, the cancel button
 * only closes it.
 */
public class TitledConfirmDialog extends ConfirmDialog {

    public TitledConfirmDialog(Context context, final Listener listener) {
        super(context, new ConfirmListener() {
            @Override
            public void onConfirm() {
                if (listener != null) {
                    listener.onConfirm();
                }
            }

            @Override
            public void onCancel() {
            }
        });
    }

    public void setTitle(int resId) {
        TextView titleView = ViewFinder.findView(getContentView(), R.id.s_confirm_title);
        titleView.setText(resId);
        titleView.setVisibility(View.VISIBLE);
    }

    public interface Listener {
        void onConfirm();
    }
}
