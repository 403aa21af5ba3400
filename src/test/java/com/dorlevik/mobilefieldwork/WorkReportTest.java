/*
 * Drives the work-report screens end to end against the stub server, starting each case from an
 * admin login and the "affairs_ios" tile. The daily case seeds one project for this week and
 * checks several things: an empty report or reply is refused with a toast, a saved report appears
 * in the list and in the "daily" table, the date button's calendar dialog switches days, and a
 * long click deletes the report. The weekly case adds a project and steps the week picker back and
 * forward. It then replies to the plan and deletes the project. The static helpers find the
 * calendar dialog and the grid cells these steps click.
 */
package com.dorlevik.mobilefieldwork;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.ui.work.dailyweek.WorkReportMainActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.List;

import stubserver.StubServer;
import unnamed.CalendarBean;

/**
 * Daily reports and weekly plans: written, shown, replied to, deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkReportTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test method, so each case begins from its own server start rather than
        // from rows a previous case left behind.
        TestServer.start();
    }

    static List<JsonObject> rows(String table) {
        // Reads back what the screens stored, so assertions check the saved data and not only what
        // the lists display.
        return StubServer.store().table(table).list(null);
    }

    static Activity open(int entry) throws Exception {
        // Logs in as admin, opens the "affairs_ios" tile as the report hub, then clicks the given
        // entry; the returned activity is the one that click started, opened by the helper.
        WorkReportMainActivity main = TestServer.tile(TestServer.home("admin", "123456"), "affairs_ios");
        main.findViewById(entry).performClick();
        return TestServer.open(TestServer.nextStarted(main));
    }

    @Test
    public void dailyWrittenWithProjectRepliedDeletedEmptyRefused() throws Exception {
        // Seeds one project for user 1 in the current week, keyed by that week's Monday;
        // with(DayOfWeek.MONDAY) stays within the ISO week, so on a Sunday it yields the Monday
        // six days earlier.
        JsonObject project = new JsonObject();
        project.addProperty("userId", "1");
        project.addProperty("title", "客户回访");
        project.addProperty("week", LocalDate.now().with(DayOfWeek.MONDAY).toString());
        StubServer.store().table("weekItem").insert(project);

        Activity daily = open(R.id.g_report_daily);
        Spinner projects = (Spinner) daily.findViewById(R.id.g_daily_project);
        // The spinner must hold the seeded project before saving, or the stored report could lack
        // the project name checked below.
        TestServer.waitFor(() -> projects.getAdapter().getCount() == 1);
        // Saving with plan and summary both blank must be refused with the g_daily_empty toast.
        daily.findViewById(R.id.g_daily_save).performClick();
        assertEquals(daily.getString(R.string.g_daily_empty), ShadowToast.getTextOfLatestToast());

        ((TextView) daily.findViewById(R.id.g_daily_plan)).setText("拜访三家客户");
        ((TextView) daily.findViewById(R.id.g_daily_summary)).setText("签下一单");
        daily.findViewById(R.id.g_daily_save).performClick();
        ListView list = (ListView) daily.findViewById(R.id.ii);
        TestServer.waitFor(() -> list.getAdapter().getCount() == 1);
        // A list row is rendered as "project: plan / summary".
        assertEquals("客户回访: 拜访三家客户 / 签下一单", list.getAdapter().getItem(0));
        assertEquals("客户回访", rows("daily").get(0).get("projectName").getAsString());

        // An empty reply is refused before the non-empty one is sent.
        daily.findViewById(R.id.g_daily_reply_send).performClick();
        assertEquals(daily.getString(R.string.g_reply_empty), ShadowToast.getTextOfLatestToast());
        ((TextView) daily.findViewById(R.id.g_daily_reply)).setText("继续跟进");
        daily.findViewById(R.id.g_daily_reply_send).performClick();
        ListView replies = (ListView) daily.findViewById(R.id.g_daily_replies);
        TestServer.waitFor(() -> replies.getAdapter().getCount() == 1);
        // A reply row is shown as "sender: text", the sender being the logged-in admin's display
        // name.
        assertEquals("张伟: 继续跟进", replies.getAdapter().getItem(0));

        // another day picked in the date button's dialog shows that day's reports (none), today's
        // on the calendar again the one
        TextView date = (TextView) daily.findViewById(R.id.g_daily_date);
        date.performClick();
        // dialog returns null until the dialog's grid holds today's cell, so the lookups below
        // never see a half-built calendar.
        TestServer.waitFor(() -> dialog(daily) != null);
        GridView dialogDays = (GridView) GFlow.find(dialog(daily), v -> v instanceof GridView && position((GridView) v, true) >= 0);
        // its week starts on Monday, and its seven labels stay seven
        ViewGroup labels = dialog(daily).findViewById(R.id.ar_);
        // The first weekday label must read Monday, and measuring the label row must leave it at
        // seven children.
        TestServer.waitFor(() -> "一".equals(((TextView) labels.getChildAt(0)).getText().toString()));
        labels.measure(0, 0);
        assertEquals(7, labels.getChildCount());
        // Picks the first cell of the current month that is not today, so the date label changes
        // and the list for that day is empty.
        int other = position(dialogDays, false);
        dialogDays.performItemClick(null, other, other);
        TestServer.waitFor(() -> !date.getText().toString().equals(LocalDate.now().toString()) && list.getAdapter().getCount() == 0);
        // Back on the activity's own month calendar, clicking today's cell reloads the one saved
        // report.
        clickDay(daily, true);
        TestServer.waitFor(() -> list.getAdapter().getCount() == 1);

        // A long click on the first row deletes it both from the list and from the "daily" table.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        TestServer.waitFor(() -> list.getAdapter().getCount() == 0);
        assertEquals(0, rows("daily").size());
    }

    /** The window of the date button's calendar dialog once it shows days, or null. */
    static View dialog(Activity daily) {
        // The dialog is looked up through the support fragment manager under the "calendar" tag; a
        // missing fragment or a fragment without a dialog both give null.
        DialogFragment calendar = (DialogFragment) ((FragmentActivity) daily).getSupportFragmentManager().findFragmentByTag("calendar");
        View window = calendar == null || calendar.getDialog() == null ? null : calendar.getDialog().getWindow().getDecorView();
        // The window is returned only once a grid inside it contains today's cell, which is the
        // readiness test that waitFor polls.
        return window == null || GFlow.find(window, v -> v instanceof GridView && position((GridView) v, true) >= 0) == null ? null : window;
    }

    /** Clicks today's cell of the month calendar, or another one of today's month. */
    static void clickDay(Activity daily, boolean today) {
        // Searches the calendar inside R.id.ik for the grid that contains today's cell, then
        // clicks the chosen position with a null view.
        GridView days = (GridView) GFlow.find(daily.findViewById(R.id.ik), v -> v instanceof GridView && position((GridView) v, true) >= 0);
        int position = position(days, today);
        days.performItemClick(null, position, position);
    }

    static int position(GridView days, boolean today) {
        for (int i = 0; i < days.getAdapter().getCount(); i++) {
            CalendarBean day = (CalendarBean) days.getAdapter().getItem(i);
            // With today true, the first cell flagged as today wins; with today false, the cell
            // must be neither today nor outside the current month, so leading or trailing days of
            // adjacent months are skipped. No match gives -1.
            if (day.isToday == today && (today || day.monthInt == LocalDate.now().getMonthValue())) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void weekPlanProjectAddedRepliedDeletedEmptyRefused() throws Exception {
        Activity week = open(R.id.g_report_week);
        // The month label shows the first seven characters of the ISO date, that is "yyyy-MM".
        assertEquals(LocalDate.now().toString().substring(0, 7), ((TextView) week.findViewById(R.id.asy)).getText().toString());
        week.findViewById(R.id.g_week_add).performClick();
        // Adding with title and plan blank is refused with the g_week_empty toast.
        assertEquals(week.getString(R.string.g_week_empty), ShadowToast.getTextOfLatestToast());

        ((TextView) week.findViewById(R.id.g_week_title)).setText("新品推广");
        ((TextView) week.findViewById(R.id.g_week_plan)).setText("走访渠道");
        week.findViewById(R.id.g_week_add).performClick();
        ListView list = (ListView) week.findViewById(R.id.g_week_projects);
        TestServer.waitFor(() -> list.getAdapter().getCount() == 1);
        // A project row is rendered as "title: plan".
        assertEquals("新品推广: 走访渠道", list.getAdapter().getItem(0));
        // The project is stored under the Monday of the current week.
        assertEquals(LocalDate.now().with(DayOfWeek.MONDAY).toString(), rows("weekItem").get(0).get("week").getAsString());

        // the picker's arrows step the week: the week before lists it as its next week's
        ListView next = (ListView) week.findViewById(R.id.g_week_next);
        // Stepping one week back empties the current list, and the same project then shows in that
        // earlier week's next-week list; at0 steps forward again.
        week.findViewById(R.id.asx).performClick();
        TestServer.waitFor(() -> list.getAdapter().getCount() == 0 && next.getAdapter().getCount() == 1);
        week.findViewById(R.id.at0).performClick();
        TestServer.waitFor(() -> list.getAdapter().getCount() == 1);

        ((TextView) week.findViewById(R.id.g_week_reply)).setText("同意");
        week.findViewById(R.id.g_week_reply_send).performClick();
        ListView replies = (ListView) week.findViewById(R.id.g_week_replies);
        TestServer.waitFor(() -> replies.getAdapter().getCount() == 1);
        // The reply appears as "sender: text", as in the daily report.
        assertEquals("张伟: 同意", replies.getAdapter().getItem(0));

        // A long click removes the project from the list and from the "weekItem" table.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        TestServer.waitFor(() -> list.getAdapter().getCount() == 0);
        assertEquals(0, rows("weekItem").size());
    }
}
