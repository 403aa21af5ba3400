/*
 * Files one application of each kind: leave, overtime, travel, attendance complaint and a common
 * form. Each one goes through WorkflowSteps from the workflow tile, logged in as a non-admin user.
 * Every test first submits with something missing and checks the refusing toast. It then completes
 * the form, waits for the form activity to finish, and checks the stored row. Afterwards it finds
 * the application again in the lists or its detail view. The leave case also checks that the first
 * workflow task goes to the applicant's superior.
 */
package com.dorlevik.mobilefieldwork;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;
import stubserver.StubServer;

import unnamed.WorkFlowApplyListFragment;

/**
 * Applications: from the workflow tile, a new application of a form; saved, its process started
 * with the applicant's superior, and shown from my applications.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkflowApplyTest {

    @Before
    public void setUp() throws Exception {
        // Each test starts from a fresh server, so reading the first row of a table finds the row
        // that test created.
        TestServer.start();
    }

    private static String field(String table, String name) {
        // Returns one named field of the first row in a table, as a string, via Store.str.
        return Store.str(StubServer.store().table(table).list(null).get(0), name);
    }

    @Test
    public void leaveIsAppliedForAndListed() throws Exception {
        Activity home = TestServer.home("wangqiang", "abc123");
        Activity add = WorkflowSteps.newApplication(home, "请假");
        add.findViewById(R.id.d2_submit).performClick();
        // The title is checked first; once it is filled, the missing dates produce the next toast.
        assertEquals(add.getString(R.string.d2_title_empty), ShadowToast.getTextOfLatestToast());
        WorkflowSteps.fill(add, R.id.d2_title, "回家探亲");
        WorkflowSteps.fill(add, R.id.d2_remark, "家中有事");
        add.findViewById(R.id.d2_submit).performClick();
        assertEquals(add.getString(R.string.d2_date_empty), ShadowToast.getTextOfLatestToast());
        WorkflowSteps.fill(add, R.id.d2_start, "2026-12-21");
        WorkflowSteps.fill(add, R.id.d2_end, "2026-12-23");
        add.findViewById(R.id.d2_submit).performClick();
        TestServer.waitFor(add::isFinishing);

        // Leave days are counted inclusively, so the 21st to the 23rd gives 3 rather than 2.
        assertEquals("3", field("kqLeave", "totalDays"));
        // Only tasks whose step is "1" are kept, and the first of them must be assigned to the
        // applicant's superior.
        assertEquals("李娜", Store.str(StubServer.store().table("wfTask").list(x -> "1".equals(Store.str(x, "step"))).get(0), "participantName"));
        Activity lists = TestServer.tile(home, "process_ios");
        WorkflowSteps.waitForText(lists, "回家探亲");
        // The process list shows the title and a line of the form "step name | approver".
        WorkflowSteps.waitForText(lists, "部门领导审批 | 李娜");
    }

    @Test
    public void overtimeIsAppliedForAndShown() throws Exception {
        Activity home = TestServer.home("wangqiang", "abc123");
        Activity add = WorkflowSteps.newApplication(home, "加班");
        WorkflowSteps.fill(add, R.id.d2_title, "版本上线");
        WorkflowSteps.fill(add, R.id.d2_date, "2026-12-19");
        WorkflowSteps.fill(add, R.id.d2_start, "18:00");
        WorkflowSteps.fill(add, R.id.d2_end, "17:00");
        add.findViewById(R.id.d2_submit).performClick();
        // An end time before the start time is refused with the d2_time_empty toast.
        assertEquals(add.getString(R.string.d2_time_empty), ShadowToast.getTextOfLatestToast());
        WorkflowSteps.fill(add, R.id.d2_end, "21:30");
        add.findViewById(R.id.d2_submit).performClick();
        TestServer.waitFor(add::isFinishing);
        // Overtime from 18:00 to 21:30 is stored as 3.5 hours.
        assertEquals("3.5", field("kqOvertime", "otLong"));

        Activity detail = WorkflowSteps.openFromList(home, WorkFlowApplyListFragment.class, "版本上线");
        // The detail joins the date and the time range, "date start-end".
        WorkflowSteps.waitForText(detail, "2026-12-19 18:00-21:30");
    }

    @Test
    public void travelBetweenPickedCitiesIsAppliedForAndShown() throws Exception {
        Activity home = TestServer.home("wangqiang", "abc123");
        Activity add = WorkflowSteps.newApplication(home, "出差");
        WorkflowSteps.fill(add, R.id.d2_title, "拜访客户");
        WorkflowSteps.fill(add, R.id.d2_start, "2026-12-22");
        WorkflowSteps.fill(add, R.id.d2_end, "2026-12-24");
        add.findViewById(R.id.d2_submit).performClick();
        assertEquals(add.getString(R.string.d2_city_empty), ShadowToast.getTextOfLatestToast());
        // The city picker is the first child of the d2_cities container; the first city clicked is
        // the origin and the second the destination.
        ListView cities = (ListView) ((ViewGroup) add.findViewById(R.id.d2_cities)).getChildAt(0);
        WorkflowSteps.clickRow(cities, "杭州");
        WorkflowSteps.clickRow(cities, "上海");
        add.findViewById(R.id.d2_submit).performClick();
        TestServer.waitFor(add::isFinishing);
        // Only the destination is checked in storage; the detail shows "origin → destination".
        assertEquals("上海", field("kqTrip", "tripToAddr"));

        Activity detail = WorkflowSteps.openFromList(home, WorkFlowApplyListFragment.class, "拜访客户");
        WorkflowSteps.waitForText(detail, "杭州 → 上海");
    }

    @Test
    public void attendanceComplaintIsAppliedForAndShown() throws Exception {
        Activity home = TestServer.home("wangqiang", "abc123");
        Activity add = WorkflowSteps.newApplication(home, "申诉");
        WorkflowSteps.fill(add, R.id.d2_title, "忘记打卡");
        WorkflowSteps.fill(add, R.id.d2_remark, "外出拜访客户");
        add.findViewById(R.id.d2_submit).performClick();
        assertEquals(add.getString(R.string.d2_anomaly_empty), ShadowToast.getTextOfLatestToast());
        // The anomaly row is matched by yesterday's ISO date, which also appears on the detail
        // page.
        String day = java.time.LocalDate.now().minusDays(1).toString();
        WorkflowSteps.clickRow((ListView) add.findViewById(R.id.d2_list), day);
        add.findViewById(R.id.d2_submit).performClick();
        TestServer.waitFor(add::isFinishing);
        assertEquals("外出拜访客户", field("kqComplaint", "complaintText"));

        Activity detail = WorkflowSteps.openFromList(home, WorkFlowApplyListFragment.class, "忘记打卡");
        WorkflowSteps.waitForText(detail, day);
    }

    @Test
    public void commonFormIsFilledSubmittedAndShown() throws Exception {
        Activity home = TestServer.home("wangqiang", "abc123");
        Activity add = WorkflowSteps.newApplication(home, "通用");
        WorkflowSteps.fill(add, R.id.d2_title, "采购笔记本");
        add.findViewById(R.id.d2_submit).performClick();
        // A common form with only a title is refused until its content is given.
        assertEquals(add.getString(R.string.d2_content_empty), ShadowToast.getTextOfLatestToast());
        WorkflowSteps.fill(add, R.id.d2_remark, "新员工入职需要两台");
        add.findViewById(R.id.d2_submit).performClick();
        TestServer.waitFor(add::isFinishing);
        // The started process row is tied to the common form's process definition.
        assertEquals("p_common", field("wfProcess", "defProcessId"));

        Activity detail = WorkflowSteps.openFromList(home, WorkFlowApplyListFragment.class, "采购笔记本");
        WorkflowSteps.waitForText(detail, "新员工入职需要两台");
    }
}
