package com.dorlevik.mobilefieldwork;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.ui.bean.UserMenuBean;
import com.dorlevik.mobilefieldwork.ui.login.ui.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Test helpers: the server stand-in on this machine with the app's HTTP traffic pointed at it,
 * and the main looper run until a request's reply has come back.
 */
public final class TestServer {

    private TestServer() {
    }

    /**
     * Starts the server stand-in once, points the JVM's HTTP proxy at it and puts its store back
     * to the seed.
     */
    public static synchronized void start() throws Exception {
        // Each Robolectric sandbox (one per configuration) has its own server; the proxy points at
        // this sandbox's one.
        int port = StubServer.port() < 0 ? StubServer.start(0) : StubServer.port();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        System.setProperty("http.nonProxyHosts", "");
        StubServer.reset();
    }

    /**
     * Signs in on the login screen as the user would, and waits until the session holds the
     * user; returns the login screen, whose next started activity is home.
     */
    public static LoginActivity signIn(String user, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.x_)).setText(user);
        ((EditText) login.findViewById(R.id.xa)).setText(password);
        login.findViewById(R.id.xc).performClick();
        waitFor(() -> login.isFinishing());
        return login;
    }

    /**
     * Signs in and opens the home screen that the login screen starts.
     */
    public static <T extends Activity> T home(String user, String password) throws Exception {
        return open(nextStarted(signIn(user, password)));
    }

    /**
     * Clicks the home tile of the module, once home shows it, and opens the screen it starts.
     */
    public static <T extends Activity> T tile(Activity home, String moduleCode) throws Exception {
        View[] found = new View[1];
        waitFor(() -> (found[0] = findTile(home.getWindow().getDecorView(), moduleCode)) != null);
        found[0].performClick();
        return open(nextStarted(home));
    }

    private static View findTile(View view, String moduleCode) {
        if (view.getTag() instanceof UserMenuBean && moduleCode.equals(((UserMenuBean) view.getTag()).moduleCode)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findTile(group.getChildAt(i), moduleCode);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Runs the main looper until the condition holds; fails after thirty seconds. A condition that
     * throws (a list between its clearing and its reload) does not hold yet.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        RuntimeException last = null;
        while (true) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            try {
                if (condition.getAsBoolean()) {
                    return;
                }
            } catch (RuntimeException e) {
                last = e;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 30 s", last);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Starts, creates, resumes and shows the activity that the intent names.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        return controller.get();
    }

    /**
     * The next activity that the given one started, after running the main looper until there is one.
     */
    public static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = Shadows.shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * The texts of the shown text views under the view, in layout order.
     */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            } else if (hint != null && hint.length() > 0) {
                texts.add("[" + hint + "]");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
