/*
 * Checks the behaviour the screens share, using the stub server: paging of pull-to-refresh lists
 * in an activity and in a fragment, the loading dialog around a request, and where the app goes
 * when there is no session. Each test starts the stub, seeds the rows it needs and waits on row
 * counts, toasts or started intents. Paging is checked by the rows the lists hold and by the page
 * parameters found in the log.
 */
package com.dorlevik.mobilefieldwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.dorlevik.mobilefieldwork.ui.HomeActivity;
import com.dorlevik.mobilefieldwork.ui.WelcomActivity;
import com.dorlevik.mobilefieldwork.ui.contacts.ContactShareListActivity;
import com.dorlevik.mobilefieldwork.ui.login.ui.LoginActivity;
import com.dorlevik.mobilefieldwork.ui.me.view.activity.MeInviteActivity;
import com.dorlevik.mobilefieldwork.ui.work.notice.view.activity.NoticeListActivity;
import com.dorlevik.mobilefieldwork.utils.ActivityStack;
import com.dorlevik.mobilefieldwork.utils.GuideHelper;
import com.dorlevik.mobilefieldwork.utils.Navigator;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshBase;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshListView;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.IntSupplier;

import stubserver.StubServer;
import unnamed.NoticeListFragment;
import unnamed.UserSession;

/**
 * What the screens stand on: paging of a search list screen, its loading dialog, and where a
 * screen goes without a session.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseScreensTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    /** Whether a request carried this page and page size in its params. */
    private static boolean sent(int page) {
        // Matches the page and a page size of 10 as JSON text in the captured log, so it depends
        // on requests being logged with page before pageSize.
        return ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("\"page\":" + page + ",\"pageSize\":10"));
    }

    /** A contact's shares: page 1 on opening, pull-up appends page 2, pull-down starts over. */
    @Test
    public void pullUpAppendsNextPageAndPullDownStartsOver() throws Exception {
        // Thirteen shares make a first page of 10 and a second page of 3; their dates rise with i,
        // so share 13 at the top shows newest first.
        for (int i = 1; i <= 13; i++) {
            JsonObject share = new JsonObject();
            share.addProperty("shareUserId", "2");
            share.addProperty("shareContent", "巡检记录 " + i);
            share.addProperty("shareDate", String.format("2024-05-%02d 09:00:00", i));
            StubServer.store().table("share", "shareId").insert(share);
        }
        LoginActivity login = TestServer.signIn("admin", "123456");
        Navigator.startContactShareList(login, "2", "市场部");
        ContactShareListActivity list = TestServer.open(TestServer.nextStarted(login));
        TestServer.waitFor(() -> list.getAdapter().getCount() == 10);
        assertTrue(sent(1));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("巡检记录 13", list.getAdapter().getItem(0).shareContent);

        // A pull from the end requests page 2 and appends it: 10 + 3 = 13 rows with the oldest
        // last, and refreshing stops.
        list.getListView().setRefreshing(PullToRefreshBase.Mode.PULL_FROM_END);
        TestServer.waitFor(() -> list.getAdapter().getCount() == 13);
        assertTrue(sent(2));
        assertEquals("巡检记录 1", list.getAdapter().getItem(12).shareContent);
        assertFalse(list.getListView().isRefreshing());

        // A pull from the start drops the appended rows, reloads page one and sets the page
        // counter back to 1.
        list.getListView().setRefreshing(PullToRefreshBase.Mode.PULL_FROM_START);
        TestServer.waitFor(() -> list.getAdapter().getCount() == 10);
        assertEquals(1, list.getPage2());
    }

    /** The notices screen's first tab (a RefreshListFragment): pull-up appends page 2. */
    @Test
    public void fragmentListPullUpAppendsNextPage() throws Exception {
        // Ten notices of type 1 are inserted, and page two brings the count to 12, so the stub
        // already holds two more of this type.
        for (int i = 1; i <= 10; i++) {
            JsonObject notice = new JsonObject();
            notice.addProperty("type", "1");
            notice.addProperty("title", "巡检通知 " + i);
            notice.addProperty("publishDate", String.format("2024-04-%02d 09:00:00", i));
            StubServer.store().table("notice", "affairId").insert(notice);
        }
        TestServer.signIn("lina", "123456");
        NoticeListActivity notices = TestServer.open(new Intent(RuntimeEnvironment.getApplication(), NoticeListActivity.class));
        // The notices screen holds several list fragments; the test takes the one whose notice
        // type is 1.
        NoticeListFragment first = (NoticeListFragment) notices.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof NoticeListFragment && ((NoticeListFragment) f).getNoticeType() == 1).findFirst().get();
        PullToRefreshListView list = (PullToRefreshListView) first.getView().findViewById(R.id.gl);
        ListView rows = list.getRefreshableView();
        // Header and footer views of the pull-to-refresh list are not data rows, so the count
        // leaves them out.
        IntSupplier count = () -> rows.getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount();
        TestServer.waitFor(() -> count.getAsInt() == 10);

        list.setRefreshing(PullToRefreshBase.Mode.PULL_FROM_END);
        TestServer.waitFor(() -> count.getAsInt() == 12);
        assertEquals(2, first.getPageIndex2());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** No session: the launcher goes to login; a screen left alone opens home on back. */
    @Test
    public void screenWithoutSessionGoesToLogin() throws Exception {
        UserSession.getInstance(RuntimeEnvironment.getApplication()).clear();
        GuideHelper.isFirstLaunch(RuntimeEnvironment.getApplication());
        WelcomActivity welcome = Robolectric.buildActivity(WelcomActivity.class).setup().get();
        // With the session cleared, idling the main looper for 11 seconds lets the welcome
        // screen's delayed start of login run.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals(LoginActivity.class.getName(), TestServer.nextStarted(welcome).getComponent().getClassName());

        ActivityStack.getInstance().unlock();
        // A screen opened with nothing beneath it goes to home on back.
        MeInviteActivity invite = TestServer.open(new Intent(RuntimeEnvironment.getApplication(), MeInviteActivity.class));
        invite.onBackPressed();
        assertEquals(HomeActivity.class.getName(), TestServer.nextStarted(invite).getComponent().getClassName());
    }

    /** The login screen: its loading dialog shows while the request runs and hides on refusal. */
    @Test
    public void loadingDialogShowsWhileLoginRunsAndHidesOnRefusal() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.x_)).setText("lina");
        ((EditText) login.findViewById(R.id.xa)).setText("123456");
        // While the refused request runs the dialog shows, and the wait ends on the first expected
        // toast; afterwards the dialog is hidden, a second toast has shown and no screen has
        // started.
        RequestPathTest.refused(() -> {
            login.findViewById(R.id.xc).performClick();
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            TestServer.waitFor(() -> ShadowToast.showedToast(login.getString(R.string.j0)));
        });
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowToast.showedToast(login.getString(R.string.ii)));
        assertNull(Shadows.shadowOf(login).getNextStartedActivity());
    }
}
