/*
 * Checks leave cancellation. A one-day leave is approved by both approvers, then the applicant
 * picks it from the cancellation form's list of leaves. Picking the leave submits the
 * cancellation, which is checked in the kqCancel table and on the leave's detail screen.
 */
package com.dorlevik.mobilefieldwork;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;
import stubserver.StubServer;

import unnamed.WorkFlowApplyListFragment;

/**
 * Leave cancellation: an approved leave picked from my leaves, its cancellation applied for and
 * shown.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkflowLeaveCancelTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    @Test
    public void approvedLeaveIsCancelled() throws Exception {
        WorkflowSteps.applyLeave("探亲假");
        // Both approval steps must agree before the leave counts as approved and can be picked for
        // cancellation.
        for (String[] user : new String[][] {{"lina", "123456"}, {"admin", "123456"}}) {
            Activity approve = WorkflowSteps.approveScreen(user[0], user[1], "探亲假");
            approve.findViewById(R.id.d2_agree).performClick();
            TestServer.waitFor(approve::isFinishing);
        }

        Activity home = TestServer.home("wangqiang", "abc123");
        Activity leaves = WorkflowSteps.newApplication(home, "销假");
        WorkflowSteps.clickRow((ListView) leaves.findViewById(R.id.d2_list), "探亲假");
        TestServer.waitFor(leaves::isFinishing);
        // The leave starts and ends on the same day, so the cancellation covers one day.
        assertEquals("1", Store.str(StubServer.store().table("kqCancel").list(null).get(0), "totalDays"));

        Activity detail = WorkflowSteps.openFromList(home, WorkFlowApplyListFragment.class, "探亲假");
        WorkflowSteps.waitForText(detail, "2026-12-21 ~ 2026-12-21 (1)");
    }
}
