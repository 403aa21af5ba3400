package com.dorlevik.mobilefieldwork;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.dorlevik.mobilefieldwork.ui.bean.UserMenuBean;

import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshListView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * Test steps of the workflow screens: home by signing in, a screen by its home tile, a list row
 * by its text, an edit field filled.
 */
final class WorkflowSteps {

    private WorkflowSteps() {
    }

    /** Signs in and opens the home screen that the login screen starts. */
    static Activity home(String user, String password) throws Exception {
        // Robolectric's process list can be null in the second test of a class; the sign-in
        // looks its own process up in it.
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        if (am.getRunningAppProcesses() == null) {
            Shadows.shadowOf(am).setProcesses(java.util.Collections.singletonList(new ActivityManager.RunningAppProcessInfo(
                    RuntimeEnvironment.getApplication().getPackageName(), android.os.Process.myPid(), null)));
        }
        return TestServer.open(TestServer.nextStarted(TestServer.signIn(user, password)));
    }

    /** Clicks the home tile of the module and opens the screen it starts. */
    static <T extends Activity> T tile(Activity home, String moduleCode) throws Exception {
        View[] found = new View[1];
        TestServer.waitFor(() -> (found[0] = find(home.getWindow().getDecorView(), moduleCode)) != null);
        found[0].performClick();
        return TestServer.open(TestServer.nextStarted(home));
    }

    /** Clicks the menu item and opens the screen it starts. */
    static <T extends Activity> T menu(Activity activity, int itemId) throws Exception {
        Shadows.shadowOf(activity).clickMenuItem(itemId);
        return TestServer.open(TestServer.nextStarted(activity));
    }

    /** Waits for a row of the list showing the text, and clicks it. */
    static void clickRow(AdapterView<?> list, String text) {
        int[] at = {-1};
        TestServer.waitFor(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (TestServer.texts(list.getChildAt(i)).stream().anyMatch(t -> t.contains(text))) {
                    at[0] = i;
                    return true;
                }
            }
            list.measure(0, 0);
            list.layout(0, 0, 480, 2000);
            return false;
        });
        int position = list.getFirstVisiblePosition() + at[0];
        list.performItemClick(list.getChildAt(at[0]), position, list.getItemIdAtPosition(position));
    }

    /** From home: the workflow tile, a new application, the form whose name holds the keyword; its application screen. */
    static <T extends Activity> T newApplication(Activity home, String form) throws Exception {
        Activity lists = tile(home, "process_ios");
        Activity forms = menu(lists, R.id.d2_menu_new);
        clickRow((ListView) forms.findViewById(R.id.d2_list), form);
        return TestServer.open(TestServer.nextStarted(forms));
    }

    /** From home: the workflow tile, the list of the fragment, the row showing the text; the screen it opens. */
    static <T extends Activity> T openFromList(Activity home, Class<? extends Fragment> list, String text) throws Exception {
        FragmentActivity lists = tile(home, "process_ios");
        Fragment[] f = new Fragment[1];
        TestServer.waitFor(() -> (f[0] = lists.getSupportFragmentManager().getFragments().stream()
                .filter(list::isInstance).findFirst().orElse(null)) != null && f[0].getView() != null);
        clickRow(((PullToRefreshListView) f[0].getView().findViewById(R.id.gl)).getRefreshableView(), text);
        return TestServer.open(TestServer.nextStarted(lists));
    }

    /** Types the text into the edit field. */
    static void fill(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Waits until the screen shows a text containing the one given. */
    static void waitForText(Activity activity, String text) {
        TestServer.waitFor(() -> TestServer.texts(activity.getWindow().getDecorView()).stream().anyMatch(t -> t.contains(text)));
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
