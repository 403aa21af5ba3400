package com.dorlevik.mobilefieldwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.dorlevik.mobilefieldwork.ui.module.org.bean.OrgUserBean;
import com.dorlevik.mobilefieldwork.utils.EXTRA;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.Store;
import stubserver.StubServer;

import unnamed.WaitingListFragment;
import unnamed.WorkFlowApplyListFragment;

/**
 * Approving: a waiting task opened from the waiting list, its detail, the approve screen;
 * agree hands it on, the last agree ends the process; the other ways of handling a task.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkflowApproveTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    /** Wang Qiang applies for leave through the leave form. */
    private static void applyLeave(String title) throws Exception {
        Activity add = WorkflowSteps.newApplication(WorkflowSteps.home("wangqiang", "abc123"), "请假");
        WorkflowSteps.fill(add, R.id.d2_title, title);
        WorkflowSteps.fill(add, R.id.d2_start, "2026-12-21");
        WorkflowSteps.fill(add, R.id.d2_end, "2026-12-21");
        add.findViewById(R.id.d2_submit).performClick();
        TestServer.waitFor(add::isFinishing);
    }

    /** The user's approve screen of the waiting task titled so, through its detail screen. */
    private static Activity approveScreen(String user, String password, String title) throws Exception {
        Activity detail = WorkflowSteps.openFromList(WorkflowSteps.home(user, password), WaitingListFragment.class, title);
        WorkflowSteps.waitForText(detail, "审批");
        detail.findViewById(R.id.d2_approve).performClick();
        return TestServer.open(TestServer.nextStarted(detail));
    }

    private static JsonObject process() {
        return StubServer.store().table("wfProcess").list(null).get(0);
    }

    @Test
    public void leaveIsApprovedStepByStepAndTheApplicantSeesIt() throws Exception {
        applyLeave("年底休假");
        Activity approve = approveScreen("lina", "123456", "年底休假");
        WorkflowSteps.waitForText(approve, "申请人 王强 提交");
        WorkflowSteps.fill(approve, R.id.d2_remark, "同意");
        approve.findViewById(R.id.d2_agree).performClick();
        TestServer.waitFor(approve::isFinishing);
        assertEquals("张伟", Store.str(StubServer.store().table("wfTask").list(x -> "2".equals(Store.str(x, "step"))).get(0), "participantName"));

        approve = approveScreen("admin", "123456", "年底休假");
        approve.findViewById(R.id.d2_disagree).performClick();
        assertEquals(approve.getString(R.string.d2_opinion_empty), ShadowToast.getTextOfLatestToast());
        approve.findViewById(R.id.d2_agree).performClick();
        TestServer.waitFor(approve::isFinishing);
        assertEquals("1", Store.str(process(), "currentState"));
        assertEquals("1", Store.str(StubServer.store().table("kqLeave").list(null).get(0), "status"));

        Activity detail = WorkflowSteps.openFromList(WorkflowSteps.home("wangqiang", "abc123"), WorkFlowApplyListFragment.class, "年底休假");
        WorkflowSteps.waitForText(detail, "已通过");
    }

    @Test
    public void taskIsCopiedGivenAnotherApproverSentBackAndTerminated() throws Exception {
        applyLeave("调休一天");
        Activity approve = approveScreen("lina", "123456", "调休一天");
        Intent picked = new Intent();
        List<OrgUserBean> users = new ArrayList<>();
        OrgUserBean zhaomin = new OrgUserBean();
        zhaomin.userId = Store.str(StubServer.store().table("user").list(u -> "赵敏".equals(Store.str(u, "userName"))).get(0), "userId");
        zhaomin.userName = "赵敏";
        users.add(zhaomin);
        picked.putExtra(EXTRA.DATA, new ArrayList<>(users));
        approve.findViewById(R.id.d2_cc).performClick();
        Shadows.shadowOf(approve).receiveResult(Shadows.shadowOf(approve).getNextStartedActivity(), Activity.RESULT_OK, picked);
        TestServer.waitFor(() -> ShadowToast.showedToast(approve.getString(R.string.d2_copied)));
        approve.findViewById(R.id.d2_add_approver).performClick();
        Shadows.shadowOf(approve).receiveResult(Shadows.shadowOf(approve).getNextStartedActivity(), Activity.RESULT_OK, picked);
        TestServer.waitFor(() -> ShadowToast.showedToast(approve.getString(R.string.d2_approver_added)));
        assertEquals(2, StubServer.store().table("wfTask").list(x -> zhaomin.userId.equals(Store.str(x, "participantId"))).size());

        WorkflowSteps.fill(approve, R.id.d2_remark, "请补充说明");
        approve.findViewById(R.id.d2_back_create).performClick();
        TestServer.waitFor(approve::isFinishing);
        assertEquals("3", Store.str(process(), "currentState"));

        Activity mine = approveScreen("wangqiang", "abc123", "调休一天");
        WorkflowSteps.waitForText(mine, "请补充说明");
        mine.findViewById(R.id.d2_terminate).performClick();
        TestServer.waitFor(mine::isFinishing);
        assertEquals("4", Store.str(process(), "currentState"));
        assertTrue(StubServer.store().table("wfTask").list(x -> "0".equals(Store.str(x, "done"))).isEmpty());
    }
}
