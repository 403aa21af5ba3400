/*
 * Login screen built on BaseLoginActivity. It exposes the trimmed account and password through
 * getUserCode and getPassword, checks that both are non-empty before starting the shared login
 * chain, and saves the account to the input history once login succeeds. The account field is
 * prefilled from the stored session. After a delay, the keyboard opens on the account field when
 * no password is stored, and otherwise on the password field. Clicks route to account history,
 * login, environment switching and registration, and touching the screen hides the keyboard.
 */
package com.dorlevik.mobilefieldwork.ui.login.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.me.view.activity.MeEnvSwitchActivity;
import com.dorlevik.mobilefieldwork.ui.register.RegisterActivity;
import com.dorlevik.mobilefieldwork.utils.DeviceUtils;
import com.dorlevik.mobilefieldwork.utils.HostConfig;
import com.dorlevik.mobilefieldwork.view.InputHistory;

import unnamed.ViewFinder;

public class LoginActivity extends BaseLoginActivity implements View.OnClickListener {

    private ImageView logoImage = null;

    private AutoCompleteTextView accountInput;
    private EditText passwordInput;
    private TextView envSwitchView;

    private InputHistory accountHelper;
    private SharedPreferences prefs;
    /**
     * Serves both as the SharedPreferences file name and as the key passed to InputHistory.
     */
    private String userNameKey = "userNameKey";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ea);

        logoImage = (ImageView) findViewById(R.id.x8);
        accountInput = (AutoCompleteTextView) ViewFinder.findViewOnClick(this, R.id.x_, this);
        passwordInput = (EditText) findViewById(R.id.xa);

        ViewFinder.findViewOnClick(this, R.id.xc, this);
        ViewFinder.findViewOnClick(this, R.id.xd, this);
        envSwitchView = (TextView) ViewFinder.findViewOnClick(this, R.id.xe, this);

        // Reapplies the saved host configuration each time this screen is created.
        HostConfig.applyHostConfig(this);

        // Logo的传入动画
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs from the posted runnable 100 ms after onCreate queues it.
                Animation animation = AnimationUtils.loadAnimation(LoginActivity.this, R.anim.k);
                logoImage.startAnimation(animation);
            }
        }, 100);

        // 初始化账号（本地缓存读取）
        accountInput.setText(dataManager.getUserId());

        // The account history is backed by a private preferences file named by userNameKey.
        prefs = getSharedPreferences(userNameKey, MODE_PRIVATE);
        accountHelper = new InputHistory(context, accountInput, prefs, userNameKey);

        // With no stored password, focus goes to the account field; otherwise it goes to the
        // password field, since the account was prefilled above.
        if (TextUtils.isEmpty(dataManager.getPassword())) {
            focusInput(accountInput);
        } else {
            focusInput(passwordInput);
        }
    }

    @Override
    protected void redirectToLoginIfNeeded() {
        // nothing to do, for there is LoginActivity.
    }

    @Override
    public String getUserCode(){
        // Trimmed, so input of only spaces counts as empty in validateInput.
        return accountInput.getText().toString().trim();
    }
    @Override
    public String getPassword(){
        return passwordInput.getText().toString().trim();
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.x_) {
            accountHelper.attach();
        } else if (view.getId() == R.id.xc) {
            // 登陆
            if(validateInput()){
                // Login starts only when both fields pass validation; otherwise a toast marks the
                // empty field.
                startLogin();
            }
        } else if (view.getId() == R.id.xe) {
            // 环境切换
            Intent i = new Intent();
            // Opens the environment screen without the extra_boolean flag, so that screen's
            // redirectToLoginIfNeeded skips the parent redirect.
            i.setClass(context, MeEnvSwitchActivity.class);
            startActivity(i);
        } else if (view.getId() == R.id.xd) {
            startActivity(new Intent(this, RegisterActivity.class));
        }
    }

    /** 校验账号和密码是否已填写 */
    private boolean validateInput() {
        // The account is checked first, so when both fields are empty only the account toast
        // appears.
        if (TextUtils.isEmpty(getUserCode())) {
            showToast(R.string.pf);
            return false;
        }
        if (TextUtils.isEmpty(getPassword())) {
            showToast(R.string.pg);
            return false;
        }
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
        // Only the initial touch hides the keyboard for both fields; every event still goes on to
        // the parent handler.
        case MotionEvent.ACTION_DOWN: {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(accountInput.getWindowToken(), 0);
            imm.hideSoftInputFromWindow(passwordInput.getWindowToken(), 0);
            break;
        }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Shows the keyboard for the given field 500 ms after being called.
     */
    private void focusInput(final EditText input) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                DeviceUtils.showSoftInput(LoginActivity.this.context, input);
            }
        }, 500);
    }

    @Override
    protected void onLoginSuccess() {
        // Called from onLoginFinished before the groups request, so the account is saved even if
        // contact loading fails later.
        accountHelper.saveHistory();
    }

}
