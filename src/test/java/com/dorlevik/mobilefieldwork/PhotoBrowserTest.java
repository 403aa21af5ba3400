/*
 * Checks the photo browser as opened from a work-circle post and from Navigator.startPhotoBrowser.
 * The first test seeds a share holding one server path and one full URL and opens the browser on
 * the second picture. It saves that picture, is told a second save is a repeat, and is refused for
 * the path-only picture, counting the AppStorage photo folder along the way. The second test opens
 * the browser over a camera shot, a gallery file and a URL, and checks which deletes reach the
 * disk.
 */
package com.dorlevik.mobilefieldwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.dorlevik.mobilefieldwork.ui.WqbPhotoBrowserActivity;
import com.dorlevik.mobilefieldwork.utils.FileUtils;
import com.dorlevik.mobilefieldwork.utils.Navigator;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshListView;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import stubserver.StubServer;
import unnamed.AppStorage;

/**
 * Photo browsing: a work-circle post's photos paged in the browser and saved to the photo folder,
 * once, when the picture is on the device.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoBrowserTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    @Test
    public void postPhotosArePagedAndSavedOnce() throws Exception {
        JsonObject share = new JsonObject();
        share.addProperty("shareUserId", "2");
        share.addProperty("shareContent", "仓库盘点现场");
        share.addProperty("shareDate", "2024-07-01 09:00:00");
        // The two photos are one comma-separated string: a server-relative path first, then a full
        // URL. The browser pages them in that order.
        share.addProperty("photoImage", "/DorlevikPlatform/upload/notice_1.png,"
                + "http://server.example/DorlevikPlatform/upload/notice_3.png");
        StubServer.store().table("share").insert(share);

        Activity circle = TestServer.tile(TestServer.home("lina", "123456"), "workcircle_ios");
        ListView posts = (ListView) ((PullToRefreshListView) circle.findViewById(R.id.a4k)).getRefreshableView();
        // The wait lasts until the adapter holds a data row beyond headers and footers. The first
        // post then sits at index getHeaderViewsCount().
        TestServer.waitFor(() -> posts.getAdapter() != null && posts.getAdapter().getCount() > posts.getHeaderViewsCount() + posts.getFooterViewsCount());
        View post = posts.getAdapter().getView(posts.getHeaderViewsCount(), null, posts);
        GridView photos = post.findViewById(R.id.ji);
        // Position 1, the full URL, is tapped, so the browser opens on page 1 of 2.
        photos.performItemClick(null, 1, 1);
        Intent browse = Shadows.shadowOf(circle).getNextStartedActivity();
        assertEquals(WqbPhotoBrowserActivity.class.getName(), browse.getComponent().getClassName());

        WqbPhotoBrowserActivity browser = TestServer.open(browse);
        ViewPager pager = browser.findViewById(R.id.fy);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.GONE, browser.findViewById(R.id.fz).getVisibility());
        // The save below is tried only after some page fragment's qq view has gone.
        TestServer.waitFor(() -> browser.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f.getView() != null && f.getView().findViewById(R.id.qq).getVisibility() == View.GONE));

        Shadows.shadowOf(browser).clickMenuItem(R.id.avn);
        assertEquals(browser.getString(R.string.iv), ShadowToast.getTextOfLatestToast());
        File[] saved = AppStorage.getPhotoDir(browser).listFiles();
        // The first save writes one non-empty file and shows toast iv. Saving the same picture
        // again shows toast is.
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
        Shadows.shadowOf(browser).clickMenuItem(R.id.avn);
        assertEquals(browser.getString(R.string.is), ShadowToast.getTextOfLatestToast());

        // a picture given by its path on the server is no file on the device: nothing is saved, and the screen says so
        pager.setCurrentItem(0);
        Shadows.shadowOf(browser).clickMenuItem(R.id.avn);
        assertEquals(browser.getString(R.string.it), ShadowToast.getTextOfLatestToast());
        // The photo folder still holds only the one file saved earlier.
        assertEquals(1, AppStorage.getPhotoDir(browser).listFiles().length);
    }

    @Test
    public void deletedShotLeavesTheDeviceButAGalleryPictureStays() throws Exception {
        Activity home = TestServer.home("lina", "123456");
        File shot = new File(FileUtils.getImageDir(home), "shot.jpg");
        // Three bytes are enough, since each file only has to exist.
        Files.write(shot.toPath(), new byte[] {1, 2, 3});
        File gallery = new File(home.getExternalFilesDir(null), "DCIM/picked.jpg");
        gallery.getParentFile().mkdirs();
        Files.write(gallery.toPath(), new byte[] {1, 2, 3});
        // The order is the shot in the app's image folder, the gallery file, then a remote URL.
        // The browser opens at index 0 with the last flag set.
        ArrayList<String> photos = new ArrayList<>(Arrays.asList(shot.getAbsolutePath(), gallery.getAbsolutePath(), "http://server.example/x.png"));

        Navigator.startPhotoBrowser(home, photos, 0, true);
        WqbPhotoBrowserActivity browser = TestServer.open(Shadows.shadowOf(home).getNextStartedActivity());
        // The first g1 click deletes the shot from disk. The second acts on the gallery picture,
        // which stays on disk. Both leave the pager, so its three pages drop to one.
        browser.findViewById(R.id.g1).performClick();
        assertFalse(shot.exists());
        browser.findViewById(R.id.g1).performClick();
        assertTrue(gallery.exists());
        ViewPager pager = browser.findViewById(R.id.fy);
        assertEquals(1, pager.getAdapter().getCount());
    }
}
