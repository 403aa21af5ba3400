/*
 * Runs a three-step registration in one activity. onCreate adds the verification, password and
 * info fragments to one container and shows only the first. Each fragment reports through onResult
 * with its step number and a string. Step 1 keeps the phone and shows the password fragment. Step
 * 2 keeps the password, passes both values to the info fragment and shows it. Any other step opens
 * the login screen and closes this one.
 */
package com.dorlevik.mobilefieldwork.ui.register;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.BaseActivity;
import com.dorlevik.mobilefieldwork.ui.login.ui.LoginActivity;

import unnamed.CallbackFragment;
import unnamed.PasswordConfirmFragment;
import unnamed.PhoneVerifyFragment;
import unnamed.RsLogger;
import unnamed.SingleEditFragment;
import unnamed.ViewFinder;

public class RegisterActivity extends BaseActivity implements CallbackFragment.OnResultListener {

	private FragmentTransaction transaction = null;
	private TextView stepOneText = null;
	private TextView stepTwoText = null;
	private TextView stepThreeText = null;

	private PhoneVerifyFragment authCodeFragment = null; // 验证码输入界面
	private PasswordConfirmFragment pwdFragment = null; // 两个密码输入一致的界面
	private SingleEditFragment infoFragment = null; // 注册信息界面

	private String phone; // 注册所用的手机号
	private String password; // 注册所用的密码

	@Override
	public void onBackPressed() {
		// Back closes the whole flow instead of returning to the previous fragment.
		finish();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = false;
		if (item.getItemId() == android.R.id.home) {
			finish();
			handled = true;
		} else {
			handled = super.onOptionsItemSelected(item);
		}
		return handled;
	}

	/**
	 * 更新步骤的界面显示
	 */
	private void updateStepIndicator(int step) {
		// The first label keeps color ak. Step 1 highlights the second label and step 2 the third.
		// For example, step 3 leaves all three labels in ak.
		stepOneText.setTextColor(getResources().getColor(R.color.ak));
		stepTwoText.setTextColor(getResources().getColor(
				1 == step ? R.color.al : R.color.ak));
		stepThreeText.setTextColor(getResources().getColor(
				2 == step ? R.color.al : R.color.ak));
	}

	@Override
	public void onResult(int step, String registerInfo) {
		RsLogger.debug("step = " + step + ", registerInfo = " + registerInfo);
		updateStepIndicator(step);
		if (1 == step) { // 验证码输入完毕，进入下一步
			phone = registerInfo;

			// A committed transaction cannot be reused, so each switch begins a new one.
			transaction = getSupportFragmentManager().beginTransaction();
			transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
			transaction.hide(authCodeFragment).show(pwdFragment).commit();
		} else if (2 == step) { // 结束了两次密码的输入，进入信息填写界面
			password = registerInfo;
			// Sets the values before the fragment is shown, so it has both phone and password when
			// the user reaches it.
			infoFragment.setValues(phone, password);

			transaction = getSupportFragmentManager().beginTransaction();
			transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
			transaction.hide(pwdFragment).show(infoFragment).commit();
		} else { // 注册完毕，跳转到登录界面
			// Reached for any step other than 1 or 2.
			startActivity(new Intent(this, LoginActivity.class));
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.ha);
		transaction = getSupportFragmentManager().beginTransaction();

		stepOneText = (TextView) ViewFinder.findView(this, R.id.a30);
		stepTwoText = (TextView) ViewFinder.findView(this, R.id.a31);
		stepThreeText = (TextView) ViewFinder.findView(this, R.id.a32);
		authCodeFragment = PhoneVerifyFragment.newInstance(1);
		pwdFragment = PasswordConfirmFragment.newInstance(2);
		infoFragment = SingleEditFragment.newInstance(3);

		// Fragment之间的事务
		transaction.add(R.id.a33, authCodeFragment, "authcode");
		transaction.add(R.id.a33, pwdFragment, "pwd");
		transaction.add(R.id.a33, infoFragment, "info");
		// All three fragments go in with one commit, and only the verification fragment is visible
		// at first.
		transaction.hide(pwdFragment).hide(infoFragment).show(authCodeFragment).commit();
	}
}
