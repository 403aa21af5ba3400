/*
 * Checks sign-in against the test server that is started before each test. A seeded user's correct
 * credentials lead to a started HomeActivity. A missing password, and then a wrong one, each end
 * in a toast, and no activity is started.
 */
package com.dorlevik.mobilefieldwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.dorlevik.mobilefieldwork.ui.HomeActivity;
import com.dorlevik.mobilefieldwork.ui.login.ui.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/**
 * Sign in: user and password to the server, session stored, home opens; mistakes refused.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() throws Exception {
        // Every test sends requests, so the server has to be up before any test body runs.
        TestServer.start();
    }

    @Test
    public void seededUserSignsInAndHomeOpens() throws Exception {
        LoginActivity login = TestServer.signIn("lina", "123456");
        Intent home = TestServer.nextStarted(login);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
    }

    @Test
    public void wrongPasswordAndEmptyFieldsAreRefused() throws Exception {
        // The activity is built directly rather than through TestServer.signIn, so the fields can
        // be filled one at a time.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.x_)).setText("lina");
        // Only the user name is set here, and the toast check that follows has no wait, so this
        // refusal is expected to happen at once.
        login.findViewById(R.id.xc).performClick();
        assertEquals(login.getString(R.string.pg), ShadowToast.getTextOfLatestToast());

        ((EditText) login.findViewById(R.id.xa)).setText("wrong");
        login.findViewById(R.id.xc).performClick();
        // The wrong password needs a server round trip, so the test waits for the j0 toast before
        // checking the server's error text and that no activity was started.
        TestServer.waitFor(() -> ShadowToast.showedToast(login.getString(R.string.j0)));
        assertTrue(ShadowToast.showedToast("用户名或密码错误"));
        assertNull(Shadows.shadowOf(login).getNextStartedActivity());
    }
}
