package com.dorlevik.mobilefieldwork;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.dorlevik.mobilefieldwork.ui.HomeActivity;
import com.dorlevik.mobilefieldwork.ui.WelcomActivity;
import com.dorlevik.mobilefieldwork.ui.login.ui.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.LoginStorage;
import unnamed.UserSession;

/**
 * Where the launcher leads after the first run: login when no one is signed in, home when someone
 * signed in today, and a new sign-in with the stored account on a later day.
 */
@RunWith(RobolectricTestRunner.class)
public class StartPathsTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    private static String next() {
        WelcomActivity welcome = Robolectric.buildActivity(WelcomActivity.class).setup().get();
        return TestServer.nextStarted(welcome).getComponent().getClassName();
    }

    @Test
    public void launcherLeadsToLoginOrHome() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        assertEquals("com.dorlevik.mobilefieldwork.ui.guide.GuideActivity", next());
        assertEquals(LoginActivity.class.getName(), next());

        TestServer.nextStarted(TestServer.signIn("lina", "123456"));
        assertEquals(HomeActivity.class.getName(), next());

        // a later day: the stored account and password sign in again
        app.getSharedPreferences("wqb_login", Context.MODE_PRIVATE).edit()
                .putLong("login_time", System.currentTimeMillis() - 2 * 86400000L).commit();
        UserSession.getInstance(app).clear();
        assertEquals(HomeActivity.class.getName(), next());
        assertEquals("2", UserSession.getInstance(app).getUserId());
        assertEquals(true, LoginStorage.getLoginTime(app) > System.currentTimeMillis() - 60000);
    }
}
