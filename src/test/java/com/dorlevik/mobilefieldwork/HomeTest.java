/*
 * Signs a user in through the test server, builds home from the intent that sign-in started, and
 * checks home against the stub server's store. Module tiles are found by their UserMenuBean tag,
 * the reminder icon is checked after a pause/resume reload, and each tile is clicked with its
 * started intent recorded. Banners are checked after the splash-ad service is run by hand and its
 * cache filled.
 */
package com.dorlevik.mobilefieldwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorlevik.mobilefieldwork.ui.HomeActivity;
import com.dorlevik.mobilefieldwork.ui.bean.UserMenuBean;
import com.dorlevik.mobilefieldwork.ui.splash.SplashADCache;
import com.dorlevik.mobilefieldwork.ui.splash.SplashADService;
import com.dorlevik.mobilefieldwork.ui.work.attend.AttendDakaMainActivity;
import com.dorlevik.mobilefieldwork.utils.EXTRA;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.Req;
import stubserver.StubServer;

/**
 * Home after sign-in: the user's modules as tiles, the unread count on the reminder icon, each
 * tile opening its own screen.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    /** The module tiles under the view, in layout order. */
    static List<View> tiles(View view) {
        // Depth-first: a view tagged with a UserMenuBean counts as one tile and its children are
        // not searched, so order follows the child order of each group.
        List<View> out = new ArrayList<>();
        if (view.getTag() instanceof UserMenuBean) {
            out.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(tiles(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    static ActivityController<HomeActivity> home(String user, String password) throws Exception {
        // Home gets the same intent and extras that sign-in started, rather than a bare launch.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class,
                TestServer.nextStarted(TestServer.signIn(user, password))).setup();
        // Tiles may appear after setup returns, so the test waits for at least one before reading
        // them.
        TestServer.waitFor(() -> tiles(controller.get().findViewById(R.id.vv)).size() > 0);
        return controller;
    }

    @Test
    public void modulesCountsAndTiles() throws Exception {
        // An unread message (isRead "0") for toUserId "2" gives the reminder count something to
        // show.
        StubServer.store().table("message").insert(Req.obj("toUserId", "2", "isRead", "0", "content", "你好"));
        ActivityController<HomeActivity> controller = home("lina", "123456");
        HomeActivity home = controller.get();
        Toolbar toolbar = home.findViewById(R.id.bj);
        // counts reload each time home comes back to the front; its menu is drawn by then
        TestServer.waitFor(() -> toolbar.getMenu().findItem(R.id.av8) != null);
        // The pause/resume pair is what triggers that reload; the wait below polls until the icon
        // is built from drawable fw.
        controller.pause().resume();
        TestServer.waitFor(() -> Shadows.shadowOf(toolbar.getMenu().findItem(R.id.av8).getIcon()).getCreatedFromResId() == R.drawable.fw);

        Map<String, Intent> opened = new LinkedHashMap<>();
        for (View tile : tiles(home.findViewById(R.id.vv))) {
            // Each intent is read right after its own click, so one tile's intent is not taken for
            // the next one's; keyed by moduleCode, a repeated code would keep only the last
            // intent.
            tile.performClick();
            opened.put(((UserMenuBean) tile.getTag()).moduleCode, TestServer.nextStarted(home));
        }
        // Tile count equals the store's modules whose parent is works_ios, leaving out those whose
        // menuName is "-".
        assertEquals(StubServer.store().table("module").list(m -> "works_ios".equals(m.get("parent").getAsString())
                && !"-".equals(m.get("menuName").getAsString())).size(), opened.size());
        assertTrue(TestServer.texts(home.findViewById(R.id.vv)).containsAll(List.of("考勤打卡", "工作圈", "通知公告", "排班")));
        // every menu that home opens has its tile
        assertTrue(opened.keySet().containsAll(List.of("notice_h5_ios", "my_info", "my_sb", "my_ggj", "my_salary", "my_contract",
                "dorlevik_union", "weather_report", "process_h5_ios", "demand_request", "diditaxi", "venue_booking", "movie_tickets", "kinguser")));
        for (Map.Entry<String, Intent> e : opened.entrySet()) {
            // Only check_ios may open AttendDakaMainActivity.
            if (!"check_ios".equals(e.getKey())) {
                assertNotEquals(e.getKey(), AttendDakaMainActivity.class.getName(), e.getValue().getComponent().getClassName());
            }
            // a web page's tile opens a page that the server has
            String page = e.getValue().getStringExtra(EXTRA.DATA);
            // The query string is cut off before the lookup, so "a.html?id=1" is checked as
            // "a.html"; an intent without EXTRA.DATA passes.
            assertTrue(e.getKey(), page == null || StubServer.store().file(page.split("\\?")[0]) != null);
        }
        // each tile its own screen, or its own page; HomeFragment opens the complex-flow page for both of these codes
        assertEquals(opened.get("process_h5_ios").getComponent(), opened.remove("demand_request").getComponent());
        // With demand_request removed, class name plus page must be unique, so two tiles opening
        // the same activity and page would make the distinct count smaller than the map size.
        assertEquals(opened.size(), opened.values().stream().map(i -> i.getComponent().getClassName() + i.getStringExtra(EXTRA.DATA)).distinct().count());
    }

    @Test
    public void bannersShowTheStartPagesTheSplashServiceCached() throws Exception {
        home("lina", "123456");
        // Robolectric records started services without running them, so the intent the application
        // started for SplashADService is looked up and run here by hand.
        Intent fetch = CrashServiceTest.started(RuntimeEnvironment.getApplication()).get(SplashADService.class.getName());
        Robolectric.buildService(SplashADService.class, fetch).create().startCommand(0, 1);
        // Polls until the service has cached at least one ad for user "2".
        TestServer.waitFor(() -> SplashADCache.getActiveSplashAds(RuntimeEnvironment.getApplication(), "2").size() > 0);

        // home on the next start
        ViewPager banners = Robolectric.buildActivity(HomeActivity.class).setup().get().findViewById(R.id.vq);
        // the first banner's picture (banner_1.png, green) once loaded from the server
        TestServer.waitFor(() -> ((BitmapDrawable) ((ImageView) banners.getChildAt(0)).getDrawable()).getBitmap().getPixel(0, 0) == 0xFF43A047);
    }
}
