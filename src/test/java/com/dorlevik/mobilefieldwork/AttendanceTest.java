/*
 * Checks attendance against the stub server: clock-in from the punch screen, the list of today and
 * the two days before, location tracking, and the clock-in reminder. System properties set the
 * place the location fix reports; every test starts at the default office place and moves it,
 * removes it or coarsens it where needed. Each test finds the signed-in user's id with lina(),
 * publishes that user's shifts with roster(), and checks the stub's tables, the app's track store
 * and the list rows. The punch helper opens the punch screen for a result, and returns that result
 * to the list by hand.
 */
package com.dorlevik.mobilefieldwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.ui.work.attend.AttendDakaMainActivity;
import com.dorlevik.mobilefieldwork.ui.work.attend.AttendLocationActivity;
import com.dorlevik.mobilefieldwork.ui.work.attend.bean.AttendDKMainBean;
import com.dorlevik.mobilefieldwork.ui.work.attend.bean.AttendTrackBean;
import com.dorlevik.mobilefieldwork.ui.work.attend.service.AttendTrackService;
import com.dorlevik.mobilefieldwork.ui.work.attend.service.DakaNotificationService;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

import stubserver.StubServer;
import unnamed.OfflineStore;
import unnamed.TrackDao;
import unnamed.TrackUtils;

import static stubserver.Req.obj;
import static stubserver.Store.str;

/**
 * Attendance: clock-in at the run's location through the punch screen, the records of the last
 * days, location tracking into the app's database and up to the server, the clock-in reminder.
 */
@RunWith(RobolectricTestRunner.class)
public class AttendanceTest {
    /**
     * The default address of the fix, checked on a punch, on a list row and on a stored and an
     * uploaded track.
     */
    private static final String OFFICE = "上海市黄浦区人民大道 100 号";

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        // Every test begins with the stub server running and a fix at the default place.
        locate("31.2304", "121.4737", OFFICE);
    }

    @After
    public void tearDown() {
        // The radius is cleared too, so a coarse fix, a missing latitude or another place set in
        // one test cannot carry into the next.
        for (String key : new String[] {"location.lat", "location.lng", "location.addr", "location.radius"}) {
            System.clearProperty(key);
        }
    }

    /**
     * Leaves the radius alone, so a test that sets one must clear it itself, as the tracking test
     * does.
     */
    private static void locate(String lat, String lng, String addr) {
        System.setProperty("location.lat", lat);
        System.setProperty("location.lng", lng);
        System.setProperty("location.addr", addr);
    }

    /** Publishes the user's shift of the day in the roster, with its work time. */
    private static void roster(String userId, LocalDate day, String start, String end) {
        // Shifts are keyed by the user's id and the day as ISO text; the records test shows
        // punches on a day being judged against this start and end.
        StubServer.store().table("paiban").insert(obj("type", "0", "staffId", userId, "paibanDay", day.toString(), "bcId", "3",
                "startTime", start, "endTime", end));
    }

    private static String lina() {
        // Punches, shifts and tracks in the stub are all keyed by this user id.
        return str(StubServer.store().table("user").find("userCode", "lina"), "userId");
    }

    /** Opens the punch screen from the list's button as the list does, and punches there. */
    private static AttendLocationActivity punch(AttendDakaMainActivity daka) throws Exception {
        daka.findViewById(R.id.gm).performClick();
        // The list opens the punch screen for a result with request code 258; the test returns
        // that result to the list itself below.
        ShadowActivity.IntentForResult next = Shadows.shadowOf(daka).getNextStartedActivityForResult();
        assertEquals(AttendLocationActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(258, next.requestCode);
        AttendLocationActivity location = TestServer.open(next.intent);
        TextView address = location.findViewById(R.id.f2_address);
        // The click waits until the address has left its locating text, so it acts on a finished
        // fix attempt, whether the fix succeeded or failed.
        TestServer.waitFor(() -> !location.getString(R.string.f2_locating).equals(address.getText().toString()));
        location.findViewById(R.id.f2_punch).performClick();
        // A refused punch leaves the screen open and returns nothing; an accepted one finishes the
        // screen, and its result code is passed to the list as it would be when the list comes
        // back to the front.
        if (location.isFinishing()) {
            Shadows.shadowOf(daka).receiveResult(next.intent, Shadows.shadowOf(location).getResultCode(), null);
        }
        return location;
    }

    /** The status view of the list's first row (today), as the list binds it. */
    private static TextView todayStatus(AttendDakaMainActivity daka) {
        // A null convertView makes the adapter inflate and bind a new row, so the status shown is
        // that of the adapter's current first item.
        View row = daka.getAdapter().getView(0, null, daka.getListView().getRefreshableView());
        return row.findViewById(R.id.gs);
    }

    private static int color(TextView view) {
        Spanned text = (Spanned) view.getText();
        // The cast fails on unstyled text and the index fails when there is no colour span; only
        // the first span's colour is compared.
        return text.getSpans(0, text.length(), ForegroundColorSpan.class)[0].getForegroundColor();
    }

    @Test
    public void clockInAtTheRunsLocationIsSentRecordedAndListed() throws Exception {
        // A shift that starts at 23:59 lets a punch made earlier in the day count as on time.
        roster(lina(), LocalDate.now(), "23:59", "23:59");
        AttendDakaMainActivity daka = TestServer.tile(TestServer.home("lina", "123456"), "check_ios");
        // Three rows: today at index 0, then the two days before it, as the records test reads
        // them.
        TestServer.waitFor(() -> daka.getAdapter().getCount() == 3);

        AttendLocationActivity location = punch(daka);
        assertEquals(OFFICE, ((TextView) location.findViewById(R.id.f2_address)).getText().toString());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(location).getResultCode());
        TestServer.waitFor(() -> OFFICE.equals(daka.getAdapter().getItem(0).sb_dk_address));

        // Exactly one punch is stored, carrying the fix's longitude, and the empty offline data
        // shows that nothing was kept back for a later send.
        List<JsonObject> punches = StubServer.store().table("kqPunch").where("userId", lina());
        assertEquals(1, punches.size());
        assertEquals("121.4737", str(punches.get(0), "longitude"));
        assertEquals("", OfflineStore.getOfflineData(daka));
        TextView status = todayStatus(daka);
        assertEquals("正常", status.getText().toString());
        assertEquals(daka.getResources().getColor(R.color.bq), color(status));
    }

    @Test
    public void clockInOutOfRangeIsMarkedAndWithoutAFixRefused() throws Exception {
        TestServer.signIn("lina", "123456");
        AttendDakaMainActivity daka = Robolectric.buildActivity(AttendDakaMainActivity.class).setup().get();
        // The list's first load ends before the punch: a load that ends after it shows the punch as offline.
        TestServer.waitFor(() -> daka.getAdapter().getCount() == 3);
        // With no latitude the fix fails: the address shows the failure text, the punch only shows
        // the locating text as a toast, and the screen stays open.
        System.clearProperty("location.lat");
        AttendLocationActivity location = punch(daka);
        assertEquals(location.getString(R.string.f2_locate_failed), ((TextView) location.findViewById(R.id.f2_address)).getText().toString());
        assertEquals(location.getString(R.string.f2_locating), ShadowToast.getTextOfLatestToast());
        assertTrue(!location.isFinishing());

        // Once a fix is back, a punch far from the default place still goes through; the list
        // marks it out of range in another colour and does not refuse it.
        locate("39.9042", "116.4074", "北京市东城区");
        punch(daka);
        TestServer.waitFor(() -> "北京市东城区".equals(daka.getAdapter().getItem(0).sb_dk_address));
        TextView status = todayStatus(daka);
        assertEquals("范围外", status.getText().toString());
        assertEquals(daka.getResources().getColor(R.color.dg), color(status));
    }

    @Test
    public void recordsOfThePastDaysShowPunchesAndMissedOnes() throws Exception {
        String me = lina();
        LocalDate yesterday = LocalDate.now().minusDays(1);
        LocalDate before = LocalDate.now().minusDays(2);
        roster(me, yesterday, "09:00", "18:00");
        roster(me, before, "09:00", "18:00");
        // Against a 09:00 to 18:00 shift, the 09:20 punch is 20 minutes after the start and is
        // marked late, while the 18:05 punch is 5 minutes after the end and counts as normal.
        StubServer.store().table("kqPunch").insert(obj("userId", me, "day", yesterday.toString(), "time", yesterday + " 09:20:00", "address", OFFICE));
        StubServer.store().table("kqPunch").insert(obj("userId", me, "day", yesterday.toString(), "time", yesterday + " 18:05:00", "address", OFFICE));
        AttendDakaMainActivity daka = TestServer.tile(TestServer.home("lina", "123456"), "check_ios");
        TestServer.waitFor(() -> daka.getAdapter().getCount() == 3);

        AttendDKMainBean y = daka.getAdapter().getItem(1);
        assertEquals(yesterday.toString(), y.date);
        assertEquals("09:20", y.sb_time);
        assertEquals("迟到", y.sbStatus1);
        assertEquals("18:05", y.xb_time);
        assertEquals("正常", y.xbStatus1);
        // The day before has a shift and no punches, so both its in and out statuses are the
        // missed-punch status.
        AttendDKMainBean b = daka.getAdapter().getItem(2);
        assertEquals("缺卡", b.sbStatus1);
        assertEquals("缺卡", b.xbStatus1);
    }

    /** Runs the tracking service once, as the login starts it, until its fix has been handled. */
    private static void track(Context context, Intent start) throws Exception {
        // Zeroing the track time lets the wait below notice the moment this run has handled its
        // fix, because the time then becomes non-zero.
        TrackUtils.setTrackTime(context, 0);
        ServiceController<AttendTrackService> service = Robolectric.buildService(AttendTrackService.class, start).create().startCommand(0, 1);
        TestServer.waitFor(() -> TrackUtils.getTrackTime(context) != 0);
        // The pause and one more wait give the work that follows the fix, such as storing and
        // uploading, time to settle before the service is destroyed.
        Thread.sleep(200);
        TestServer.waitFor(() -> true);
        service.destroy();
    }

    @Test
    public void trackingStoresFiltersMergesAndUploadsLocations() throws Exception {
        roster(lina(), LocalDate.now(), "00:00", "23:59");
        TestServer.signIn("lina", "123456");
        Context context = RuntimeEnvironment.getApplication();
        Intent start = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Signing in starts several services; the loop steps through them to the tracking service,
        // and a null result means that service was never started.
        while (start != null && !AttendTrackService.class.getName().equals(start.getComponent().getClassName())) {
            start = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        assertNotNull(start);
        TrackDao dao = TrackDao.getInstance(context);

        track(context, start);
        assertEquals(1, dao.getUnuploadedTracks().size());
        AttendTrackBean first = dao.getRecentTracks().get(0);
        assertEquals(OFFICE, first.getAddress());

        // The next three fixes must all be dropped: a 500 m radius, a point outside the fence, and
        // a jump of 0.045° of latitude (about 5 km) about a second after the previous fix.
        System.setProperty("location.radius", "500");          // a network fix worse than 200 m
        track(context, start);
        System.clearProperty("location.radius");
        locate("0", "0", "界外");                                  // outside the fence
        track(context, start);
        Thread.sleep(1100);
        locate("31.2754", "121.4737", "五公里外");                  // 5 km in a second or two
        track(context, start);
        assertEquals(1, dao.getRecentTracks().size());

        // An upload time two hours back (now in seconds minus 7200) makes this run upload, and the
        // upload time goes back to 0 afterwards.
        TrackUtils.setUploadTime(context, System.currentTimeMillis() / 1000 - 7200);
        // 0.0004° of latitude is about 45 m, close enough to extend the first stay: its arrive
        // time is kept, a leave time is set, and no row is added.
        locate("31.2308", "121.4737", "同一地点");                  // 45 m away: the same stay
        track(context, start);
        List<AttendTrackBean> rows = dao.getRecentTracks();
        assertEquals(1, rows.size());
        assertEquals(first.getArrive_time(), rows.get(0).getArrive_time());
        assertNotNull(rows.get(0).getLeave_time());
        TestServer.waitFor(() -> dao.getUnuploadedTracks().isEmpty());
        List<JsonObject> uploaded = StubServer.store().table("track").where("userId", lina());
        assertEquals(1, uploaded.size());
        assertEquals(OFFICE, str(uploaded.get(0), "address"));
        assertEquals(0, TrackUtils.getUploadTime(context));

        // Twenty minutes on the stay and a kilometre away, a new stay starts and the old one
        // keeps how long it lasted.
        AttendTrackBean stay = dao.getRecentTracks().get(0);
        // With the stay's arrival moved 20 minutes back, a fix 0.009° of latitude away (about 1
        // km) opens a new row, and the old row, now at index 1, keeps more than 600 s.
        stay.setArrive_time(LocalDateTime.now().minusMinutes(20).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        stay.setKeep_time(0);
        dao.updateTrack(stay);
        locate("31.2394", "121.4737", "一公里外");
        track(context, start);
        rows = dao.getRecentTracks();
        assertEquals(2, rows.size());
        assertTrue(rows.get(1).getKeep_time() > 600);
    }

    @Test
    public void reminderShowsUntilTodaysPunchIsIn() throws Exception {
        roster(lina(), LocalDate.now(), "00:00", "23:59");
        TestServer.home("lina", "123456");
        Intent start = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Opening home starts several services; the loop finds the reminder service's intent among
        // them.
        while (!DakaNotificationService.class.getName().equals(start.getComponent().getClassName())) {
            start = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Robolectric.buildService(DakaNotificationService.class, start).create().startCommand(0, 1);
        // With a shift today and no punch, the service posts exactly one notification with the
        // expected title.
        TestServer.waitFor(() -> Shadows.shadowOf(nm).size() == 1);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.cv),
                Shadows.shadowOf(Shadows.shadowOf(nm).getAllNotifications().get(0)).getContentTitle());

        // Once a punch for today is in the store, a second start of the service (start id 2)
        // removes the reminder.
        StubServer.store().table("kqPunch").insert(obj("userId", lina(), "day", LocalDate.now().toString(), "time", LocalDate.now() + " 08:00:00"));
        Robolectric.buildService(DakaNotificationService.class, start).create().startCommand(0, 2);
        TestServer.waitFor(() -> Shadows.shadowOf(nm).size() == 0);
    }
}
