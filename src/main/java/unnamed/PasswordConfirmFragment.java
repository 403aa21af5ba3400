/*
 * Collects a new password twice and passes it on once both entries agree. Both edit fields report
 * to this fragment as a TextWatcher, so every edit re-runs validate silently and repaints the
 * submit button as enabled or disabled. Pressing submit runs the same checks with toasts and, on
 * success, hands the trimmed password to notifyListener. onViewCreated must run before any text
 * change, since the fields the watcher uses are set there.
 */
package unnamed;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.utils.EXTRA;

public class PasswordConfirmFragment extends CallbackFragment implements TextWatcher, View.OnClickListener {

    private EditText passwordEdit = null;
    private EditText confirmEdit = null;

    private Button submitButton = null;

    /**
     * The window height is only stored in the arguments under EXTRA.WINDOW_HEIGHT; nothing in this
     * class reads it back.
     */
    public static PasswordConfirmFragment newInstance(int windowHeight) {
        PasswordConfirmFragment fragment = new PasswordConfirmFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA.WINDOW_HEIGHT, windowHeight);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_password_confirm, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        passwordEdit = ViewFinder.findView(view, R.id.password_edit);
        confirmEdit = ViewFinder.findView(view, R.id.password_confirm_edit);
        submitButton = ViewFinder.findViewOnClick(view, R.id.password_submit_btn, this);

        passwordEdit.addTextChangedListener(this);
        confirmEdit.addTextChangedListener(this);
    }

    // 校验输入是否均合法
    private boolean validate(boolean isShow) {
        boolean pass = true;

        String pswd = passwordEdit.getText().toString().trim();
        String repeat = confirmEdit.getText().toString().trim();
        // Checks run in order and stop at the first failure, so at most one toast appears: empty
        // fields are tested first, then length, then matching.
        if (TextUtils.isEmpty(pswd) || TextUtils.isEmpty(repeat)) {
            pass = false;
            if (isShow) {
                showToast(R.string.password_empty_tips);
            }
        } else {
            // Length is measured after trimming, so "abc" fails here even when both fields match,
            // while "  abcdef " counts as six characters.
            int minLength = 6;
            if (pswd.length() < minLength) {
                pass = false;
                if (isShow) {
                    showToast(R.string.password_length_tips);
                }
            } else if (!pswd.equals(repeat)) {
                pass = false;
                if (isShow) {
                    showToast(R.string.password_mismatch_tips);
                }
            }
        }
        return pass;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // 设置按钮状态
        if (validate(false)) {
            // Only the background changes and the button still receives clicks, which is why
            // onClick validates again with toasts shown.
            submitButton.setBackgroundResource(R.drawable.btn_enabled_bg);
        } else {
            submitButton.setBackgroundColor(getResources().getColor(R.color.btn_disabled_color));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.password_submit_btn && validate(true)) {
            // The field is read again here and gives the same trimmed text that validate just
            // accepted.
            notifyListener(passwordEdit.getText().toString().trim());
        }
    }
}
