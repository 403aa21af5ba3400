/*
 * Checks delegation: handing a waiting task to a colleague and taking it back, and a delegation
 * setting added then switched off. Both tests drive the screens as one approver and then poll the
 * wfTask or wfDelegate rows until the change shows.
 */
package com.dorlevik.mobilefieldwork;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.dorlevik.mobilefieldwork.ui.work.workflow.view.activity.WFDelegateSetListActivity;
import com.dorlevik.mobilefieldwork.utils.EXTRA;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshListView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;
import stubserver.StubServer;

/**
 * Delegation: a waiting task handed over to a colleague and taken back; a delegation setting
 * added and switched off.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkflowDelegateTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    /**
     * Returns the step-1 task of the single leave. Its participantName tells who holds the task
     * now, and delegantName tells who handed it over.
     */
    private static JsonObject task() {
        return StubServer.store().table("wfTask").list(x -> "1".equals(Store.str(x, "step"))).get(0);
    }

    /**
     * The screen's fragments are looked up by tab index. The wait lasts until the fragment at that
     * index exists and has a view, because fragments attach after the screen opens.
     */
    private static ListView list(FragmentActivity screen, int tab) {
        TestServer.waitFor(() -> screen.getSupportFragmentManager().getFragments().size() > tab
                && screen.getSupportFragmentManager().getFragments().get(tab).getView() != null);
        return ((PullToRefreshListView) screen.getSupportFragmentManager().getFragments().get(tab).getView()
                .findViewById(R.id.gl)).getRefreshableView();
    }

    @Test
    public void waitingTaskIsHandedOverAndTakenBack() throws Exception {
        WorkflowSteps.applyLeave("看病");
        // The delegate screen is reached from the workflow tile's menu. Tab 0 lists the user's own
        // waiting tasks, and tab 1 lists the tasks she handed over.
        FragmentActivity delegates = WorkflowSteps.menu(TestServer.tile(TestServer.home("lina", "123456"), "process_ios"),
                R.id.d2_menu_delegate);
        ListView mine = list(delegates, 0);
        // The row is clicked first, then the ans button in the list's second child, which starts
        // the user picker that pick answers.
        WorkflowSteps.clickRow(mine, "看病");
        mine.getChildAt(1).findViewById(R.id.ans).performClick();
        WorkflowSteps.pick(delegates, "赵敏");
        // After handing over, the picked user holds the task and delegantName keeps the former
        // holder.
        TestServer.waitFor(() -> "赵敏".equals(Store.str(task(), "participantName")));
        assertEquals("李娜", Store.str(task(), "delegantName"));

        ListView handed = list(delegates, 1);
        WorkflowSteps.clickRow(handed, "看病");
        handed.getChildAt(1).findViewById(R.id.ans).performClick();
        // Taking the task back from tab 1 returns it to the original holder.
        TestServer.waitFor(() -> "李娜".equals(Store.str(task(), "participantName")));
    }

    @Test
    public void delegationSettingIsAddedAndSwitchedOff() throws Exception {
        Activity home = TestServer.home("lina", "123456");
        Activity sets = TestServer.open(new Intent(home, WFDelegateSetListActivity.class).putExtra(EXTRA.DATA, "3"));
        WorkflowSteps.fill(sets, R.id.d2_start, "2026-12-01");
        // Submitting with no user picked is refused with the d2_user_empty toast.
        sets.findViewById(R.id.d2_submit).performClick();
        assertEquals(sets.getString(R.string.d2_user_empty), ShadowToast.getTextOfLatestToast());
        sets.findViewById(R.id.d2_user).performClick();
        WorkflowSteps.pick(sets, "陈杰");
        sets.findViewById(R.id.d2_submit).performClick();
        // Clicking the new setting's row switches it off: its flag in the store becomes "0" and
        // the row shows the d2_off text.
        WorkflowSteps.clickRow((ListView) sets.findViewById(R.id.d2_list), "陈杰");
        TestServer.waitFor(() -> "0".equals(Store.str(StubServer.store().table("wfDelegate").list(null).get(0), "flag")));
        WorkflowSteps.waitForText(sets, sets.getString(R.string.d2_off));
    }
}
