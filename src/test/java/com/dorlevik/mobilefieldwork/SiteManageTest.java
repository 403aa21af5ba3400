/*
 * Drives the site-management module's screens under Robolectric against StubServer. The areas
 * covered are patrol tasks, shift hand-over and take-over, site photos and meetings. Each test
 * reaches a screen from a home tile or a direct intent and acts on views by id. Because replies
 * arrive asynchronously, every step waits through TestServer.waitFor before checking the screen or
 * the rows in StubServer's tables. The photo test also relies on Media, a content provider
 * registered under the media store authority, whose static picture list it fills first, and on
 * small files whose modified time places them on chosen days.
 */
package com.dorlevik.mobilefieldwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.ui.module.camera.CameraActivity;
import com.dorlevik.mobilefieldwork.ui.module.org.OrgUserTreeActivity;
import com.dorlevik.mobilefieldwork.ui.module.org.bean.OrgUserBean;
import com.dorlevik.mobilefieldwork.ui.work.sitemanage.ui.activity.PatrolTaskDetailActivity;
import com.dorlevik.mobilefieldwork.ui.work.sitemanage.ui.activity.PhotoMgrBrowserActivity;
import com.dorlevik.mobilefieldwork.ui.work.sitemanage.ui.activity.PhotoMgrListActivity;
import com.dorlevik.mobilefieldwork.ui.work.sitemanage.ui.activity.SceneManageMainActivity;
import com.dorlevik.mobilefieldwork.ui.work.sitemanage.ui.activity.SystemPhotoListSelActivity;
import com.dorlevik.mobilefieldwork.ui.work.sitemanage.ui.activity.WorkMeetingListActivity;
import com.dorlevik.mobilefieldwork.ui.work.sitemanage.ui.activity.WorkShifrsManagerActivity;
import com.dorlevik.mobilefieldwork.ui.work.sitemanage.ui.activity.WorkShiftsDetailActivity;
import com.dorlevik.mobilefieldwork.ui.work.sitemanage.ui.activity.WorkShiftsListActivity;
import com.dorlevik.mobilefieldwork.ui.work.sitemanage.ui.activity.WorkShiftsQrCodeActivity;
import com.dorlevik.mobilefieldwork.ui.work.sitemanage.ui.activity.WorkShiftsTakeoverActivity;
import com.dorlevik.mobilefieldwork.utils.EXTRA;
import com.dorlevik.rssdk.app.adapter.RecyclerViewCommonAdapter;
import com.dorlevik.mobilefieldwork.view.PhotoGridView;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshListView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;
import unnamed.PatrolPhotoStore;

import static stubserver.Store.str;

/**
 * Site management: the home of the module with its patrol tasks, shift hand-over and take-over,
 * site photos, meetings.
 */
@RunWith(RobolectricTestRunner.class)
public class SiteManageTest {

    @Before
    public void setUp() throws Exception {
        // Every test reads or writes StubServer tables, so TestServer is started before each one.
        TestServer.start();
    }

    /**
     * Clicks the view and returns the next activity started for result, or null if the click
     * started none; Robolectric removes the returned entry, so the next call sees the following
     * start.
     */
    private static ShadowActivity.IntentForResult click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return Shadows.shadowOf(activity).getNextStartedActivityForResult();
    }

    /**
     * Looks up a user row by userCode and returns its userId, so the tests need not hard-code ids.
     */
    private static String userId(String code) {
        return str(StubServer.store().table("user").find("userCode", code), "userId");
    }

    @Test
    public void siteHomeLeadsToItsPartsAndAPatrolTaskIsFilledIn() throws Exception {
        // The tile "scene_manager" on admin's home screen opens the module's main screen.
        SceneManageMainActivity scene = TestServer.tile(TestServer.home("admin", "123456"), "scene_manager");
        // One patrol task is listed for admin.
        TestServer.waitFor(() -> scene.getAdapter().getCount() == 1);
        assertEquals(WorkShifrsManagerActivity.class.getName(), click(scene, R.id.f2_scene_shifts).intent.getComponent().getClassName());
        assertEquals(PhotoMgrListActivity.class.getName(), click(scene, R.id.f2_scene_photos).intent.getComponent().getClassName());
        assertEquals(WorkMeetingListActivity.class.getName(), click(scene, R.id.f2_scene_meetings).intent.getComponent().getClassName());

        ListView list = scene.getListView().getRefreshableView();
        // Position 1 is the first task, because position 0 of the pull-to-refresh list is its
        // header.
        list.performItemClick(null, 1, 0);
        ShadowActivity.IntentForResult next = Shadows.shadowOf(scene).getNextStartedActivityForResult();
        assertEquals(PatrolTaskDetailActivity.class.getName(), next.intent.getComponent().getClassName());
        PatrolTaskDetailActivity detail = TestServer.open(next.intent);
        ViewGroup items = detail.findViewById(R.id.f2_patrol_items);
        // The task's items are added as child views after the reply arrives; this task has two.
        TestServer.waitFor(() -> items.getChildCount() == 2);
        assertEquals("一号厂房安全巡检", ((TextView) detail.findViewById(R.id.f2_patrol_title)).getText().toString());

        ((CheckBox) items.getChildAt(1).findViewById(R.id.f2_patrol_item_abnormal)).setChecked(true);
        detail.findViewById(R.id.f2_patrol_submit).performClick();
        assertEquals(detail.getString(R.string.f2_patrol_remark_empty), ShadowToast.getTextOfLatestToast());
        ((EditText) items.getChildAt(1).findViewById(R.id.f2_patrol_item_remark)).setText("出口堆放杂物");
        detail.findViewById(R.id.f2_patrol_submit).performClick();
        // the submitted task is reported, and shown as the server has it now
        TextView title = detail.findViewById(R.id.f2_patrol_title);
        // After submitting, the title gets a reported suffix followed by more text, so only the
        // start of the title is compared.
        TestServer.waitFor(() -> title.getText().toString().startsWith("一号厂房安全巡检  已上报 "));
        assertFalse(detail.findViewById(R.id.f2_patrol_submit).isShown());
        JsonObject task = StubServer.store().table("patrolTask").get("1");
        assertEquals("1", str(task, "patrolStatus"));
        assertEquals("1", str(task, "portalResult"));
        // In the stored task, the second item is taskItem[0].taskItemList[1]; it is now marked
        // abnormal with patrolResult "1" and carries the remark.
        JsonObject exit = task.getAsJsonArray("taskItem").get(0).getAsJsonObject().getAsJsonArray("taskItemList").get(1).getAsJsonObject();
        assertEquals("1", str(exit, "patrolResult"));
        assertEquals("出口堆放杂物", str(exit, "remark"));

        // RESULT_OK from the detail makes the list reload, and the submitted task no longer
        // appears among the task list's rows.
        Shadows.shadowOf(scene).receiveResult(next.intent, Activity.RESULT_OK, null);
        TestServer.waitFor(() -> scene.getAdapter().getCount() == 0);
    }

    @Test
    public void shiftIsHandedOverWithItsNoteShownAsQrCodeAndTakenOver() throws Exception {
        // lina opens the shift tile "jjb_management"; R.id.ard on that screen opens the hand-over
        // list.
        WorkShifrsManagerActivity manager = TestServer.tile(TestServer.home("lina", "123456"), "jjb_management");
        manager.findViewById(R.id.ard).performClick();
        WorkShiftsListActivity hand = TestServer.open(Shadows.shadowOf(manager).getNextStartedActivity());
        TextView shiftName = hand.findViewById(R.id.f2_shift_name);
        TestServer.waitFor(() -> shiftName.getText().length() > 0);
        hand.findViewById(R.id.f2_shift_save).performClick();
        // Saving with no content is refused with f2_shift_content_empty.
        assertEquals(hand.getString(R.string.f2_shift_content_empty), ShadowToast.getTextOfLatestToast());
        ((EditText) hand.findViewById(R.id.f2_shift_content)).setText("设备运行平稳");
        // A three-byte file is enough as a photo, because the test checks only that it is
        // uploaded.
        File gauge = picture(hand.getFilesDir(), "gauge.jpg", System.currentTimeMillis());
        ((PhotoGridView) hand.findViewById(R.id.f2_shift_photos)).setDatas(new ArrayList<>(List.of(gauge.getAbsolutePath())));
        hand.findViewById(R.id.f2_shift_save).performClick();
        TestServer.waitFor(() -> hand.getAdapter().getCount() == 1);
        // The saved shift is listed with status 0, before anyone takes it over.
        assertEquals(0, hand.getAdapter().getItem(0).status);

        hand.getListView().getRefreshableView().performItemClick(null, 1, 0);
        // The menu is built at the first frame, before the detail's reply on a phone; the test's
        // clock stands still, so it is built here, once the screen is created.
        ActivityController<WorkShiftsDetailActivity> controller = Robolectric.buildActivity(WorkShiftsDetailActivity.class,
                Shadows.shadowOf(hand).getNextStartedActivityForResult().intent).create();
        WorkShiftsDetailActivity detail = controller.get();
        detail.onCreateOptionsMenu(new MenuBuilder(detail));
        controller.start().postCreate(null).resume().visible();
        // The detail lists three items once the reply arrives.
        TestServer.waitFor(() -> detail.getAdapter().getCount() == 3);
        assertEquals("设备运行平稳", detail.getAdapter().getItem(0).shiftingContent);
        // The shift's photo path now contains "/uploadfile/", so the local file was uploaded and
        // its server path stored in its place.
        assertTrue(detail.getAdapter().getItem(0).shiftingPicPath.contains("/uploadfile/"));
        assertEquals("待接班", ((TextView) detail.findViewById(R.id.aqp)).getText().toString());
        // Menu item R.id.y starts the QR code screen for the shift.
        Shadows.shadowOf(detail).clickMenuItem(R.id.y);
        ShadowActivity.IntentForResult qr = Shadows.shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(WorkShiftsQrCodeActivity.class.getName(), qr.intent.getComponent().getClassName());
        WorkShiftsQrCodeActivity code = TestServer.open(qr.intent);
        assertTrue(((ImageView) code.findViewById(R.id.f2_qrcode)).getDrawable() instanceof BitmapDrawable);
        // The QR screen sets RESULT_OK as soon as it is open.
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(code).getResultCode());

        TestServer.signIn("wangqiang", "abc123");
        // EXTRA.DATA set to 1 opens the list for wangqiang in take-over mode, where the hand-over
        // button R.id.f2_handover is hidden.
        Intent takeIntent = new Intent(manager, WorkShiftsListActivity.class).putExtra(EXTRA.DATA, 1);
        WorkShiftsListActivity take = TestServer.open(takeIntent);
        TestServer.waitFor(() -> take.getAdapter().getCount() == 1);
        assertEquals(View.GONE, take.findViewById(R.id.f2_handover).getVisibility());
        take.getListView().getRefreshableView().performItemClick(null, 1, 0);
        Intent over = Shadows.shadowOf(take).getNextStartedActivityForResult().intent;
        assertEquals(WorkShiftsTakeoverActivity.class.getName(), over.getComponent().getClassName());
        WorkShiftsTakeoverActivity takeover = TestServer.open(over);
        RecyclerViewCommonAdapter<?, ?> adapter = takeover.getAdapter();
        TestServer.waitFor(() -> adapter.getDataCount() == 3);
        RecyclerView recycler = (RecyclerView) takeover.getRecyclerView().getRefreshableView();
        // The last item (row 3, behind the header) is found unqualified and its note typed in.
        RecyclerView.ViewHolder last = adapter.createViewHolder(recycler, adapter.getItemViewType(3));
        ((RecyclerView.Adapter) adapter).bindViewHolder(last, 3);
        // R.id.ark marks the item unqualified; binding the holder again shows the item's new
        // state, including the note field R.id.arw.
        last.itemView.findViewById(R.id.ark).performClick();
        ((RecyclerView.Adapter) adapter).bindViewHolder(last, 3);
        ((EditText) last.itemView.findViewById(R.id.arw)).setText("灭火器压力不足");
        // The footer holder is made directly from the adapter's last view type, and its R.id.aqh
        // button submits the take-over.
        View footer = adapter.onCreateViewHolder(recycler, adapter.getItemViewType(adapter.getItemCount() - 1)).itemView;
        footer.findViewById(R.id.aqh).performClick();
        TestServer.waitFor(takeover::isFinishing);
        // Only one shift exists, so it is the first row; status "1" means it has been taken over.
        JsonObject shift = StubServer.store().table("shift").list(null).get(0);
        assertEquals("1", str(shift, "status"));
        // itemList index 2 is the third item, the one shown at adapter row 3 behind the header.
        JsonObject lastItem = shift.getAsJsonArray("itemList").get(2).getAsJsonObject();
        assertEquals("灭火器压力不足", str(lastItem, "receiveContent"));
        assertFalse(lastItem.get("isQualified").getAsBoolean());
        assertEquals(userId("wangqiang"), str(shift, "takeOverPeopleId"));
    }

    /** The phone's media store, holding the pictures a run puts there. */
    public static class Media extends ContentProvider {
        /**
         * The list is static and shared by every provider instance in the run, so a test clears it
         * before adding its own pictures.
         */
        static final List<File> pictures = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Columns are filled by position, not by name: path, modified time in seconds, then
            // the file name twice. The projection must therefore have exactly four columns, or
            // addRow throws IllegalArgumentException.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (File picture : pictures) {
                // The modified time is divided by 1000 because File.lastModified gives
                // milliseconds; 86,400,000 ms, for example, becomes 86400.
                cursor.addRow(new Object[] {picture.getAbsolutePath(), String.valueOf(picture.lastModified() / 1000), picture.getName(), picture.getName()});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Creates the directory if needed and writes a three-byte file. The file's modified time is
     * then set to the given value, which decides the day it is grouped under.
     */
    private static File picture(File dir, String name, long modified) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[] {1, 2, 3});
        out.close();
        file.setLastModified(modified);
        return file;
    }

    /** The rows of a list fragment, without the list's header and footer. */
    private static ListAdapter listOf(Fragment fragment) {
        ListAdapter adapter = ((PullToRefreshListView) fragment.getView().findViewById(R.id.gl)).getRefreshableView().getAdapter();
        // When a ListView has a header or footer, it wraps its adapter in a HeaderViewListAdapter
        // whose count includes them; unwrapping leaves only the data rows.
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    @Test
    public void sitePhotosByDayFromGalleryBrowsedDeletedAndChosen() throws Exception {
        TestServer.signIn("admin", "123456");
        // The first screen is built only to get a context for the patrol image directory, so
        // pictures can be placed there before the real screen loads them.
        PhotoMgrListActivity mgr = Robolectric.buildActivity(PhotoMgrListActivity.class).setup().get();
        File dir = new File(PatrolPhotoStore.getPatrolImageDir(mgr));
        // One day in milliseconds: 24 × 3600 × 1000 = 86,400,000.
        long day = 24 * 3600 * 1000L;
        picture(dir, "a.jpg", System.currentTimeMillis() - day);
        // a.jpg is dated one day before b.jpg, so the two fall on two dates and the date list has
        // two rows.
        picture(dir, "b.jpg", System.currentTimeMillis());
        // A second screen is built so that its load sees the two new pictures.
        mgr = Robolectric.buildActivity(PhotoMgrListActivity.class).setup().get();
        // photos is a copy that never changes, so the lambda further down can use it although mgr
        // is assigned twice.
        PhotoMgrListActivity photos = mgr;
        Fragment dates = mgr.getSupportFragmentManager().findFragmentById(R.id.f2_photo_dates);
        TestServer.waitFor(() -> listOf(dates).getCount() == 2);

        ListView dayList = ((PullToRefreshListView) dates.getView().findViewById(R.id.gl)).getRefreshableView();
        // Row 0 is built directly through getView; it holds a.jpg, since deleting its first photo
        // removes a.jpg below.
        View firstDay = listOf(dates).getView(0, null, dayList);
        ((CheckBox) firstDay.findViewById(R.id.a07)).setChecked(true);
        // Checking the day updates the done button to f2_photo_done formatted with 1.
        assertEquals(mgr.getString(R.string.f2_photo_done, 1), ((TextView) mgr.findViewById(R.id.f2_photo_done)).getText().toString());

        GridView grid = firstDay.findViewById(R.id.a08);
        grid.performItemClick(null, 0, 0);
        Intent browse = Shadows.shadowOf(mgr).getNextStartedActivityForResult().intent;
        assertEquals(PhotoMgrBrowserActivity.class.getName(), browse.getComponent().getClassName());
        PhotoMgrBrowserActivity browser = TestServer.open(browse);
        browser.findViewById(R.id.f2_photo_delete).performClick();
        assertTrue(browser.isFinishing());
        assertFalse(new File(dir, "a.jpg").exists());
        assertEquals(0, PatrolPhotoStore.getAllPhotos().size());

        // Clearing the static list first keeps pictures left by an earlier test out of the
        // gallery.
        Media.pictures.clear();
        Media.pictures.add(picture(new File(mgr.getFilesDir(), "DCIM"), "c.jpg", System.currentTimeMillis()));
        // Registering Media under MediaStore.AUTHORITY makes the gallery screen's media queries
        // read the pictures list.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        Fragment source = mgr.getSupportFragmentManager().findFragmentById(R.id.f2_photo_source);
        ((PullToRefreshListView) source.getView().findViewById(R.id.gl)).getRefreshableView().performItemClick(null, 1, 0);
        ShadowActivity.IntentForResult gallery = Shadows.shadowOf(mgr).getNextStartedActivityForResult();
        assertEquals(SystemPhotoListSelActivity.class.getName(), gallery.intent.getComponent().getClassName());
        SystemPhotoListSelActivity select = TestServer.open(gallery.intent);
        GridView galleryGrid = select.findViewById(R.id.f2_photo_grid);
        assertEquals(1, galleryGrid.getAdapter().getCount());
        ((CheckBox) ((ViewGroup) galleryGrid.getAdapter().getView(0, null, galleryGrid)).getChildAt(1)).setChecked(true);
        select.findViewById(R.id.f2_photo_done).performClick();
        // Confirming the choice copies c.jpg into the patrol image directory.
        assertTrue(new File(dir, "c.jpg").exists());
        Shadows.shadowOf(mgr).receiveResult(gallery.intent, Activity.RESULT_OK, null);
        // The reload puts in a new dates fragment, so the test waits for an instance other than
        // dates whose view exists. It must have one row, since b.jpg and c.jpg are both dated now
        // and a.jpg was deleted.
        TestServer.waitFor(() -> {
            Fragment now = photos.getSupportFragmentManager().findFragmentById(R.id.f2_photo_dates);
            return now != dates && now.getView() != null && listOf(now).getCount() == 1;
        });

        mgr.findViewById(R.id.f2_photo_camera).performClick();
        Intent camera = Shadows.shadowOf(mgr).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        // The camera receives the patrol image directory in "extra_data1", so new photos land
        // where the list reads them.
        assertEquals(dir.getAbsolutePath(), camera.getStringExtra("extra_data1"));
    }

    @Test
    public void meetingIsCreatedReadSignedInAndMovedOn() throws Exception {
        WorkMeetingListActivity meetings = TestServer.tile(TestServer.home("admin", "123456"), "meeting_management");
        // Saving with no theme is refused with f2_meeting_theme_empty.
        meetings.findViewById(R.id.f2_meeting_save).performClick();
        assertEquals(meetings.getString(R.string.f2_meeting_theme_empty), ShadowToast.getTextOfLatestToast());

        ((EditText) meetings.findViewById(R.id.f2_meeting_theme)).setText("安全例会");
        ((EditText) meetings.findViewById(R.id.f2_meeting_place)).setText("三楼会议室");
        ShadowActivity.IntentForResult pick = click(meetings, R.id.f2_meeting_users);
        assertEquals(OrgUserTreeActivity.class.getName(), pick.intent.getComponent().getClassName());
        // The participant picker's result is built by hand: one OrgUserBean each for admin and
        // lina, with ids from the user table.
        ArrayList<OrgUserBean> users = new ArrayList<>();
        for (String code : new String[] {"admin", "lina"}) {
            OrgUserBean user = new OrgUserBean();
            user.userId = userId(code);
            user.userName = code;
            users.add(user);
        }
        // The cast to Serializable picks the putExtra overload that takes a Serializable value for
        // the ArrayList.
        Shadows.shadowOf(meetings).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra(EXTRA.DATA, (Serializable) users));
        meetings.findViewById(R.id.f2_meeting_save).performClick();
        // The saved meeting appears as one row, and its theme is checked in the meeting table.
        TestServer.waitFor(() -> meetings.getAdapter().getCount() == 1);
        JsonObject saved = StubServer.store().table("meeting").list(null).get(0);
        assertEquals("安全例会", str(saved, "meetingTheme"));

        meetings.getListView().getRefreshableView().performItemClick(null, 1, 0);
        TestServer.waitFor(() -> meetings.getSupportFragmentManager().findFragmentById(R.id.f2_meeting_signs) != null);
        // Opening the meeting records one read in meetingRead.
        assertEquals(1, StubServer.store().table("meetingRead").size());
        meetings.findViewById(R.id.f2_meeting_sign).performClick();
        // R.id.f2_meeting_sign adds one row to meetingSign.
        TestServer.waitFor(() -> StubServer.store().table("meetingSign").size() == 1);
        TextView status = meetings.findViewById(R.id.f2_meeting_status);
        assertEquals("未开始", status.getText().toString());
        // Clicking the status moves the meeting to the next state; the label changes and the
        // stored status becomes "1".
        status.performClick();
        TestServer.waitFor(() -> "进行中".equals(status.getText().toString()));
        assertEquals("1", str(StubServer.store().table("meeting").list(null).get(0), "status"));
        // Back from the detail returns to the list, so the list pane is visible again.
        meetings.onBackPressed();
        assertEquals(View.VISIBLE, meetings.findViewById(R.id.f2_meeting_list_pane).getVisibility());
    }
}
