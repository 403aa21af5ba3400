/*
 * Walks registration from the login screen through its pages against StubServer. The steps are: a
 * phone number, an SMS code requested and then checked, a password typed twice, and a unit name.
 * Each page is tried first with input that must be refused, then with valid input. The test ends
 * by reading the created user and department rows and signing in with the new account.
 */
package com.dorlevik.mobilefieldwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.dorlevik.mobilefieldwork.ui.login.ui.LoginActivity;
import com.dorlevik.mobilefieldwork.ui.register.RegisterActivity;
import com.dorlevik.mobilefieldwork.view.SingleEditLayout;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * Register from the login screen: phone, code sent and checked, password twice, unit name; the
 * account made signs in. A bad phone, a wrong code and a short password are refused.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    @Test
    public void phoneCodePasswordUnitMakeAnAccount() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // R.id.xd on the login screen starts RegisterActivity.
        login.findViewById(R.id.xd).performClick();
        RegisterActivity register = TestServer.open(TestServer.nextStarted(login));

        EditText phone = register.findViewById(R.id.a34);
        phone.setText("1390000");
        register.findViewById(R.id.a35).performClick();
        // A seven-digit number is refused on the spot with R.string.m5, with no wait, so no
        // request is made.
        assertEquals(register.getString(R.string.m5), ShadowToast.getTextOfLatestToast());

        phone.setText("13900000009");
        register.findViewById(R.id.a35).performClick();
        // The code is read from the server's smsCode table once a row for this mobile exists,
        // because the request is asynchronous.
        TestServer.waitFor(() -> StubServer.store().table("smsCode", "mobile").get("13900000009") != null);
        String code = StubServer.store().table("smsCode").get("13900000009").get("code").getAsString();

        EditText codeInput = register.findViewById(R.id.a36);
        View passwordPage = register.findViewById(R.id.password_edit);
        // The wrong code is chosen to differ from the real one: if the real code is "000000",
        // "111111" is typed instead.
        codeInput.setText("000000".equals(code) ? "111111" : "000000");
        register.findViewById(R.id.a37).performClick();
        TestServer.waitFor(() -> ShadowToast.showedToast("验证码错误"));
        // After a wrong code, the password page stays hidden.
        assertTrue(!passwordPage.isShown());

        codeInput.setText(code);
        register.findViewById(R.id.a37).performClick();
        TestServer.waitFor(() -> passwordPage.isShown());

        ((EditText) register.findViewById(R.id.password_edit)).setText("abc12");
        ((EditText) register.findViewById(R.id.password_confirm_edit)).setText("abc12");
        register.findViewById(R.id.password_submit_btn).performClick();
        // A five-character password is refused at once with password_length_tips; the
        // six-character "abc123" that follows is accepted.
        assertEquals(register.getString(R.string.password_length_tips), ShadowToast.getTextOfLatestToast());
        ((EditText) register.findViewById(R.id.password_edit)).setText("abc123");
        ((EditText) register.findViewById(R.id.password_confirm_edit)).setText("abc123");
        register.findViewById(R.id.password_submit_btn).performClick();

        // The unit-name page appears after the password is accepted.
        SingleEditLayout unit = register.findViewById(R.id.single_edit_layout);
        TestServer.waitFor(() -> unit.isShown());
        unit.setText("新星保洁公司");
        register.findViewById(R.id.single_edit_submit_btn).performClick();
        // Submitting the unit name ends registration by starting LoginActivity.
        Intent next = TestServer.nextStarted(register);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        JsonObject user = StubServer.store().table("user").find("mobile", "13900000009");
        assertNotNull(user);
        // The unit name is stored as struName on the dept row that the new user's deptId points
        // to.
        assertEquals("新星保洁公司", StubServer.store().table("dept").get(user.get("deptId").getAsString()).get("struName").getAsString());
        // Signing in with the new phone and password is the last step, using the account just
        // created.
        TestServer.signIn("13900000009", "abc123");
    }
}
