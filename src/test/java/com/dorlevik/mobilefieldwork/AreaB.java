package com.dorlevik.mobilefieldwork;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dorlevik.mobilefieldwork.ui.HomeActivity;
import com.google.gson.JsonObject;

import java.util.function.Predicate;

import io.rong.imlib.RongIMClient;
import io.rong.message.TextMessage;

/**
 * Test helpers of Area B: home with the IM link up, messages, rows of a list.
 */
final class AreaB {

    private AreaB() {
    }

    /** Signs in and opens home; waits until home has connected to the IM cloud as the user. */
    static HomeActivity home(String user, String password, String chatId) throws Exception {
        HomeActivity home = TestServer.home(user, password);
        TestServer.waitFor(() -> chatId.equals(RongIMClient.getCurrentUserId()));
        return home;
    }

    /** Clicks the clickable view (or list row) that holds the shown text; fails when there is none. */
    static void clickText(View root, String text) {
        View view = findText(root, text);
        if (view == null) {
            throw new AssertionError("no " + text);
        }
        while (view.getParent() instanceof View) {
            View parent = (View) view.getParent();
            if (parent instanceof android.widget.AdapterView) {
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) parent;
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                return;
            }
            if (view.hasOnClickListeners()) {
                view.performClick();
                return;
            }
            view = parent;
        }
        throw new AssertionError("nothing clickable holds " + text);
    }

    private static View findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View v = findText(((ViewGroup) view).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    static TextMessage text(String content) throws Exception {
        return new TextMessage(("{\"content\":\"" + content + "\"}").getBytes("UTF-8"));
    }

    static JsonObject obj(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            o.addProperty(kv[i], kv[i + 1]);
        }
        return o;
    }

    /** Clicks the first row of the list whose item passes the test; fails when there is none. */
    @SuppressWarnings("unchecked")
    static <T> T click(ListView list, Class<T> type, Predicate<T> test) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (type.isInstance(item) && test.test((T) item)) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getAdapter().getItemId(i));
                return (T) item;
            }
        }
        throw new AssertionError("no such row");
    }
}
