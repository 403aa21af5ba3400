package com.dorlevik.mobilefieldwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.dorlevik.mobilefieldwork.ui.work.workflow.view.activity.WorkComplexFlowWebviewActivity;

import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshListView;

import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;
import stubserver.StubServer;

import java.util.List;

import unnamed.SuperviseListFragment;
import unnamed.SuperviseWaitingFragment;

/**
 * Supervision: a leader sees the waiting tasks and overdue processes of his staff, transfers a
 * waiting task, and reminds the one who has an overdue process in hand; a process opened in the
 * workflow web page, and the page opened from home.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkflowSuperviseTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    /** Wang Qiang's leave, run past its three days, in the overdue list of his leader. */
    private static ListView overdue(FragmentActivity supervise) throws Exception {
        ListView running = ((PullToRefreshListView) supervise.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SuperviseListFragment).findFirst().get().getView().findViewById(R.id.gl)).getRefreshableView();
        WorkflowSteps.clickRow(running, "婚假");
        return running;
    }

    private static FragmentActivity superviseScreen() throws Exception {
        WorkflowSteps.applyLeave("婚假");
        // the process has run past its three days
        StubServer.store().table("wfProcess").update(Store.str(StubServer.store().table("wfProcess").list(null).get(0), "processId"),
                JsonParser.parseString("{\"startTime\":\"2026-01-01 09:00:00\"}").getAsJsonObject());
        return TestServer.tile(TestServer.home("admin", "123456"), "supervise_ios");
    }

    @Test
    public void overdueProcessIsSupervisedAndItsApproverReminded() throws Exception {
        FragmentActivity supervise = superviseScreen();
        WorkflowSteps.waitForText(supervise, "部门领导审批 | 李娜");
        ListView running = overdue(supervise);
        // the row's lines without an action do nothing when tapped
        running.getChildAt(1).findViewById(R.id.anu).performClick();
        running.getChildAt(1).findViewById(R.id.anv).performClick();
        running.getChildAt(1).findViewById(R.id.ans).performClick();
        Activity remind = TestServer.open(TestServer.nextStarted(supervise));
        WorkflowSteps.waitForText(remind, "部门领导审批: 李娜");
        remind.findViewById(R.id.d2_submit).performClick();
        assertEquals(remind.getString(R.string.d2_content_empty), ShadowToast.getTextOfLatestToast());
        WorkflowSteps.fill(remind, R.id.d2_remark, "请尽快处理");
        remind.findViewById(R.id.d2_submit).performClick();
        TestServer.waitFor(remind::isFinishing);
        assertEquals(1, StubServer.store().table("message").list(m -> "请尽快处理".equals(Store.str(m, "content"))).size());
    }

    /** The leader transfers Li Na's waiting task to Zhao Min, who then holds it alone. */
    @Test
    public void waitingTaskIsTransferredToThePickedUser() throws Exception {
        FragmentActivity supervise = superviseScreen();
        ListView waiting = ((PullToRefreshListView) supervise.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SuperviseWaitingFragment).findFirst().get().getView().findViewById(R.id.gl)).getRefreshableView();
        WorkflowSteps.row(waiting, "部门领导审批 | 李娜").findViewById(R.id.ans).performClick();
        WorkflowSteps.pick(supervise, "赵敏");
        WorkflowSteps.row(waiting, "部门领导审批 | 赵敏");
        assertEquals(List.of("赵敏"), WorkflowSteps.openTasks());
    }

    /** The leader confirms the picker with nobody ticked: the transfer is refused and Li Na keeps her task. */
    @Test
    public void waitingTaskTransferredToNobodyStaysWithItsHolder() throws Exception {
        FragmentActivity supervise = superviseScreen();
        ListView waiting = ((PullToRefreshListView) supervise.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SuperviseWaitingFragment).findFirst().get().getView().findViewById(R.id.gl)).getRefreshableView();
        WorkflowSteps.row(waiting, "部门领导审批 | 李娜").findViewById(R.id.ans).performClick();
        Intent request = TestServer.nextStarted(supervise);
        Activity picker = TestServer.open(request);
        Shadows.shadowOf(picker).clickMenuItem(R.id.avo);
        Shadows.shadowOf(supervise).receiveResult(request, Activity.RESULT_OK, Shadows.shadowOf(picker).getResultIntent());
        TestServer.waitFor(() -> ShadowToast.showedToast("请选择人员"));
        WorkflowSteps.row(waiting, "部门领导审批 | 李娜");
        assertEquals(List.of("李娜"), WorkflowSteps.openTasks());
    }

    /** Li Na holds the task of her staff's leave herself: it is in her waiting list, not in her supervision list. */
    @Test
    public void supervisorsOwnTaskIsNotInHisSupervisionList() throws Exception {
        WorkflowSteps.applyLeave("婚假");
        FragmentActivity supervise = TestServer.tile(TestServer.home("lina", "123456"), "supervise_ios");
        View waiting = supervise.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SuperviseWaitingFragment).findFirst().get().getView();
        TestServer.waitFor(() -> waiting.findViewById(R.id.hq).getVisibility() == View.VISIBLE);
        assertEquals(List.of("李娜"), WorkflowSteps.openTasks());
    }

    /** The leader forwards Li Na's waiting task to Zhao Min (a copy), then skips it: the process ends. */
    @Test
    public void waitingTaskIsForwardedThenSkipped() throws Exception {
        FragmentActivity supervise = superviseScreen();
        ListView waiting = ((PullToRefreshListView) supervise.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SuperviseWaitingFragment).findFirst().get().getView().findViewById(R.id.gl)).getRefreshableView();
        WorkflowSteps.row(waiting, "部门领导审批 | 李娜").findViewById(R.id.ant).performClick();
        WorkflowSteps.pick(supervise, "赵敏");
        TestServer.waitFor(() -> !StubServer.store().table("wfTask").list(x -> "cc".equals(Store.str(x, "kind"))
                && "赵敏".equals(Store.str(x, "participantName"))).isEmpty());
        WorkflowSteps.row(waiting, "部门领导审批 | 李娜").findViewById(R.id.anu).performClick();
        TestServer.waitFor(() -> ShadowToast.showedToast(supervise.getString(R.string.x9))
                && TestServer.texts(waiting).stream().noneMatch(t -> t.contains("李娜")));
        assertEquals("aborted", Store.str(StubServer.store().table("wfProcess").list(null).get(0), "currentState"));
        assertEquals(List.of(), WorkflowSteps.openTasks());
    }

    @Test
    public void processOpensInTheWorkflowPageWithItsKeys() throws Exception {
        FragmentActivity supervise = superviseScreen();
        overdue(supervise).getChildAt(1).findViewById(R.id.ant).performClick();
        Activity page = TestServer.open(TestServer.nextStarted(supervise));
        WebView web = (WebView) page.findViewById(R.id.d2_web);
        assertTrue(Shadows.shadowOf(web).getLastLoadedUrl().endsWith(WorkComplexFlowWebviewActivity.PAGE));
        WorkComplexFlowWebviewActivity.Bridge wf = (WorkComplexFlowWebviewActivity.Bridge) Shadows.shadowOf(web).getJavascriptInterface("wf");
        assertEquals(Store.str(StubServer.store().table("wfProcess").list(null).get(0), "processId"), wf.getFkId());
        assertEquals("wf_end", wf.getMsgType());
        assertEquals("noUser", wf.getStaffId());
        assertEquals("张伟", wf.getUserName());
        wf.exitsWF();
        TestServer.waitFor(page::isFinishing);
        assertEquals(null, wf.getFkId());
    }

    /** The complex-flow page opened from home asks who the user is: the one signed in now. */
    @Test
    public void complexFlowPageFromHomeKnowsTheSignedInUser() throws Exception {
        Activity page = TestServer.tile(TestServer.home("admin", "123456"), "process_h5_ios");
        assertEquals("张伟", bridge(page).getUserName());
        page.onBackPressed();
        page = TestServer.tile(TestServer.home("wangqiang", "abc123"), "demand_request");
        assertEquals("王强", bridge(page).getUserName());
        assertEquals("S003", bridge(page).getStaffId());
    }

    /** Left by the toolbar's Up arrow, the page forgets its user as Back does. */
    @Test
    public void complexFlowPageLeftByUpForgetsItsUser() throws Exception {
        Activity page = TestServer.tile(TestServer.home("admin", "123456"), "process_h5_ios");
        assertEquals("张伟", bridge(page).getUserName());
        Shadows.shadowOf(page).clickMenuItem(android.R.id.home);
        assertTrue(page.isFinishing());
        page = TestServer.tile(TestServer.home("wangqiang", "abc123"), "demand_request");
        assertEquals("王强", bridge(page).getUserName());
    }

    private static WorkComplexFlowWebviewActivity.Bridge bridge(Activity page) {
        return (WorkComplexFlowWebviewActivity.Bridge) Shadows.shadowOf((WebView) page.findViewById(R.id.d2_web)).getJavascriptInterface("wf");
    }
}
