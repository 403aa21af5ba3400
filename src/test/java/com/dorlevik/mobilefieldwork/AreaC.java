package com.dorlevik.mobilefieldwork;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.dorlevik.mobilefieldwork.ui.bean.UserMenuBean;

/**
 * Test helpers of Area C: signing in to home and opening a screen by its home tile.
 */
final class AreaC {

    private AreaC() {
    }

    /** Signs in and opens the home screen that the login screen starts. */
    static Activity home(String user, String password) throws Exception {
        return TestServer.open(TestServer.nextStarted(TestServer.signIn(user, password)));
    }

    /** Clicks the home tile of the module and opens the screen it starts. */
    static <T extends Activity> T tile(Activity home, String moduleCode) throws Exception {
        View[] found = new View[1];
        TestServer.waitFor(() -> (found[0] = find(home.getWindow().getDecorView(), moduleCode)) != null);
        found[0].performClick();
        Intent next = TestServer.nextStarted(home);
        return TestServer.open(next);
    }

    private static View find(View view, String moduleCode) {
        if (view.getTag() instanceof UserMenuBean && moduleCode.equals(((UserMenuBean) view.getTag()).moduleCode)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View v = find(group.getChildAt(i), moduleCode);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }
}
