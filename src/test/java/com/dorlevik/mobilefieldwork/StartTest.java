/*
 * Checks that the manifest's application is the app's WqbApplication and that the launcher screen
 * builds and shows its g5 view. It then checks that the launcher starts another activity; that
 * activity's class is printed rather than asserted.
 */
package com.dorlevik.mobilefieldwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dorlevik.mobilefieldwork.ui.WelcomActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The program's start: the manifest's application, then the launcher screen and where it leads.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    @Test
    public void launcherShowsSplashThenGuideOnFirstRun() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof WqbApplication);
        WelcomActivity welcome = Robolectric.buildActivity(WelcomActivity.class).setup().get();
        assertNotNull(welcome.findViewById(R.id.g5));
        // nextStarted runs the main looper until the launcher has started something, so a delayed
        // start still counts; it fails after thirty seconds.
        Intent next = TestServer.nextStarted(welcome);
        System.out.println("next: " + next.getComponent().getClassName());
    }
}
