/*
 * Drives the staff archive screens end to end against the local server's store, and reads its
 * tables afterwards to check what the screens sent. The first test adds a file to a staff member's
 * type through the add form and its two-level type picker. It then checks the summary counts,
 * opens the file from the type's grid and deletes it. The second test seeds one file, submits a
 * borrowing request with a picked user and type, then seeds an approver's reply and checks the
 * request's detail and the borrowed type's files.
 */
package com.dorlevik.mobilefieldwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.ui.module.org.bean.OrgUserBean;
import com.dorlevik.mobilefieldwork.ui.work.archive.WorkArchiveMainActivity;
import com.dorlevik.mobilefieldwork.utils.EXTRA;
import com.dorlevik.mobilefieldwork.view.GridViewForArchiveContent;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import stubserver.Req;
import stubserver.StubServer;

/**
 * Staff archives: listed by staff and type, a file added to a type, browsed and deleted; borrowing.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkArchiveTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    /**
     * Reads the named table straight from the server's store, so assertions check what the screens
     * actually sent rather than what they display.
     */
    static List<JsonObject> rows(String table) {
        return StubServer.store().table(table).list(null);
    }

    /** Clicks the row of the list as the user would. */
    static void click(ListView list, int position) {
        // getView builds a fresh row for the position, and performItemClick passes it with the
        // position as both position and id, so the list's item-click listener runs as on a tap
        // without the list having been laid out.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    @Test
    public void staffFileAddedToTypeBrowsedAndDeleted() throws Exception {
        // The archive module's tile opens the main archive screen; the a5b click then starts the
        // staff list.
        WorkArchiveMainActivity main = TestServer.tile(TestServer.home("admin", "123456"), "file_ios");
        main.findViewById(R.id.a5b).performClick();
        Activity staff = TestServer.open(TestServer.nextStarted(main));
        ListView staffList = (ListView) staff.findViewById(R.id.gl).findViewById(android.R.id.list);
        // More than five staff rows means the list has loaded; until then the adapter can still be
        // null, which the null check covers.
        TestServer.waitFor(() -> staffList.getAdapter() != null && staffList.getAdapter().getCount() > 5);
        // Row 1, the second staff entry, is the member whose archive the rest of the test works
        // on.
        click(staffList, 1);
        Activity detail = TestServer.open(TestServer.nextStarted(staff));
        ListView types = (ListView) detail.findViewById(R.id.a5j);
        // the types of the staff member's unit (not the branch's)
        TestServer.waitFor(() -> types.getAdapter().getCount() == 2);

        // The menu item starts the add form; its intent is kept so its result can be fed back to
        // the detail screen later.
        Shadows.shadowOf(detail).clickMenuItem(R.id.r);
        Intent addIntent = TestServer.nextStarted(detail);
        Activity add = TestServer.open(addIntent);
        add.findViewById(R.id.g_archive_save).performClick();
        // Saving with nothing filled in is refused with the incomplete-form toast.
        assertEquals(add.getString(R.string.g_archive_incomplete), ShadowToast.getTextOfLatestToast());

        // Robolectric does not route a started activity's result back by itself, so each pick
        // below is answered by hand with receiveResult.
        add.findViewById(R.id.g_archive_type).performClick();
        Intent pick = TestServer.nextStarted(add);
        Activity select = TestServer.open(pick);
        ListView typeList = (ListView) select.findViewById(R.id.tp);
        // Three top-level types are offered, drawn from every unit, and row 0 is picked.
        TestServer.waitFor(() -> typeList.getAdapter().getCount() == 3);
        click(typeList, 0);
        Shadows.shadowOf(add).receiveResult(pick, Activity.RESULT_OK, Shadows.shadowOf(select).getResultIntent());
        // the type's sub types are offered next: leaving them keeps no type
        Shadows.shadowOf(add).receiveResult(TestServer.nextStarted(add), Activity.RESULT_CANCELED, null);
        // Cancelling the sub-type screen leaves the type field empty, so a top-level type alone is
        // not accepted.
        assertEquals("", ((TextView) add.findViewById(R.id.g_archive_type)).getText().toString());
        add.findViewById(R.id.g_archive_type).performClick();
        // The selection screen's earlier result is delivered again, and the form then starts the
        // sub-type screen a second time.
        Shadows.shadowOf(add).receiveResult(TestServer.nextStarted(add), Activity.RESULT_OK, Shadows.shadowOf(select).getResultIntent());
        Intent subPick = TestServer.nextStarted(add);
        Activity subSelect = TestServer.open(subPick);
        // Row 0 of the sub types sets the label the field now shows; its id, 11, is what the saved
        // row carries.
        click((ListView) subSelect.findViewById(R.id.tp), 0);
        Shadows.shadowOf(add).receiveResult(subPick, Activity.RESULT_OK, Shadows.shadowOf(subSelect).getResultIntent());
        assertEquals("身份证明", ((TextView) add.findViewById(R.id.g_archive_type)).getText().toString());

        // The file field opens a choice dialog; item 1 starts a gallery pick, and the pick is
        // answered with the temp file's URI.
        add.findViewById(R.id.g_archive_file).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getListView().performItemClick(null, 1, 1);
        Intent gallery = TestServer.nextStarted(add);
        // A temp file holding only the PNG signature bytes is written for the pick; the wait below
        // shows the form accepted it by filling in the file field.
        File png = File.createTempFile("idcard", ".png");
        Files.write(png.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        Shadows.shadowOf(add).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        TestServer.waitFor(() -> ((TextView) add.findViewById(R.id.g_archive_file)).getText().length() > 0);
        ((TextView) add.findViewById(R.id.g_archive_name)).setText("身份证");
        add.findViewById(R.id.g_archive_save).performClick();
        // Waiting for the form to finish lets the save request complete before the table is read.
        TestServer.waitFor(add::isFinishing);
        // Index 0 is the only file row at this point, the one just saved, with the name typed
        // above and sub type 11.
        assertEquals("身份证", rows("fiFile").get(0).get("file_name").getAsString());
        assertEquals("11", rows("fiFile").get(0).get("fi_type_id").getAsString());
        // a file under the branch's type (the picker offers every unit's types) fills none of his unit's
        StubServer.store().table("fiFile").insert(Req.obj("staffId", rows("fiFile").get(0).get("staffId").getAsString(), "fi_type_id", "31", "fi_type_pid", "3"));

        // the summary's counts as the server has them now
        Shadows.shadowOf(detail).receiveResult(addIntent, Activity.RESULT_OK, null);
        TextView summary = (TextView) detail.findViewById(R.id.a5i);
        // The summary lists required types, filled types and files. With the saved row and the
        // inserted branch row it must read 3, 1 and 2: both files count, but only the one under
        // the unit's own type fills a required type. The (?s) flag lets .* cross the newlines.
        TestServer.waitFor(() -> summary.getText().toString().matches("(?s).*必填：3\\n已填：1\\n文件：2.*"));
        // Row 0 of the detail's types holds the saved file, so its grid shows exactly one file.
        click(types, 0);
        Activity content = TestServer.open(TestServer.nextStarted(detail));
        GridViewForArchiveContent files = (GridViewForArchiveContent) content.findViewById(R.id.g_archive_grid);
        TestServer.waitFor(() -> files.getCount() == 1);
        files.performItemClick(null, 0, 0);
        Activity browser = TestServer.open(TestServer.nextStarted(content));
        // Deleting from the file browser removes the saved file, so the branch row inserted above
        // is the one left.
        browser.findViewById(R.id.a5_).performClick();
        TestServer.waitFor(browser::isFinishing);
        assertEquals(1, rows("fiFile").size());
    }

    @Test
    public void borrowingAskedForAndBorrowedFilesReadEmptyRefused() throws Exception {
        // One file of staff 2 under type 11 is seeded, so the borrowed type later has a file to
        // show.
        JsonObject file = new JsonObject();
        for (String[] kv : new String[][] {{"staffId", "2"}, {"fi_type_id", "11"}, {"fi_type_pid", "1"}, {"file_name", "身份证"},
                {"file_url", "/DorlevikPlatform/upload/photo_1.png"}}) {
            file.addProperty(kv[0], kv[1]);
        }
        StubServer.store().table("fiFile").insert(file);
        WorkArchiveMainActivity main = TestServer.tile(TestServer.home("admin", "123456"), "file_ios");
        main.findViewById(R.id.a5c).performClick();
        Activity borrow = TestServer.open(TestServer.nextStarted(main));
        ListView types = (ListView) borrow.findViewById(R.id.g_borrow_types).findViewById(android.R.id.list);
        // the types of the user's unit (a branch's type is not offered)
        TestServer.waitFor(() -> types.getAdapter() != null && types.getAdapter().getCount() == 5);
        // Submitting before users, a type, a reason and an end date are chosen is refused with the
        // incomplete toast.
        borrow.findViewById(R.id.g_borrow_submit).performClick();
        assertEquals(borrow.getString(R.string.g_borrow_incomplete), ShadowToast.getTextOfLatestToast());

        borrow.findViewById(R.id.g_borrow_users).performClick();
        Intent picker = TestServer.nextStarted(borrow);
        // The user picker's reply is built by hand: a list holding one OrgUserBean with id 2,
        // under EXTRA_DATA.
        OrgUserBean lina = new OrgUserBean();
        lina.userId = "2";
        lina.userName = "李娜";
        ArrayList<OrgUserBean> picked = new ArrayList<>();
        picked.add(lina);
        Shadows.shadowOf(borrow).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra(EXTRA.EXTRA_DATA, picked));
        // Position 1 of the five offered types is type 11, which the saved row below carries as
        // borrowTypes.
        types.performItemClick(null, 1, 1);
        ((TextView) borrow.findViewById(R.id.g_borrow_text)).setText("转正审核");
        ((TextView) borrow.findViewById(R.id.g_borrow_end)).setText("2030-01-31");
        borrow.findViewById(R.id.g_borrow_submit).performClick();
        ListView borrows = (ListView) borrow.findViewById(R.id.g_borrow_list);
        // The submitted request shows in the screen's own list once the server has stored it.
        TestServer.waitFor(() -> borrows.getAdapter().getCount() == 1);
        JsonObject row = rows("fiBorrow").get(0);
        assertEquals("11", row.get("borrowTypes").getAsString());
        assertEquals("2", row.get("staffId").getAsString());

        // the borrowing's detail: its state, an approver's reply, the borrowed type with its file
        JsonObject reply = new JsonObject();
        // The reply is tied to the new request by its borrowId, and its status code 003 is shown
        // through the screen's status label.
        for (String[] kv : new String[][] {{"borrowId", row.get("borrowId").getAsString()}, {"handlePersonName", "赵敏"},
                {"handleStatus", "003"}, {"handleOpinion", "请人事确认"}}) {
            reply.addProperty(kv[0], kv[1]);
        }
        StubServer.store().table("fiBorrowReply").insert(reply);
        click(borrows, 0);
        Activity detail = TestServer.open(TestServer.nextStarted(borrow));
        ListView replies = (ListView) detail.findViewById(R.id.g_borrow_replies);
        TestServer.waitFor(() -> replies.getAdapter().getCount() == 1);
        // Each reply reads as the handler's name, the label for its status, then the opinion after
        // a colon.
        assertEquals("赵敏 同意（转交其他领导）: 请人事确认", replies.getAdapter().getItem(0));
        // The request's own state line is checked apart from its reply's status.
        assertTrue(((TextView) detail.findViewById(R.id.g_borrow_info)).getText().toString().endsWith("状态：未处理"));
        ListView borrowed = (ListView) detail.findViewById(R.id.g_borrow_staff_types);
        TestServer.waitFor(() -> borrowed.getAdapter().getCount() == 1);
        // The borrowed type is listed with its file count in brackets, here 1 from the seeded
        // file.
        assertEquals("身份证明 (1)", borrowed.getAdapter().getItem(0));
        click(borrowed, 0);
        Activity content = TestServer.open(TestServer.nextStarted(detail));
        GridViewForArchiveContent files = (GridViewForArchiveContent) content.findViewById(R.id.g_archive_grid);
        // Opening the borrowed type shows the seeded file in the same grid used by the archive
        // screens.
        TestServer.waitFor(() -> files.getCount() == 1);
    }
}
