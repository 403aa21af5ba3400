package com.dorlevik.mobilefieldwork;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.function.Predicate;

/**
 * Test helpers of the work schedule, report and archive tests: finding views.
 */
final class GFlow {

    private GFlow() {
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
