/*
 * Exercises the work circle screen against the local server's store, seeding ten posts by another
 * user and then reading the share, praise and comment tables to check what the screen sent. The
 * test walks the list's first page and a refused empty send. It then picks a place and a gallery
 * picture, posts, loads the next page, and praises, comments on and deletes the new post. Three
 * helpers count posts, build a post's row past the header and open the first post's popup reply
 * menu.
 */
package com.dorlevik.mobilefieldwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.ui.HomeActivity;
import com.dorlevik.mobilefieldwork.ui.work.workingcircle.WorkCircleListActivity;
import com.dorlevik.mobilefieldwork.ui.work.workingcircle.WqbLocationActivity;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshBase;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshListView;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import stubserver.StubServer;

/**
 * Work circle: every colleague's posts, paged; posting (with a place chosen on the location
 * screen and a picture), praising, commenting and deleting.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkCircleTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    @Test
    public void postWithPlaceIsPraisedCommentedAndDeleted() throws Exception {
        // These properties are set before the location screen opens; the wait below expects
        // exactly this address on it.
        System.setProperty("location.lat", "30.27");
        System.setProperty("location.lng", "120.15");
        System.setProperty("location.addr", "杭州市西湖区文三路");
        // stored newest first: the circle orders by date
        for (int i = 10; i >= 1; i--) {
            // Ten posts by user 3 are inserted from 10 down to 1, dated the 11th to the 20th, so
            // post 10 has the latest date whatever the insertion order.
            StubServer.store().table("share").insert(AreaB.obj("shareUserId", "3", "shareContent", "拜访记录" + i,
                    "shareDate", "2024-07-" + (10 + i) + " 09:00:00"));
        }
        HomeActivity home = AreaB.home("lina", "123456", "chat_2");
        WorkCircleListActivity circle = TestServer.tile(home, "workcircle_ios");
        PullToRefreshListView pull = circle.findViewById(R.id.a4k);
        // The refreshable list carries header rows, which is why the helpers below offset
        // positions by the header count.
        ListView list = pull.getRefreshableView();
        // the whole circle: a colleague's posts, newest first, a page of ten
        TestServer.waitFor(() -> rows(list) == 10 && TestServer.texts(row(list, 0)).contains("拜访记录10"));

        circle.findViewById(R.id.bc_share_send).performClick();
        // Sending before anything is typed is refused with a toast.
        assertEquals(circle.getString(R.string.m9), ShadowToast.getTextOfLatestToast());

        circle.findViewById(R.id.bc_share_location).performClick();
        Intent pick = TestServer.nextStarted(circle);
        WqbLocationActivity location = TestServer.open(pick);
        TextView address = location.findViewById(R.id.bc_location_address);
        // The location screen fills in its address after it opens; its menu item then sets the
        // place as its result, which is delivered back by hand.
        TestServer.waitFor(() -> "杭州市西湖区文三路".equals(address.getText().toString()));
        Shadows.shadowOf(location).clickMenuItem(R.id.y);
        Shadows.shadowOf(circle).receiveResult(pick, Activity.RESULT_OK, Shadows.shadowOf(location).getResultIntent());

        // a picture from the gallery, uploaded with the post
        File png = new File(circle.getCacheDir(), "site.png");
        // A real 64 by 64 image is written to the cache folder, so the picked URI points at a
        // readable PNG.
        ImageIO.write(new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "png", png);
        GridView pictures = circle.findViewById(R.id.bc_share_photos);
        // The grid's last position is clicked, then item 1 of the dialog it shows, which starts
        // the pick answered with the file's URI.
        pictures.performItemClick(null, pictures.getAdapter().getCount() - 1, 0);
        Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Shadows.shadowOf(circle).receiveResult(TestServer.nextStarted(circle), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));

        ((EditText) circle.findViewById(R.id.bc_share_input)).setText("新客户签约成功");
        circle.findViewById(R.id.bc_share_send).performClick();
        TestServer.waitFor(() -> TestServer.texts(row(list, 0)).contains("新客户签约成功"));
        // The new post comes first, with one picture in its own grid.
        assertEquals(1, ((GridView) row(list, 0).findViewById(R.id.ji)).getAdapter().getCount());
        // Pulling from the end loads the next page: eleven posts in all, the new one plus ten
        // seeded, with the oldest seeded post last.
        pull.setRefreshing(PullToRefreshBase.Mode.PULL_FROM_END);
        TestServer.waitFor(() -> rows(list) == 11 && TestServer.texts(row(list, 10)).contains("拜访记录1"));
        JsonObject share = StubServer.store().table("share").where("shareContent", "新客户签约成功").get(0);
        assertEquals("杭州市西湖区文三路", share.get("shareAddr").getAsString());
        assertEquals("30.27", share.get("shareLatitude").getAsString());
        // The stored picture address has an uploadfile folder and a numeric folder; the pattern
        // also requires a single name with no comma, so exactly one picture was saved.
        assertTrue(share.get("photoImage").getAsString().matches("http://.*/uploadfile/\\d+/[^,]+"));
        String id = share.get("shareId").getAsString();

        // The id found above is used to check that this menu item leaves one praise row for the
        // post.
        menu(list, R.id.at4);
        TestServer.waitFor(() -> StubServer.store().table("sharePraise").where("shareId", id).size() == 1);

        menu(list, R.id.at5);
        View input = circle.findViewById(R.id.a4l);
        ((EditText) input.findViewById(R.id.a42)).setText("恭喜");
        // The comment is typed inside a4l and sent by clicking a40; it must reach the comment
        // table and then show in the post's row.
        input.findViewById(R.id.a40).performClick();
        TestServer.waitFor(() -> StubServer.store().table("shareComment").where("shareId", id).size() == 1);
        TestServer.waitFor(() -> TestServer.texts(row(list, 0)).toString().contains("恭喜"));

        row(list, 0).findViewById(R.id.aaa).performClick();
        // Deleting asks for confirmation; after the positive button the post row is gone and its
        // comments with it.
        ShadowDialog.getLatestDialog().findViewById(R.id.s_confirm_positive).performClick();
        TestServer.waitFor(() -> StubServer.store().table("share").get(id) == null);
        assertTrue(StubServer.store().table("shareComment").where("shareId", id).isEmpty());
    }

    /** The number of posts the list shows. */
    static int rows(ListView list) {
        // Headers and footers are adapter rows too; subtracting them leaves the post count, so 12
        // adapter rows with one header and one footer give 10 posts.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** The post's row as the list shows it (after the pull-to-refresh header). */
    static View row(ListView list, int post) {
        // A fresh view for the post, shifted past the header rows.
        return list.getAdapter().getView(post + list.getHeaderViewsCount(), null, list);
    }

    /** Opens the reply menu of the first post and clicks one of its items. */
    static void menu(ListView list, int item) {
        row(list, 0).findViewById(R.id.aac).performClick();
        // The reply menu is a popup window, reached through Robolectric's record of the latest one
        // shown.
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(item).performClick();
    }
}
