/*
 * Drives the CRM schedule calendar: it is opened from the CRM home, and each kind is added through
 * the add menu's popup, whose positions the constants give. Each kind is filled in its edit screen
 * and saved, and its result is handed back to the calendar by hand. Results are read both from the
 * stub server's crmSchedule table and from the calendar's rows and detail screens. The fields
 * carry state between steps: openCalendar sets `calendar`, add and the edit-row clicks set
 * `started`, and save passes `started` back as the request, so a screen must be opened from the
 * calendar before it is saved. The Calls provider serves whatever rows the test last put in its
 * static field.
 */
package com.dorlevik.mobilefieldwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.ui.module.org.OrgUserTreeActivity;
import com.dorlevik.mobilefieldwork.ui.work.crm.schedule.CrmScheduleActivity;
import com.dorlevik.mobilefieldwork.ui.work.crm.schedule.CrmScheduleAffairDetailActiviay;
import com.dorlevik.mobilefieldwork.ui.work.crm.schedule.CrmScheduleCallLogDetailActivity;
import com.dorlevik.mobilefieldwork.ui.work.crm.schedule.CrmScheduleCallLogListActivity;
import com.dorlevik.mobilefieldwork.ui.work.crm.schedule.CrmScheduleCusFeedbackDetailActivity;
import com.dorlevik.mobilefieldwork.ui.work.crm.schedule.CrmScheduleEmailDetailActivity;
import com.dorlevik.mobilefieldwork.ui.work.crm.schedule.CrmScheduleRemindDetailActivity;
import com.dorlevik.mobilefieldwork.ui.work.crm.schedule.CrmScheduleVisitDetailActivity;
import com.dorlevik.mobilefieldwork.ui.work.crm.schedule.bean.CrmScheduleHomeBean;
import com.dorlevik.mobilefieldwork.ui.work.crm.schedule.bean.CrmScheduleListItemBean;
import com.dorlevik.mobilefieldwork.ui.work.crm.schedule.bean.WorkCrmScheduleInfoBean;
import com.dorlevik.mobilefieldwork.ui.work.crm.view.activity.CrmVisitDetailActivity;
import com.dorlevik.mobilefieldwork.ui.work.crm.view.activity.WorkCrmHomePageActivity;
import com.dorlevik.mobilefieldwork.ui.work.crm.view.activity.WorkCrmSelectCusActivity;
import com.dorlevik.mobilefieldwork.ui.work.crm.view.activity.WorkCrmVisitActivity;
import com.dorlevik.rssdk.view.slideswitch.Switch;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;
import unnamed.CrmScheduleFragment;

/**
 * CRM schedules: the calendar list, each kind added in its edit screen and shown in its detail
 * screen, a state switched, a schedule deleted, empty required fields refused.
 */
@RunWith(RobolectricTestRunner.class)
public class CrmScheduleTest {

    /** Positions of the kinds in the add menu. */
    private static final int EMAIL = 0;
    private static final int CALL = 1;
    private static final int REMARK = 2;
    private static final int FEEDBACK = 3;
    private static final int AFFAIR = 4;
    private static final int VISIT = 5;
    private static final int REMIND = 6;

    /**
     * Set by openCalendar; add, save, row and days all read it, so openCalendar runs first in
     * every test.
     */
    private CrmScheduleActivity calendar;
    /**
     * The intent of the last screen opened from the calendar; save hands it back with the result,
     * so it must belong to the screen being saved.
     */
    private Intent started;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    @Test
    public void remarkAddedShownSwitchedAndDeleted() throws Exception {
        openCalendar(CrmSteps.crmHome());
        Activity edit = add(REMARK);
        CrmSteps.type(edit, R.id.nv, "给周明回电");
        CrmSteps.type(edit, R.id.nw, "确认维保时间");
        save(edit);
        JsonObject saved = StubServer.store().table("crmSchedule").find("title", "给周明回电");
        // A new remark is stored with state "1"; the switch set below moves it to "3".
        assertEquals("1", saved.get("state").getAsString());

        row("给周明回电").performClick();
        Activity detail = CrmSteps.next(calendar);
        TestServer.waitFor(() -> TestServer.texts(detail.getWindow().getDecorView()).contains("确认维保时间"));

        // The row's nj view opens the same edit form filled with the saved schedule, which the
        // title check confirms.
        row("给周明回电").findViewById(R.id.nj).performClick();
        started = TestServer.nextStarted(calendar);
        Activity change = TestServer.open(started);
        assertEquals("给周明回电", CrmSteps.text(change, R.id.nv));
        ((Switch) change.findViewById(R.id.ny)).setChecked(true);
        save(change);
        assertEquals("3", StubServer.store().table("crmSchedule").get(saved.get("scheduleId").getAsString()).get("state").getAsString());
        row("给周明回电").performClick();
        Activity done = CrmSteps.next(calendar);
        TestServer.waitFor(() -> ((Switch) done.findViewById(R.id.ny)).isChecked());

        // The row's ni view asks for confirmation; only the dialog's positive button deletes it.
        row("给周明回电").findViewById(R.id.ni).performClick();
        CrmSteps.clickDialog(R.id.s_confirm_positive);
        TestServer.waitFor(() -> StubServer.store().table("crmSchedule").find("title", "给周明回电") == null);
        // The calendar empties only after its reload reply arrives, so this waits rather than
        // asserting at once.
        TestServer.waitFor(() -> titles().isEmpty());
    }

    @Test
    public void eachOtherKindSavedAndShown() throws Exception {
        WorkCrmHomePageActivity home = CrmSteps.crmHome();
        openCalendar(home);

        Activity email = add(EMAIL);
        CrmSteps.type(email, R.id.mr, "寄送报价单");
        CrmSteps.type(email, R.id.lt, "附产线报价");
        CrmSteps.type(email, R.id.ms, "已发出");
        save(email);
        shown("寄送报价单", CrmScheduleEmailDetailActivity.class, "已发出");

        Activity affair = add(AFFAIR);
        CrmSteps.type(affair, R.id.kt, "整理合同附件");
        CrmSteps.type(affair, R.id.kv, "附件齐全");
        affair.findViewById(R.id.kr).performClick();
        CrmSteps.clickPopupItem(1);
        save(affair);
        // Popup item 1 of the remind picker must end up in the stored remindMothed value.
        assertTrue(StubServer.store().table("crmSchedule").find("title", "整理合同附件").get("remindMothed").getAsString().contains("1"));
        shown("整理合同附件", CrmScheduleAffairDetailActiviay.class, "附件齐全");

        Activity remind = add(REMIND);
        CrmSteps.type(remind, R.id.o6, "续签提醒");
        CrmSteps.type(remind, R.id.o7, "合同下月到期");
        save(remind);
        shown("续签提醒", CrmScheduleRemindDetailActivity.class, "合同下月到期");

        Activity feedback = add(FEEDBACK);
        CrmSteps.type(feedback, R.id.m8, "客户反映设备异响");
        CrmSteps.type(feedback, R.id.m9, "安排上门检查");
        save(feedback);
        // A feedback schedule is stored with foreignType "1".
        assertEquals("1", StubServer.store().table("crmSchedule").find("title", "客户反映设备异响").get("foreignType").getAsString());
        shown("客户反映设备异响", CrmScheduleCusFeedbackDetailActivity.class, "安排上门检查");

        Activity visit = add(VISIT);
        CrmSteps.type(visit, R.id.ol, "上门调试");
        WorkCrmSelectCusActivity pick = CrmSteps.click(visit, R.id.oq);
        ListView customers = CrmSteps.list(pick, R.id.gl);
        TestServer.waitFor(() -> CrmSteps.rows(customers).size() == 1);
        CrmSteps.clickRow(customers, 0);
        // The customer pick comes back on request code 500, the code the visit form reads for a
        // customer.
        CrmSteps.finishInto(pick, visit, 500);
        assertTrue(TestServer.texts(visit.findViewById(R.id.oq)).contains("杭州东方机电有限公司"));
        save(visit);
        shown("上门调试", CrmScheduleVisitDetailActivity.class, "上门调试");
        // Edited again, the visit keeps its customer and is marked done.
        row("上门调试").findViewById(R.id.nj).performClick();
        started = TestServer.nextStarted(calendar);
        Activity visitAgain = TestServer.open(started);
        assertTrue(TestServer.texts(visitAgain.findViewById(R.id.oq)).contains("杭州东方机电有限公司"));
        ((Switch) visitAgain.findViewById(R.id.op)).setChecked(true);
        save(visitAgain);
        assertEquals("3", StubServer.store().table("crmSchedule").find("title", "上门调试").get("state").getAsString());
        assertEquals("杭州东方机电有限公司", StubServer.store().table("crmSchedule").find("title", "上门调试")
                .getAsJsonArray("relateList").get(0).getAsJsonObject().get("relateDataName").getAsString());
        // The visit in the visit list: its detail shows it with its customer and deletes it.
        WorkCrmVisitActivity visits = CrmSteps.click(home, R.id.e2_visits);
        ListView visitRows = CrmSteps.list(visits, R.id.gl);
        TestServer.waitFor(() -> CrmSteps.rows(visitRows).size() == 1);
        CrmSteps.clickRow(visitRows, 0);
        CrmVisitDetailActivity visitDetail = CrmSteps.next(visits);
        TestServer.waitFor(() -> TestServer.texts(visitDetail.getWindow().getDecorView()).contains("杭州东方机电有限公司"));
        visitDetail.findViewById(R.id.e3_visit_delete).performClick();
        TestServer.waitFor(visitDetail::isFinishing);
        assertNull(StubServer.store().table("crmSchedule").find("title", "上门调试"));

        // With no call in the phone's log the call list screen opens the schedule form itself.
        Calls.rows = new Object[0][];
        // Registers Calls under the call log authority, so the call list screen's query gets an
        // empty cursor from the rows set just above.
        org.robolectric.Robolectric.setupContentProvider(Calls.class, android.provider.CallLog.AUTHORITY);
        Shadows.shadowOf(calendar).clickMenuItem(R.id.avl);
        CrmSteps.clickPopupItem(CALL);
        started = TestServer.nextStarted(calendar);
        CrmScheduleCallLogListActivity calls = TestServer.open(started);
        // The call list builds its form asynchronously, so the ls field is awaited before typing.
        TestServer.waitFor(() -> calls.findViewById(R.id.ls) != null);
        CrmSteps.type(calls, R.id.ls, "回访周明");
        CrmSteps.type(calls, R.id.lu, "电话确认到货");
        save(calls);
        shown("回访周明", CrmScheduleCallLogDetailActivity.class, "回访周明");
        // Saved from the call list, the schedule is stored with scheduleType "3".
        assertEquals("3", StubServer.store().table("crmSchedule").find("title", "回访周明").get("scheduleType").getAsString());

        // With a call in the log, the call is picked and noted in the call log edit screen.
        Calls.rows = new Object[][] {{"13900000001", "2", String.valueOf(System.currentTimeMillis()), "周明", "60"}};
        // The provider registered earlier reads `rows` on every query, so only the field needs to
        // change.
        Shadows.shadowOf(calendar).clickMenuItem(R.id.avl);
        CrmSteps.clickPopupItem(CALL);
        started = TestServer.nextStarted(calendar);
        CrmScheduleCallLogListActivity picked = TestServer.open(started);
        TestServer.waitFor(() -> picked.findViewById(R.id.gl) != null && CrmSteps.rows(CrmSteps.list(picked, R.id.gl)).size() == 1);
        CrmSteps.clickRow(CrmSteps.list(picked, R.id.gl), 0);
        // Tapping a call starts the note screen from the list, not from the calendar.
        Intent noteIntent = TestServer.nextStarted(picked);
        Activity note = TestServer.open(noteIntent);
        CrmSteps.type(note, R.id.ls, "周明来电");
        CrmSteps.type(note, R.id.lu, "询问报价");
        Shadows.shadowOf(note).clickMenuItem(R.id.y);
        TestServer.waitFor(note::isFinishing);
        // Results travel back one screen at a time: note to call list, which then finishes, then
        // call list to calendar with `started`, the list's intent.
        Shadows.shadowOf(picked).receiveResult(noteIntent, Shadows.shadowOf(note).getResultCode(), Shadows.shadowOf(note).getResultIntent());
        assertTrue(picked.isFinishing());
        Shadows.shadowOf(calendar).receiveResult(started, Shadows.shadowOf(picked).getResultCode(), Shadows.shadowOf(picked).getResultIntent());
        shown("周明来电", CrmScheduleCallLogDetailActivity.class, "询问报价");
    }

    @Test
    public void affairGivenToAColleagueShownInTheirCalendar() throws Exception {
        openCalendar(CrmSteps.crmHome());
        Activity affair = add(AFFAIR);
        CrmSteps.type(affair, R.id.kt, "核对维保报价");
        // The ko view opens the colleague picker; avo below confirms the ticked user.
        OrgUserTreeActivity picker = CrmSteps.click(affair, R.id.ko);
        TestServer.waitFor(() -> TestServer.texts(picker.getWindow().getDecorView()).contains("李娜"));
        AreaB.clickText(picker.getWindow().getDecorView(), "李娜");
        Shadows.shadowOf(picker).clickMenuItem(R.id.avo);
        // The picker's result goes back on request code 258.
        CrmSteps.finishInto(picker, affair, 258);
        save(affair);
        // The handler stored is the picked colleague's id, S002.
        assertEquals("S002", StubServer.store().table("crmSchedule").find("title", "核对维保报价").get("handlerId").getAsString());

        // Signing in as that colleague and opening their calendar shows the schedule there too.
        openCalendar(TestServer.tile(TestServer.home("lina", "123456"), "customer_ios"));
        assertTrue(titles().contains("核对维保报价"));
    }

    @Test
    public void emptyRequiredFieldsRefused() throws Exception {
        openCalendar(CrmSteps.crmHome());
        Activity email = add(EMAIL);
        // An empty email is refused with ek first; once a title is typed the next missing field
        // gives ec.
        refused(email, R.string.ek);
        CrmSteps.type(email, R.id.mr, "寄送报价单");
        refused(email, R.string.ec);
        email.finish();

        Activity visit = add(VISIT);
        CrmSteps.type(visit, R.id.ol, "上门调试");
        refused(visit, R.string.en);
        // A business can be picked only after a customer.
        visit.findViewById(R.id.or).performClick();
        assertEquals(visit.getString(R.string.en), ShadowToast.getTextOfLatestToast());
        // No screen was started, so the business picker stays closed while no customer is set.
        assertNull(Shadows.shadowOf(visit).getNextStartedActivity());
        visit.finish();

        // Each remaining kind refuses an empty title with the same ek message.
        for (int kind : new int[] {AFFAIR, REMIND, FEEDBACK, REMARK}) {
            Activity edit = add(kind);
            refused(edit, R.string.ek);
            edit.finish();
        }
        // Passing null lists every row, so no refused save reached the server.
        assertTrue(StubServer.store().table("crmSchedule").list(null).isEmpty());
    }

    /** Saving shows that message and keeps the screen open. */
    private static void refused(Activity edit, int message) {
        // Clicks the save menu item; the toast and the screen staying open show nothing was sent.
        Shadows.shadowOf(edit).clickMenuItem(R.id.y);
        assertEquals(edit.getString(message), ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
    }

    /** Opens the schedule of that title from the calendar: its detail screen of that class shows the text. */
    private void shown(String title, Class<?> screen, String text) throws Exception {
        // Waits for the row first, since the calendar may still be reloading.
        row(title).performClick();
        Activity detail = CrmSteps.next(calendar);
        assertEquals(screen, detail.getClass());
        TestServer.waitFor(() -> TestServer.texts(detail.getWindow().getDecorView()).contains(text));
    }

    /** The phone's call log: the rows the test gives. */
    public static class Calls extends android.content.ContentProvider {
        /**
         * Must be set before the provider is queried, since query iterates it directly; each query
         * reads its current value.
         */
        static Object[][] rows;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
            // Column names the call list reads; each row's values must follow this order.
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(new String[] {"number", "type", "date", "name", "duration"});
            for (Object[] row : rows) {
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(android.net.Uri uri) {
            // The remaining operations are no-ops; the tests only query.
            return null;
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Opens the add menu, picks the kind by its popup position, and records the intent so save can
     * return the result.
     */
    private Activity add(int kind) throws Exception {
        Shadows.shadowOf(calendar).clickMenuItem(R.id.avl);
        CrmSteps.clickPopupItem(kind);
        started = TestServer.nextStarted(calendar);
        return TestServer.open(started);
    }

    /**
     * Opens the calendar from the CRM home and waits for the reply of its first load, which it
     * posts 500 ms after it opens.
     */
    private void openCalendar(WorkCrmHomePageActivity home) throws Exception {
        // The CRM home's e2_schedules tile opens the calendar.
        calendar = CrmSteps.click(home, R.id.e2_schedules);
        TestServer.waitFor(() -> !days().isEmpty());
    }

    /**
     * Saves the edit screen, waits until it closes, hands its result back to the calendar and
     * waits for the reply of the reload that the result makes.
     */
    private void save(Activity edit) {
        // The menu item y saves; the result is read only after the screen is finishing, since it
        // is set before finish.
        Shadows.shadowOf(edit).clickMenuItem(R.id.y);
        TestServer.waitFor(edit::isFinishing);
        // Snapshot taken before the result is delivered, so any day bean added after this point
        // comes from the reload.
        List<CrmScheduleHomeBean> before = days();
        Shadows.shadowOf(calendar).receiveResult(started, Shadows.shadowOf(edit).getResultCode(),
                Shadows.shadowOf(edit).getResultIntent());
        // Compares by identity: a reload puts new bean objects in even when the days are
        // unchanged, so `==` detects the reply where equality would not.
        TestServer.waitFor(() -> days().stream().anyMatch(d -> before.stream().noneMatch(b -> b == d)));
    }

    private CrmScheduleFragment fragment() {
        // The calendar list is held by the fragment in container kn.
        return (CrmScheduleFragment) calendar.getSupportFragmentManager().findFragmentById(R.id.kn);
    }

    /** The days of schedules that the calendar holds: each list reply puts in new ones. */
    private List<CrmScheduleHomeBean> days() {
        List<CrmScheduleHomeBean> out = new ArrayList<>();
        for (Object item : fragment().getAdapter().getData()) {
            // Rows whose detailBean is null are skipped, so only day entries are returned.
            if (((CrmScheduleListItemBean) item).detailBean != null) {
                out.add(((CrmScheduleListItemBean) item).detailBean);
            }
        }
        return out;
    }

    /** The titles of the schedules that the calendar shows. */
    private List<String> titles() {
        List<String> out = new ArrayList<>();
        for (CrmScheduleHomeBean day : days()) {
            // Both lists, getUnKuaTianList and getKuaTianList, are read so every title the day
            // holds is counted.
            for (WorkCrmScheduleInfoBean s : day.getUnKuaTianList()) {
                out.add(s.title);
            }
            for (WorkCrmScheduleInfoBean s : day.getKuaTianList()) {
                out.add(s.title);
            }
        }
        return out;
    }

    /** The row of the schedule with that title in the calendar list, once the list shows it. */
    private View row(String title) {
        // One-element array so the polling lambda can pass the found row out.
        View[] found = new View[1];
        TestServer.waitFor(() -> {
            CrmScheduleFragment f = fragment();
            // Stops at the first day whose freshly built row holds the title; getView with a null
            // convert view builds a new row each poll.
            for (int i = 0; i < f.getAdapter().getCount() && found[0] == null; i++) {
                CrmScheduleListItemBean day = (CrmScheduleListItemBean) f.getAdapter().getItem(i);
                if (day.detailBean != null) {
                    // If no view up from the text has a click listener, clickable gives null and
                    // the wait goes on.
                    found[0] = clickable(find(f.getAdapter().getView(i, null, f.getListView()), title));
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static View find(View view, String text) {
        // Depth-first: the first TextView whose whole text equals the title wins; partial matches
        // do not count.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View v = find(group.getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    private static View clickable(View view) {
        // Walks up the parents to the nearest view with a click listener, ending with null at the
        // top of the tree.
        while (view != null && !view.hasOnClickListeners()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return view;
    }
}
