/*
 * Robolectric test of arranging home modules. It signs in and reads the first home tile, then
 * opens the manager from the home toolbar. It drags the first module of the first group onto the
 * second, saves, and checks the order stored on the server. Finally it hands RESULT_OK back to
 * home so home reloads and shows the new order.
 */
package com.dorlevik.mobilefieldwork;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.dorlevik.mobilefieldwork.ui.HomeActivity;
import com.dorlevik.mobilefieldwork.ui.bean.UserMenuBean;
import com.dorlevik.mobilefieldwork.ui.home.appmanager.AppManagerActivity;
import com.google.gson.JsonArray;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.lang.reflect.Field;

import stubserver.StubServer;

/**
 * Arrange the home modules: the order loaded into groups, a module dragged, the order saved on the
 * server and shown on home.
 */
@RunWith(RobolectricTestRunner.class)
public class AppManagerTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    @Test
    public void dragSaveAndHomeShowsTheOrder() throws Exception {
        // Before any change, the first home tile is the attendance module.
        HomeActivity home = HomeTest.home("lina", "123456").get();
        assertEquals("考勤打卡", ((UserMenuBean) HomeTest.tiles(home.findViewById(R.id.vv)).get(0).getTag()).menuName);
        Toolbar homeBar = home.findViewById(R.id.bj);
        // The toolbar menu is filled asynchronously, so the item is waited for before it is
        // selected.
        TestServer.waitFor(() -> homeBar.getMenu().findItem(R.id.av9) != null);
        home.onOptionsItemSelected(homeBar.getMenu().findItem(R.id.av9));
        Intent open = TestServer.nextStarted(home);
        AppManagerActivity manager = TestServer.open(open);

        RecyclerView groups = manager.findViewById(R.id.a_app_manager_list);
        // The manager lists three groups. The wait also needs a bound child, because the first
        // group's inner list is read from it.
        TestServer.waitFor(() -> groups.getAdapter().getItemCount() == 3 && groups.getChildCount() > 0);
        RecyclerView first = groups.getChildAt(0).findViewById(R.id.gg);
        assertEquals(java.util.List.of("考勤打卡", "工作圈", "通知公告", "事务", "工作汇报"), TestServer.texts(first).subList(0, 5));

        // drag the first module onto the second
        Field f = ItemTouchHelper.class.getDeclaredField("mCallback");
        // ItemTouchHelper is attached as the list's item decoration. Its private mCallback field
        // is read by reflection so the drag can be driven without touch events.
        f.setAccessible(true);
        ItemTouchHelper.Callback drag = (ItemTouchHelper.Callback) f.get(first.getItemDecorationAt(0));
        // Calling onMove with positions 0 and 1 moves the first module onto the second, swapping
        // the first two modules.
        drag.onMove(first, first.findViewHolderForAdapterPosition(0), first.findViewHolderForAdapterPosition(1));

        Toolbar bar = manager.findViewById(R.id.bj);
        TestServer.waitFor(() -> bar.getMenu().findItem(R.id.a_app_manager_save) != null);
        manager.onOptionsItemSelected(bar.getMenu().findItem(R.id.a_app_manager_save));
        TestServer.waitFor(() -> manager.isFinishing());
        // The saved order is keyed by userId, and user 2 is the signed-in user. After the swap,
        // the first group starts with workcircle_ios.
        JsonArray saved = StubServer.store().table("menuOrder", "userId").get("2").getAsJsonArray("groups");
        assertEquals(3, saved.size());
        assertEquals("workcircle_ios", saved.get(0).getAsJsonObject().getAsJsonArray("menuGroupOrderList")
                .get(0).getAsJsonObject().get("menuId").getAsString());

        // RESULT_OK makes home reload its modules. The first two tiles come back swapped.
        Shadows.shadowOf(home).receiveResult(open, Activity.RESULT_OK, null);
        TestServer.waitFor(() -> "工作圈".equals(((UserMenuBean) HomeTest.tiles(home.findViewById(R.id.vv)).get(0).getTag()).menuName));
        assertEquals("考勤打卡", ((UserMenuBean) HomeTest.tiles(home.findViewById(R.id.vv)).get(1).getTag()).menuName);
    }
}
