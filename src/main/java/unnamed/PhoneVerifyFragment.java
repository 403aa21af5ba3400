/*
 * A two-step phone verification form: the user enters an 11-digit number and requests a code, then
 * enters the code and submits both. Clicks check the inputs, show loading and start SendCodeTask
 * or VerifyCodeTask. Those tasks read the inputs back through getText, getValue and getHint, and
 * report through onFinish and onSubmit. A successful send starts a 60-second countdown on a
 * Handler that blocks further sends. A successful verify passes the phone number to the host
 * activity's listener, and text watchers recolour both buttons as the inputs change.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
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
import com.dorlevik.mobilefieldwork.utils.PhoneUtils;

/**
 * <p>描述：手机号的验证码接口</p>
 * ====================================================
 */

public class PhoneVerifyFragment extends CallbackFragment implements View.OnClickListener, TextCallback, EditableCallback {

    private EditText phoneInput = null;
    private Button sendButton = null;
    private EditText codeInput = null;
    private Button verifyButton = null;
    private SendCodeTask sendCodeTask = null;
    private VerifyCodeTask verifyCodeTask = null;
    /**
     * A value of 60 means ready to send; any lower value means a countdown is running and the send
     * button is locked.
     */
    private int countdown = 60;

    /**
     * Created with no arguments, so it posts to the looper of the thread that built the fragment.
     */
    private Handler handler = new Handler();
    /**
     * Ticks once per second. From 60 it reaches 0 on the 60th tick, and the 61st tick restores 60
     * and stops rescheduling. The first tick runs at once, so sending stays locked about 60 seconds.
     */
    private Runnable countdownRunnable = new Runnable() {

        @Override
        public void run() {
            countdown--;
            if (countdown >= 0) {
                handler.postDelayed(this, 1000);
            } else {
                countdown = 60;
            }
            refreshSendButton();
        }
    };

    public PhoneVerifyFragment() {
    }

    /**
     * @param value 参数值
     * @return BaseFragment
     */
    public static PhoneVerifyFragment newInstance(int value) {

        PhoneVerifyFragment fragment = new PhoneVerifyFragment();
        Bundle args = new Bundle();
        args.putInt(EXTRA.ARG_VALUE, value);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View layout = inflater.inflate(R.layout.hb, null);

        return layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        phoneInput = (EditText) ViewFinder.findView(view, R.id.a34);
        sendButton = (Button) ViewFinder.findViewOnClick(view, R.id.a35, this);
        codeInput = (EditText) ViewFinder.findView(view, R.id.a36);
        verifyButton = (Button) ViewFinder.findViewOnClick(view, R.id.a37, this);

        // 给输入框设置监听器
        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Checks only whether the number is valid, not the countdown; the next countdown
                // tick re-applies the countdown rule through refreshSendButton.
                if (isPhoneValid(false)) {
                    // 手机号是正规的
                    sendButton.setBackgroundResource(R.drawable.b6);
                } else {
                    sendButton.setBackgroundColor(getResources().getColor(R.color.d8));
                }
            }
        });

        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The verify button is highlighted only when the phone number is valid and the
                // code is non-blank.
                if (isPhoneValid(false) && isCodeFilled(false)) {
                    // 手机号和验证码的输入是正规的
                    verifyButton.setBackgroundResource(R.drawable.b6);
                } else {
                    verifyButton.setBackgroundColor(getResources().getColor(R.color.d8));
                }
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // 初始化发送验证码请求对象
        sendCodeTask = new SendCodeTask(getActivity(), this);

        // 初始化验证请求对象
        verifyCodeTask = new VerifyCodeTask(getActivity(), this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending tick so the countdown stops touching the views after the fragment is
        // destroyed.
        handler.removeCallbacks(countdownRunnable);
    }

    /**
     * 检查手机号是否填写了
     *
     * @param isTipinfo 是否显示提示信息
     * @return boolean
     */
    private boolean isPhoneValid(boolean isTipinfo) {
        boolean isFilled = false;
        String phone = phoneInput.getText().toString().trim();

        // Both failures, a wrong length and a PhoneUtils rejection, show the same toast; the text
        // watchers pass false so they stay silent.
        if (TextUtils.isEmpty(phone) || 11 != phone.length()) {
            if (isTipinfo) {
                showToast(R.string.m5);
            }
        } else if (!PhoneUtils.isValidPhone(phone)) {
            if (isTipinfo) {
                showToast(R.string.m5);
            }
        } else {
            isFilled = true;
        }

        return isFilled;
    }

    /**
     * 检查验证码是否填写了
     *
     * @param isTipinfo
     * @return
     */
    private boolean isCodeFilled(boolean isTipinfo) {
        boolean isFilled = false;
        String vCodeStr = codeInput.getText().toString().trim();
        // The input is trimmed first, so a code of only spaces counts as empty.
        if (TextUtils.isEmpty(vCodeStr)) {
            if (isTipinfo) {
                showToast(R.string.m1);
            }
        } else {
            isFilled = true;
        }

        return isFilled;
    }

    /**
     * 刷新发送验证码按钮
     */
    private void refreshSendButton() {

        RsLogger.debug("mIntervalSeconds = " + countdown);
        if (60 == countdown) {
            sendButton.setText(getString(R.string.m3));
        } else {
            // Below 60, the button shows the string resource formatted with the remaining seconds.
            sendButton.setText(getString(R.string.m2, countdown));
        }

        int len = phoneInput.getText().toString().trim().length();
        // Checks only the length, not PhoneUtils, and highlights the button only when no countdown
        // is running.
        if (11 == len && 60 == countdown) {
            // 手机号是11位
            sendButton.setBackgroundResource(R.drawable.b6);
        } else {
            sendButton.setBackgroundColor(getResources().getColor(R.color.d8));
        }
    }

    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.a35) {
            // 1. 手机号-点击完成,直接触发-发送验证码动作
            if (isPhoneValid(true)) {

                // Clicks during a countdown are dropped silently, after the phone check has run.
                if (countdown == 60) {
                    // 当可以发送验证码的时候才发送验证码
                    showLoading();
                    sendCodeTask.request();
                }

            }
        } else if (view.getId() == R.id.a37) {
            // 2. 点击验证按钮,提交验证码
            if (isPhoneValid(true) && isCodeFilled(true)) {

                showLoading();
                verifyCodeTask.request();

            }
        }

    }

    @Override
    public String getText() {
        // request string
        return phoneInput.getText().toString().trim();
    }

    @Override
    public void onFinish(boolean isSuccess) {
        dismissLoading();
        // On failure only the loading indicator is dismissed; the buttons and the countdown stay
        // as they were.
        if (isSuccess) {
            // 成功倒计时,将验证完成按钮设置灰色
            verifyButton.setBackgroundColor(getResources().getColor(R.color.d8));
            sendButton.setBackgroundColor(getResources().getColor(R.color.d8));
            // 开启倒计时:显示倒计时,总长60秒
            countdownRunnable.run();
        }

    }

    @Override
    public String getValue() {
        // Read by VerifyCodeTask as the mobile field.
        return phoneInput.getText().toString().trim();
    }

    @Override
    public void onSubmit(boolean isSuccess) {
        dismissLoading();
        if (isSuccess) {
            // The phone number goes to the host activity together with the argument value from
            // newInstance.
            notifyListener(getValue());
        }

    }

    @Override
    public String getHint() {
        // Returns the trimmed code, which VerifyCodeTask sends as verificationCode.
        return codeInput.getText().toString().trim();
    }

}
