package com.dorlevik.mobilefieldwork;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dorlevik.mobilefieldwork.ui.bean.UserMenuBean;

import java.util.function.Predicate;

/**
 * Test helpers of the work schedule, report and archive tests: signing in and opening a home
 * tile as the user would, and finding views.
 */
final class GFlow {

    private GFlow() {
    }

    /**
     * Signs in, opens home and clicks the tile of the module; returns the screen the tile opens.
     */
    static <T extends Activity> T openTile(String user, String password, String moduleCode) throws Exception {
        Activity home = TestServer.open(TestServer.nextStarted(TestServer.signIn(user, password)));
        View[] tile = new View[1];
        TestServer.waitFor(() -> (tile[0] = find(home.getWindow().getDecorView(), v -> v.getTag() instanceof UserMenuBean
                && moduleCode.equals(((UserMenuBean) v.getTag()).moduleCode))) != null);
        tile[0].performClick();
        return TestServer.open(TestServer.nextStarted(home));
    }

    /**
     * The first list (RecyclerView) of the screen, once it shows at least the count of rows.
     */
    static RecyclerView list(Activity activity, int count) {
        RecyclerView[] list = new RecyclerView[1];
        TestServer.waitFor(() -> (list[0] = (RecyclerView) find(activity.getWindow().getDecorView(), v -> v instanceof RecyclerView)) != null
                && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() >= count);
        list[0].measure(0, 0);
        list[0].layout(0, 0, 480, 4000);
        return list[0];
    }

    /**
     * The first shown view under the view that passes the test, or null.
     */
    static View find(View view, Predicate<View> test) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (test.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
