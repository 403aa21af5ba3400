package com.dorlevik.mobilefieldwork;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.dorlevik.mobilefieldwork.ui.bean.UserMenuBean;

import org.robolectric.Robolectric;

/**
 * Test helpers: drops the app's singletons that keep the context of an earlier test (each test has
 * its own application); signs in, opens home as the login screen starts it and clicks the home
 * tile of a module, returning the intent that the tile started.
 */
public final class HomeTiles {

    private HomeTiles() {
    }

    public static void fresh() throws Exception {
        for (String name : new String[] {"unnamed.RongImManager", "unnamed.UserSession", "unnamed.TrackDao"}) {
            java.lang.reflect.Field field = Class.forName(name).getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    public static Intent open(String user, String password, String moduleCode) throws Exception {
        Intent homeIntent = TestServer.nextStarted(TestServer.signIn(user, password));
        Activity home = Robolectric.buildActivity(Class.forName(homeIntent.getComponent().getClassName())
                .asSubclass(Activity.class), homeIntent).setup().get();
        View[] tile = new View[1];
        TestServer.waitFor(() -> (tile[0] = find(home.getWindow().getDecorView(), moduleCode)) != null);
        tile[0].performClick();
        return TestServer.nextStarted(home);
    }

    private static View find(View view, String moduleCode) {
        if (view.getTag() instanceof UserMenuBean && moduleCode.equals(((UserMenuBean) view.getTag()).moduleCode)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), moduleCode);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
