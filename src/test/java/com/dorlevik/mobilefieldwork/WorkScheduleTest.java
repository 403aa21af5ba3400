/*
 * Exercises the scheduling screens opened from the "schedule_ios" and "schedule_calendar" tiles
 * against the stub server's tables. Each test runs from a fresh server start and reads back rows
 * with rows to check what was saved. Started activities are opened through TestServer helpers, and
 * results are delivered by hand with Robolectric's receiveResult, because Robolectric does not run
 * the started activity's result back on its own. The roster test ties three flows together: the
 * shift editor saves a draft row (type "1"), the roster's publish button turns it into type "0",
 * and the batch screen reassigns its shift. The other tests cover shift rules, work places, the
 * staff list and the personal schedule with a shift swap.
 */
package com.dorlevik.mobilefieldwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.ui.work.workschedule.WorkAdjustPaibanEditActivity;
import com.dorlevik.mobilefieldwork.ui.work.workschedule.WorkScheduleMainActivity;
import com.dorlevik.mobilefieldwork.ui.work.workschedule.WorkSchedulePersonH5Activity;
import com.dorlevik.mobilefieldwork.ui.work.workschedule.bean.WorkAdjustPaibanBean;
import com.dorlevik.mobilefieldwork.ui.work.workschedule.bean.WorkAdjustQueryBean;
import unnamed.CalendarBean;
import unnamed.QueryListFragment;
import com.dorlevik.mobilefieldwork.utils.DateUtils;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import com.dorlevik.mobilefieldwork.view.SingleEditLayout;
import com.dorlevik.mobilefieldwork.ui.module.org.OrgUserListActivity;
import com.dorlevik.mobilefieldwork.ui.module.org.bean.OrgUserBean;
import com.dorlevik.mobilefieldwork.utils.EXTRA;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * Work scheduling: rosters, shift rules, work places, staff, queries and shift swaps.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkScheduleTest {

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so row counts such as the four shift rules or two work places
        // start from the same seed.
        TestServer.start();
    }

    static List<JsonObject> rows(String table) {
        // Reads back a whole stub table so assertions can inspect the fields that the screens
        // wrote.
        return StubServer.store().table(table).list(null);
    }

    /**
     * The staff's row of today on the week roster, clicked as the user would; returns the editor it opens.
     */
    static WorkAdjustPaibanEditActivity openToday(WorkScheduleMainActivity main, String staffName) throws Exception {
        // The roster is the ListView with android's list id inside the R.id.auj container; waiting
        // for more than one item lets it load beyond a single entry.
        ListView list = (ListView) main.findViewById(R.id.auj).findViewById(android.R.id.list);
        TestServer.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        Adapter adapter = list.getAdapter();
        String today = DateUtils.getCurrentDate("yyyy-MM-dd");
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            // Items that are not WorkAdjustPaibanBean are skipped by the instanceof check. The
            // first bean whose date begins with today's "yyyy-MM-dd" and whose staff name matches
            // is clicked. Its row view is built with getView and clicked as the user would.
            if (item instanceof WorkAdjustPaibanBean && ((WorkAdjustPaibanBean) item).dateStr.startsWith(today)
                    && staffName.equals(((WorkAdjustPaibanBean) item).staffName)) {
                adapter.getView(i, null, list).performClick();
                break;
            }
        }
        // Returns the activity started by that click. If no row matched, nothing was clicked here.
        return TestServer.open(TestServer.nextStarted(main));
    }

    @Test
    public void rosterShiftSavedPublishedBatchedWithStatistics() throws Exception {
        WorkScheduleMainActivity main = TestServer.tile(TestServer.home("admin", "123456"), "schedule_ios");
        // a manager sets another staff's shift
        WorkAdjustPaibanEditActivity editor = openToday(main, "李娜");
        GridView banci = (GridView) editor.findViewById(R.id.au2);
        // The editor offers four shift rules, and the month statistics must show "0" before
        // anything is published.
        TestServer.waitFor(() -> banci.getAdapter().getCount() == 4);
        // statistics of the month: nothing published yet
        TestServer.waitFor(() -> "0".equals(((TextView) editor.findViewById(R.id.atv)).getText().toString()));
        banci.performItemClick(banci.getAdapter().getView(0, null, banci), 0, 0);
        // Menu item y saves the choice; the editor finishing confirms the save went through.
        Shadows.shadowOf(editor).clickMenuItem(R.id.y);
        TestServer.waitFor(editor::isFinishing);
        JsonObject draft = rows("paiban").get(0);
        // The new row is a draft (type "1") for staff id "2", carrying the first shift's name.
        assertEquals("1", draft.get("type").getAsString());
        assertEquals("2", draft.get("staffId").getAsString());
        assertEquals("早班", draft.get("banciName").getAsString());

        // back on the roster, the draft is published with the footer button
        ShadowActivity shadow = Shadows.shadowOf(main);
        // The editor's result is delivered by hand so the roster reloads and shows the publish
        // footer button.
        shadow.receiveResult(new Intent(main, WorkAdjustPaibanEditActivity.class), Activity.RESULT_OK, null);
        View publish = main.findViewById(R.id.auj).findViewById(R.id.au6);
        TestServer.waitFor(() -> publish.isShown());
        publish.performClick();
        // Publishing flips the row's type from "1" to "0".
        TestServer.waitFor(() -> "0".equals(rows("paiban").get(0).get("type").getAsString()));

        // the published row counts in the editor's statistics
        WorkAdjustPaibanEditActivity again = openToday(main, "李娜");
        // Reopening the editor now counts one published shift in the month statistics.
        TestServer.waitFor(() -> "1".equals(((TextView) again.findViewById(R.id.atv)).getText().toString()));
        // its calendar marks that day, and no other
        GridView days = (GridView) again.findViewById(R.id.au5);
        for (int i = 0; i < days.getAdapter().getCount(); i++) {
            boolean marked = days.getAdapter().getView(i, null, days).findViewById(R.id.aun).getVisibility() == View.VISIBLE;
            // A calendar cell's marker (aun) is visible exactly when the cell is today; every
            // other day must stay unmarked.
            assertEquals(((CalendarBean) days.getAdapter().getItem(i)).isToday, marked);
        }

        // batch: today's people by shift; 李娜 is ticked and moved to the second shift
        main.findViewById(R.id.g_schedule_batch).performClick();
        // A one-element array holds the found grid, because a lambda cannot assign a local
        // variable; the wait ends when the batch grid aq4 holds exactly one person.
        View[] grid = new View[1];
        TestServer.waitFor(() -> (grid[0] = GFlow.find(main.findViewById(R.id.it), v -> v.getId() == R.id.aq4)) != null
                && ((GridView) grid[0]).getAdapter().getCount() == 1);
        GridView people = (GridView) grid[0];
        people.performItemClick(people.getAdapter().getView(0, null, people), 0, 0);
        ((View) people.getParent()).findViewById(R.id.aq3).performClick();
        ListView shifts = (ListView) Shadows.shadowOf(main.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.aq1);
        shifts.performItemClick(null, 1, 1);
        main.findViewById(R.id.g_schedule_submit).performClick();
        TestServer.waitFor(main::isFinishing);
        // Submitting closes the screen and stores the second shift name on the same roster row.
        assertEquals("中班", rows("paiban").get(0).get("banciName").getAsString());
    }

    @Test
    public void shiftRulesAddedEditedDeletedEmptyNameRefused() throws Exception {
        WorkScheduleMainActivity main = TestServer.tile(TestServer.home("admin", "123456"), "schedule_ios");
        main.findViewById(R.id.g_schedule_banci).performClick();
        Activity list = TestServer.open(TestServer.nextStarted(main));
        // GFlow.list is called with four as the expected row count for the seeded shift rules
        // before menu item r starts the add editor.
        GFlow.list(list, 4);
        Shadows.shadowOf(list).clickMenuItem(R.id.r);
        Intent add = TestServer.nextStarted(list);
        Activity editor = TestServer.open(add);
        ((SingleEditLayout) editor.findViewById(R.id.atb)).setText("22:00");
        ((SingleEditLayout) editor.findViewById(R.id.atc)).setText("23:30");
        Shadows.shadowOf(editor).clickMenuItem(R.id.y);
        // Start and end times alone are not enough; saving without a name shows the a21 toast.
        assertEquals(editor.getString(R.string.a21), ShadowToast.getTextOfLatestToast());

        ((SingleEditLayout) editor.findViewById(R.id.atd)).setText("夜班");
        // the place is picked from the work place list
        editor.findViewById(R.id.ate).findViewById(R.id.x5).performClick();
        Intent pick = TestServer.nextStarted(editor);
        Activity places = TestServer.open(pick);
        GFlow.list(places, 2).getChildAt(1).performClick();
        Shadows.shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, Shadows.shadowOf(places).getResultIntent());
        // the colour from the picker
        editor.findViewById(R.id.ata).performClick();
        // The colour picker is either inline (atp in the editor) or a dialog fragment tagged
        // "color"; the wait accepts whichever holds the atp grid.
        TestServer.waitFor(() -> editor.findViewById(R.id.atp) != null || GFlow.find(((android.support.v4.app.DialogFragment) ((android.support.v4.app.FragmentActivity) editor)
                .getSupportFragmentManager().findFragmentByTag("color")).getDialog().getWindow().getDecorView(), v -> v.getId() == R.id.atp) != null);
        GridView colors = (GridView) GFlow.find(((android.support.v4.app.DialogFragment) ((android.support.v4.app.FragmentActivity) editor)
                .getSupportFragmentManager().findFragmentByTag("color")).getDialog().getWindow().getDecorView(), v -> v.getId() == R.id.atp);
        colors.performItemClick(null, 2, 2);
        Shadows.shadowOf(editor).clickMenuItem(R.id.y);
        TestServer.waitFor(editor::isFinishing);
        // The new rule is the fifth row after the four seeded ones, and its colour is entry 2 of
        // array ce, the cell clicked above.
        JsonObject added = rows("banci").get(4);
        assertEquals("夜班", added.get("banciName").getAsString());
        assertEquals("总部办公室", added.get("workPlaceName").getAsString());
        assertEquals(editor.getResources().getStringArray(R.array.ce)[2], added.get("bcColor").getAsString());

        // edited, then deleted, from the list
        Shadows.shadowOf(list).receiveResult(add, Activity.RESULT_OK, null);
        Activity[] open = new Activity[1];
        TestServer.waitFor(() -> GFlow.list(list, 5).getChildCount() == 5);
        GFlow.list(list, 5).getChildAt(4).performClick();
        open[0] = TestServer.open(TestServer.nextStarted(list));
        // Menu item u is pressed before the name is changed and saved with y, and again before the
        // delete button ati; after deletion the table is back to four rows.
        Shadows.shadowOf(open[0]).clickMenuItem(R.id.u);
        ((SingleEditLayout) open[0].findViewById(R.id.atd)).setText("大夜班");
        Shadows.shadowOf(open[0]).clickMenuItem(R.id.y);
        TestServer.waitFor(() -> "大夜班".equals(rows("banci").get(4).get("banciName").getAsString()));
        Shadows.shadowOf(open[0]).clickMenuItem(R.id.u);
        open[0].findViewById(R.id.ati).performClick();
        TestServer.waitFor(() -> rows("banci").size() == 4);
    }

    @Test
    public void workPlacesAddedRenamedDeletedEmptyNameRefused() throws Exception {
        WorkScheduleMainActivity main = TestServer.tile(TestServer.home("admin", "123456"), "schedule_ios");
        main.findViewById(R.id.g_schedule_place).performClick();
        Activity places = TestServer.open(TestServer.nextStarted(main));
        GFlow.list(places, 2);
        // Saving a blank place name is refused with the g_place_empty toast.
        places.findViewById(R.id.g_place_save).performClick();
        assertEquals(places.getString(R.string.g_place_empty), ShadowToast.getTextOfLatestToast());
        ((TextView) places.findViewById(R.id.g_place_name)).setText("二号仓库");
        places.findViewById(R.id.g_place_save).performClick();
        TestServer.waitFor(() -> rows("workPlace").size() == 3 && GFlow.list(places, 3).getChildCount() == 3);
        // Clicking the new third row loads it into the name field, so the next save renames that
        // row instead of adding a fourth.
        GFlow.list(places, 3).getChildAt(2).performClick();
        ((TextView) places.findViewById(R.id.g_place_name)).setText("三号仓库");
        places.findViewById(R.id.g_place_save).performClick();
        TestServer.waitFor(() -> "三号仓库".equals(rows("workPlace").get(2).get("workPlaceName").getAsString()));
        TestServer.waitFor(() -> GFlow.list(places, 3).getChildCount() == 3);
        // A long click on the same row deletes it, leaving the two seeded places.
        GFlow.list(places, 3).getChildAt(2).performLongClick();
        TestServer.waitFor(() -> rows("workPlace").size() == 2);
    }

    @Test
    public void staffAddedFromPickerAndRemoved() throws Exception {
        WorkScheduleMainActivity main = TestServer.tile(TestServer.home("admin", "123456"), "schedule_ios");
        main.findViewById(R.id.g_schedule_staff_add).performClick();
        Intent picker = TestServer.nextStarted(main);
        // The add button must start the organisation user picker; its answer is simulated below
        // with two users.
        assertEquals(OrgUserListActivity.class.getName(), picker.getComponent().getClassName());
        ArrayList<OrgUserBean> picked = new ArrayList<>();
        for (String id : new String[] {"2", "3"}) {
            OrgUserBean user = new OrgUserBean();
            user.userId = id;
            picked.add(user);
        }
        // Only userId is set on each picked user; the screen resolves names itself, as the first
        // row's display name shows.
        Shadows.shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra(EXTRA.EXTRA_DATA, picked));
        ListView staff = (ListView) main.findViewById(R.id.g_schedule_staff_list);
        TestServer.waitFor(() -> staff.getAdapter().getCount() == 2);
        assertEquals("李娜", staff.getAdapter().getItem(0));
        // the week roster lists today the staff to schedule
        ListView roster = (ListView) main.findViewById(R.id.auj).findViewById(android.R.id.list);
        // The roster must list today both new staff in this order, since the comparison is against
        // an ordered list.
        TestServer.waitFor(() -> todayNames(roster).equals(List.of("李娜", "王强")));
        // Long-clicking the first staff row removes staff "2", so the one row left in the table is
        // staff "3".
        staff.getOnItemLongClickListener().onItemLongClick(staff, null, 0, 0);
        TestServer.waitFor(() -> staff.getAdapter().getCount() == 1);
        assertEquals("3", rows("staffManage").get(0).get("staffId").getAsString());
    }

    /** The staff names of today's rows on the week roster. */
    static List<String> todayNames(ListView roster) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < roster.getAdapter().getCount(); i++) {
            Object item = roster.getAdapter().getItem(i);
            // Keeps adapter order and skips non-bean items; a row counts as today's when its date
            // string begins with today's "yyyy-MM-dd".
            if (item instanceof WorkAdjustPaibanBean && ((WorkAdjustPaibanBean) item).dateStr.startsWith(DateUtils.getCurrentDate("yyyy-MM-dd"))) {
                names.add(((WorkAdjustPaibanBean) item).staffName);
            }
        }
        return names;
    }

    /** The published roster row of the staff today. */
    static JsonObject published(String staffId) {
        // Optional.get throws NoSuchElementException when no published (type "0") row exists for
        // the staff id.
        return rows("paiban").stream().filter(p -> "0".equals(p.get("type").getAsString()) && staffId.equals(p.get("staffId").getAsString()))
                .findFirst().get();
    }

    /** The working hours that the month's schedule shows for today. */
    static String todayHours(WorkSchedulePersonH5Activity page) {
        QueryListFragment query = (QueryListFragment) page.getSupportFragmentManager().findFragmentById(R.id.g_person_content);
        // The loop also stops when the fragment has no adapter yet, so the method returns null
        // until the month data has loaded.
        for (int i = 0; query.getAdapter() != null && i < query.getAdapter().getDataCount(); i++) {
            WorkAdjustQueryBean day = (WorkAdjustQueryBean) query.getAdapter().getItem(i);
            // Only today's entry with a shift attached yields its hours; null lets waitFor keep
            // polling.
            if (DateUtils.getCurrentDate("yyyy-MM-dd").equals(day.date) && day.paiban != null) {
                return day.paiban.workingHours;
            }
        }
        return null;
    }

    /**
     * Seeds a published (type "0") roster row for today with the given shift fields.
     */
    static void published(String staffId, String staffName, String bcId, String banci, String start, String end) {
        JsonObject row = new JsonObject();
        for (String[] kv : new String[][] {{"staffId", staffId}, {"staffName", staffName}, {"paibanDay", DateUtils.getCurrentDate("yyyy-MM-dd")},
                {"type", "0"}, {"pbStatus", "1"}, {"bcId", bcId}, {"banciName", banci}, {"bcColor", "#4A90E2"}, {"startTime", start},
                {"endTime", end}, {"workingHours", start + "-" + end}, {"workPlaceName", "一号厂房"}}) {
            row.addProperty(kv[0], kv[1]);
        }
        StubServer.store().table("paiban").insert(row);
    }

    @Test
    public void ownScheduleShownAndShiftSwappedReasonRequired() throws Exception {
        published("1", "张伟", "1", "早班", "08:00", "16:00");
        published("2", "李娜", "2", "中班", "16:00", "23:59");
        WorkSchedulePersonH5Activity page = TestServer.tile(TestServer.home("admin", "123456"), "schedule_calendar");
        // The admin's page shows the hours of staff "1"'s row, which ties the admin login to staff
        // id "1".
        TestServer.waitFor(() -> "08:00-16:00".equals(todayHours(page)));
        page.findViewById(R.id.g_swap_find).performClick();
        ListView people = (ListView) page.findViewById(R.id.g_swap_people);
        // The swap search lists four people, with staff "2" first.
        TestServer.waitFor(() -> people.getAdapter().getCount() == 4);
        assertEquals("李娜", people.getAdapter().getItem(0));
        people.performItemClick(null, 0, 0);
        // Choosing a person without a reason is refused with the g_swap_reason_empty toast.
        assertEquals(page.getString(R.string.g_swap_reason_empty), ShadowToast.getTextOfLatestToast());

        ((TextView) page.findViewById(R.id.g_swap_reason)).setText("家中有事");
        people.performItemClick(null, 0, 0);
        TestServer.waitFor(() -> ShadowToast.showedToast(page.getString(R.string.g_swap_done)));
        // After the swap, each published row carries the other's shift, and the page then shows
        // the second shift's hours.
        assertEquals("中班", published("1").get("banciName").getAsString());
        assertEquals("早班", published("2").get("banciName").getAsString());
        TestServer.waitFor(() -> "16:00-23:59".equals(todayHours(page)));
    }
}
