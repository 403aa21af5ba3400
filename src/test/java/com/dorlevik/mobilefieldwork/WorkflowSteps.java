package com.dorlevik.mobilefieldwork;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.dorlevik.mobilefieldwork.ui.module.org.bean.OrgUserBean;
import com.dorlevik.mobilefieldwork.utils.EXTRA;

import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.robolectric.Shadows;

import stubserver.Store;
import stubserver.StubServer;

import unnamed.WaitingListFragment;

/**
 * Test steps of the workflow screens: a list row by its text, an edit field filled.
 */
final class WorkflowSteps {

    private WorkflowSteps() {
    }

    /** Clicks the menu item and opens the screen it starts. */
    static <T extends Activity> T menu(Activity activity, int itemId) throws Exception {
        Shadows.shadowOf(activity).clickMenuItem(itemId);
        return TestServer.open(TestServer.nextStarted(activity));
    }

    /** Waits for a row of the list showing the text, and clicks it. */
    static void clickRow(AdapterView<?> list, String text) {
        View row = row(list, text);
        int position = list.getFirstVisiblePosition() + list.indexOfChild(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }

    /** Waits for a row of the list showing the text, and returns it. */
    static View row(AdapterView<?> list, String text) {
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
        return list.getChildAt(at[0]);
    }

    /** From home: the workflow tile, a new application, the form whose name holds the keyword; its application screen. */
    static <T extends Activity> T newApplication(Activity home, String form) throws Exception {
        Activity lists = TestServer.tile(home, "process_ios");
        Activity forms = menu(lists, R.id.d2_menu_new);
        clickRow((ListView) forms.findViewById(R.id.d2_list), form);
        return TestServer.open(TestServer.nextStarted(forms));
    }

    /** From home: the workflow tile, the list of the fragment, the row showing the text; the screen it opens. */
    static <T extends Activity> T openFromList(Activity home, Class<? extends Fragment> list, String text) throws Exception {
        FragmentActivity lists = TestServer.tile(home, "process_ios");
        Fragment[] f = new Fragment[1];
        ViewPager pager = (ViewPager) lists.findViewById(R.id.i3);
        TestServer.waitFor(() -> {
            f[0] = lists.getSupportFragmentManager().getFragments().stream().filter(list::isInstance).findFirst().orElse(null);
            if (f[0] == null) {
                pager.setCurrentItem(pager.getCurrentItem() + 1);
            }
            return f[0] != null && f[0].getView() != null;
        });
        clickRow(((PullToRefreshListView) f[0].getView().findViewById(R.id.gl)).getRefreshableView(), text);
        return TestServer.open(TestServer.nextStarted(lists));
    }

    /** Wang Qiang applies for leave through the leave form. */
    static void applyLeave(String title) throws Exception {
        Activity add = newApplication(TestServer.home("wangqiang", "abc123"), "请假");
        fill(add, R.id.d2_title, title);
        fill(add, R.id.d2_start, "2026-12-21");
        fill(add, R.id.d2_end, "2026-12-21");
        add.findViewById(R.id.d2_submit).performClick();
        TestServer.waitFor(add::isFinishing);
    }

    /** The user's approve screen of the waiting task titled so, through its detail screen. */
    static Activity approveScreen(String user, String password, String title) throws Exception {
        Activity detail = openFromList(TestServer.home(user, password), WaitingListFragment.class, title);
        waitForText(detail, "审批");
        detail.findViewById(R.id.d2_approve).performClick();
        return TestServer.open(TestServer.nextStarted(detail));
    }

    /** A user picked as the org picker hands him back. */
    static Intent pickedUser(String name) {
        OrgUserBean user = new OrgUserBean();
        user.userId = Store.str(StubServer.store().table("user").list(u -> name.equals(Store.str(u, "userName"))).get(0), "userId");
        user.userName = name;
        ArrayList<OrgUserBean> users = new ArrayList<>();
        users.add(user);
        return new Intent().putExtra(EXTRA.DATA, users);
    }

    /** Answers the picker that the activity (or a fragment of it) started last with the user. */
    static void pick(Activity activity, String name) {
        Shadows.shadowOf(activity).receiveResult(Shadows.shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, pickedUser(name));
    }

    /** Who holds the open tasks of the store. */
    static List<String> openTasks() {
        return StubServer.store().table("wfTask").list(x -> "task".equals(Store.str(x, "kind")) && "0".equals(Store.str(x, "done")))
                .stream().map(x -> Store.str(x, "participantName")).collect(Collectors.toList());
    }

    /** Types the text into the edit field. */
    static void fill(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Waits until the screen shows a text containing the one given. */
    static void waitForText(Activity activity, String text) {
        TestServer.waitFor(() -> TestServer.texts(activity.getWindow().getDecorView()).stream().anyMatch(t -> t.contains(text)));
    }
}
