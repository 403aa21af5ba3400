package com.dorlevik.mobilefieldwork;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.dorlevik.mobilefieldwork.ui.WelcomActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * The start command (`mvn -B -Pstart test`): the server stand-in, then the app as Android starts
 * it, with Robolectric as its host: the manifest's application, the launcher activity through its
 * lifecycle, and each screen the app opens on its own after it, printed with its visible texts.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        TestServer.start();
        System.out.println("application: " + org.robolectric.RuntimeEnvironment.getApplication().getClass().getSuperclass().getName());
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), WelcomActivity.class);
        for (int step = 0; intent != null && step < 5; step++) {
            Activity screen = TestServer.open(intent);
            System.out.println("screen: " + screen.getClass().getName());
            System.out.println("  texts: " + TestServer.texts(screen.getWindow().getDecorView()));
            intent = null;
            long end = System.currentTimeMillis() + 15000;
            while (intent == null && System.currentTimeMillis() < end) {
                Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
                intent = Shadows.shadowOf(screen).getNextStartedActivity();
                Thread.sleep(20);
            }
        }
        System.out.println("the app waits for the user here");
    }
}
