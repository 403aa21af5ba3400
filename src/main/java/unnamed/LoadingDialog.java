/*
 * Shows a message in a loading dialog that a tap outside cannot close; show(int) sets the text and
 * then shows it.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.R;

/**
 * 加载框: a spinner with a message, shown while a request runs.
 */
public class LoadingDialog extends Dialog {

    private TextView messageView = null;

    public LoadingDialog(Context context) {
        super(context, R.style.s_LoadingDialog);
        setContentView(R.layout.s_loading_dialog);
        // Only outside taps are blocked, so Back still cancels the dialog unless a caller turns
        // that off.
        setCanceledOnTouchOutside(false);
        // Looked up once after setContentView, so setMessage works at any time after construction.
        messageView = (TextView) findViewById(R.id.s_loading_message);
    }

    /**
     * 设置提示信息
     */
    public void setMessage(int msgResId) {
        messageView.setText(msgResId);
    }

    /**
     * 显示加载框及提示信息
     */
    public void show(int msgResId) {
        // The text is set before show so the dialog never appears with the previous message.
        setMessage(msgResId);
        show();
    }
}
