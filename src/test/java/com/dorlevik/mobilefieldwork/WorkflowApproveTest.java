/*
 * Drives the approval screens of the app under Robolectric and checks the stub server's store for
 * the effect of each button. Each test applies first as the applicant through WorkflowSteps, then
 * signs in as each approver in turn, reaches the approve screen from the waiting list, clicks a
 * button and waits for the screen to finish. It then reads the wfTask, wfProcess, kqLeave or
 * kqOvertime rows. The last steps reopen the process from another user's list and wait for the
 * state text it shows.
 */
package com.dorlevik.mobilefieldwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;
import stubserver.StubServer;

import unnamed.WorkFlowApplyListFragment;
import unnamed.WorkFlowCcListFragment;
import unnamed.WorkFlowCompletedListFragment;

/**
 * Approving: a waiting task opened from the waiting list, its detail, the approve screen;
 * agree hands it on, the last agree ends the process; the other ways of handling a task, and the
 * lists of handled and copied processes.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkflowApproveTest {

    /**
     * JUnit runs this before each test, so every test starts the test server before driving any
     * screen.
     */
    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    /**
     * Takes the first wfProcess row with no filter. Each test here submits exactly one
     * application, so that row is the process under test.
     */
    private static JsonObject process() {
        return StubServer.store().table("wfProcess").list(null).get(0);
    }

    @Test
    public void leaveIsApprovedStepByStepAndTheApplicantSeesIt() throws Exception {
        // The leave has two approval steps: the first agree hands it on, and the second ends it.
        WorkflowSteps.applyLeave("年底休假");
        Activity approve = WorkflowSteps.approveScreen("lina", "123456", "年底休假");
        // Waiting for the applicant line makes sure the approve screen has loaded before the
        // remark is typed.
        WorkflowSteps.waitForText(approve, "申请人 王强 提交");
        WorkflowSteps.fill(approve, R.id.d2_remark, "同意");
        approve.findViewById(R.id.d2_agree).performClick();
        TestServer.waitFor(approve::isFinishing);
        // The first agree created a step-2 task. Its participant must be the next approver, the
        // user who signs in below.
        assertEquals("张伟", Store.str(StubServer.store().table("wfTask").list(x -> "2".equals(Store.str(x, "step"))).get(0), "participantName"));

        approve = WorkflowSteps.approveScreen("admin", "123456", "年底休假");
        // Disagree with an empty remark is refused with the d2_opinion_empty toast. Agree needs no
        // remark, so the same empty field passes next.
        approve.findViewById(R.id.d2_disagree).performClick();
        assertEquals(approve.getString(R.string.d2_opinion_empty), ShadowToast.getTextOfLatestToast());
        approve.findViewById(R.id.d2_agree).performClick();
        TestServer.waitFor(approve::isFinishing);
        // That agree was the last step, so the process reads allcompleted and the leave record's
        // status is set to "1".
        assertEquals("allcompleted", Store.str(process(), "currentState"));
        assertEquals("1", Store.str(StubServer.store().table("kqLeave").list(null).get(0), "status"));

        // The applicant's own application list now shows the process as finished.
        Activity detail = WorkflowSteps.openFromList(TestServer.home("wangqiang", "abc123"), WorkFlowApplyListFragment.class, "年底休假");
        WorkflowSteps.waitForText(detail, "已完成");
    }

    @Test
    public void taskIsCopiedGivenAnotherApproverSavedSentBackAndTerminated() throws Exception {
        // One approver copies the task, adds an approver, saves a remark and sends the task back;
        // the applicant then terminates it.
        WorkflowSteps.applyLeave("调休一天");
        Activity approve = WorkflowSteps.approveScreen("lina", "123456", "调休一天");
        // The cc button starts the org picker. pick answers it with the user, and the toast
        // confirms the copy.
        approve.findViewById(R.id.d2_cc).performClick();
        WorkflowSteps.pick(approve, "赵敏");
        TestServer.waitFor(() -> ShadowToast.showedToast(approve.getString(R.string.d2_copied)));
        approve.findViewById(R.id.d2_add_approver).performClick();
        WorkflowSteps.pick(approve, "赵敏");
        TestServer.waitFor(() -> ShadowToast.showedToast(approve.getString(R.string.d2_approver_added)));
        // Two rows for the same user: one from the copy and one from the added approver.
        assertEquals(2, StubServer.store().table("wfTask").list(x -> "赵敏".equals(Store.str(x, "participantName"))).size());

        WorkflowSteps.fill(approve, R.id.d2_remark, "请补充说明");
        approve.findViewById(R.id.d2_save).performClick();
        TestServer.waitFor(() -> ShadowToast.showedToast(approve.getString(R.string.d2_saved)));
        // Save stores the remark on the approver's own task row and keeps the screen open.
        assertEquals("请补充说明", Store.str(StubServer.store().table("wfTask").list(x -> "李娜".equals(Store.str(x, "participantName"))).get(0), "remark"));
        // Sending the task back to the creator keeps the process running, with the applicant as
        // the only holder of an open task.
        approve.findViewById(R.id.d2_back_create).performClick();
        TestServer.waitFor(approve::isFinishing);
        assertEquals("running", Store.str(process(), "currentState"));
        assertEquals(List.of("王强"), WorkflowSteps.openTasks());

        // The copied user finds the process in the cc list, and the approver finds it among the
        // handled ones, still in approval.
        Activity copied = WorkflowSteps.openFromList(TestServer.home("zhaomin", "abc123"), WorkFlowCcListFragment.class, "调休一天");
        WorkflowSteps.waitForText(copied, "调休一天");
        Activity handled = WorkflowSteps.openFromList(TestServer.home("lina", "123456"), WorkFlowCompletedListFragment.class, "调休一天");
        WorkflowSteps.waitForText(handled, "审批中");

        // The applicant now holds the task and sees the remark. Terminate aborts the process and
        // leaves no open task.
        Activity mine = WorkflowSteps.approveScreen("wangqiang", "abc123", "调休一天");
        WorkflowSteps.waitForText(mine, "请补充说明");
        mine.findViewById(R.id.d2_terminate).performClick();
        TestServer.waitFor(mine::isFinishing);
        assertEquals("aborted", Store.str(process(), "currentState"));
        assertTrue(WorkflowSteps.openTasks().isEmpty());
    }

    @Test
    public void lastApprovalOfOvertimeUpdatesItsRecord() throws Exception {
        // The overtime form has a single approval step, so one agree completes it.
        Activity add = WorkflowSteps.newApplication(TestServer.home("wangqiang", "abc123"), "加班");
        WorkflowSteps.fill(add, R.id.d2_title, "月底结账");
        WorkflowSteps.fill(add, R.id.d2_date, "2026-12-30");
        WorkflowSteps.fill(add, R.id.d2_start, "18:00");
        WorkflowSteps.fill(add, R.id.d2_end, "20:00");
        add.findViewById(R.id.d2_submit).performClick();
        TestServer.waitFor(add::isFinishing);

        Activity approve = WorkflowSteps.approveScreen("lina", "123456", "月底结账");
        approve.findViewById(R.id.d2_agree).performClick();
        TestServer.waitFor(approve::isFinishing);
        assertEquals("allcompleted", Store.str(process(), "currentState"));
        JsonObject overtime = StubServer.store().table("kqOvertime").list(null).get(0);
        assertEquals("1", Store.str(overtime, "status"));
        // finalHours "2" matches the two hours between the 18:00 start and the 20:00 end typed
        // above.
        assertEquals("2", Store.str(overtime.getAsJsonArray("kqOvertimeDetailList").get(0).getAsJsonObject(), "finalHours"));
    }
}
